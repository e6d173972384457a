// Interface under Ion's shortened name: com.koushikdutta.ion.builder.BitmapFutureBuilder.
package c.c.b.b;

import android.graphics.Bitmap;

import java.util.concurrent.Future;

public interface e_2 {
    Future<Bitmap> c();
}
