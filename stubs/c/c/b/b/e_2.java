// Interface under Ion's shortened name: com.koushikdutta.ion.builder.BitmapFutureBuilder. c() gives
// the bitmap's future; a(callback) sets the callback on it, which gets the bitmap (or the error) on
// the main looper without waiting for it.
package c.c.b.b;

import android.graphics.Bitmap;

import java.util.concurrent.Future;

public interface e_2 {
    Future<Bitmap> c();

    void a(c.c.a.b.g<Bitmap> callback);
}
