// Class under Picasso's shortened name: hands on to com.squareup.picasso.RequestCreator.
package c.h.a;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

public class J {
    private final RequestCreator r;

    J(RequestCreator r) {
        this.r = r;
    }

    public J a(int width, int height) {
        r.resize(width, height);
        return this;
    }

    public void a(ImageView target) {
        r.into(target);
    }
}
