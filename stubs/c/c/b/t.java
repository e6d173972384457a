// Class under Ion's shortened name: hands on to com.koushikdutta.ion.Ion. An instance stands for
// the Ion instance as well as its config and response cache (t.b(context).b().c().a() clears it).
package c.c.b;

import android.content.Context;

import c.c.b.b.d_2;
import c.c.b.b.o;
import com.koushikdutta.ion.Ion;

public class t {
    private final Ion ion;

    private t(Ion ion) {
        this.ion = ion;
    }

    public static o<d_2> b(b.i.a.h fragment) {
        return new d_2(Ion.with(fragment));
    }

    public static t b(Context context) {
        return new t(Ion.getDefault(context));
    }

    public static o<d_2> c(Context context) {
        return new d_2(Ion.with(context));
    }

    public t b() {
        return this;
    }

    public t c() {
        return this;
    }

    public void a() {
        ion.configure().getResponseCache().clear();
    }
}
