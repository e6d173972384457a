// Interface under Ion's shortened name: com.koushikdutta.ion.builder.BitmapFutureBuilder.
package c.c.b.b;

import android.graphics.Bitmap;

import java.util.concurrent.Future;

public interface e_2 {
    Future<Bitmap> c();

    // Hands the bitmap to the callback on the main thread when it has loaded.
    void a(c.c.a.b.g<Bitmap> callback);
}
