// Class under Ion's shortened name for its request builder (com.koushikdutta.ion.IonRequestBuilder,
// which app code cannot name): every call hands on to the Ion builder it wraps.
package c.c.b.b;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import java.util.concurrent.Future;

public class d_2 implements o<d_2>, r, i, q, h {
    private final LoadBuilder<Builders.Any.B> loader;
    private Builders.Any.B b;

    public d_2(LoadBuilder<Builders.Any.B> loader) {
        this.loader = loader;
    }

    public d_2 load(String url) {
        b = loader.load(url);
        return this;
    }

    public d_2 c(String method, String url) {
        b = loader.load(method, url);
        return this;
    }

    public d_2 a(int timeoutMs) {
        b.setTimeout(timeoutMs);
        return this;
    }

    public d_2 a(c.c.b.Z uploadProgress) {
        b.uploadProgressHandler(uploadProgress::a);
        return this;
    }

    public d_2 a(String logTag, int logLevel) {
        b.setLogging(logTag, logLevel);
        return this;
    }

    public d_2 e() {
        b.noCache();
        return this;
    }

    public d_2 b(String name, String value) {
        b.setBodyParameter(name, value);
        return this;
    }

    public d_2 a(String name, String value) {
        b.setMultipartParameter(name, value);
        return this;
    }

    public d_2 a(c.c.a.c.a.l part) {
        b.addMultipartParts(part);
        return this;
    }

    public c.c.a.b.e<com.google.gson.JsonObject> d() {
        return new c.c.a.b.e<>(b, true);
    }

    public c.c.a.b.e<String> b() {
        return new c.c.a.b.e<>(b, false);
    }

    public m a() {
        final Builders.Any.BF<?> bf = b.withBitmap();
        return new m() {
            public void a(Drawable placeholder) {
                bf.placeholder(placeholder);
            }

            public Future<Bitmap> c() {
                return bf.asBitmap();
            }

            public void a(c.c.a.b.g<Bitmap> callback) {
                bf.asBitmap().setCallback(callback::a);
            }
        };
    }
}
