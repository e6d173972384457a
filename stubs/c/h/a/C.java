// Class under Picasso's shortened name: hands on to com.squareup.picasso.Picasso.
package c.h.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class C {
    private final Picasso p;

    private C(Picasso p) {
        this.p = p;
    }

    public static C a(Context context) {
        return new C(Picasso.with(context));
    }

    public J a(String url) {
        return new J(p.load(url));
    }

    public J a(int resourceId) {
        return new J(p.load(resourceId));
    }
}
