// Class under Universal Image Loader's shortened name: hands on to
// com.nostra13.universalimageloader.core.ImageLoader.
package c.f.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class e_2 {
    public static final String a = ImageLoader.TAG;
    private static final e_2 INSTANCE = new e_2();

    public static e_2 a() {
        return INSTANCE;
    }

    public void a(g_2 config) {
        ImageLoader.getInstance().init(config.cfg);
    }

    public void a(String uri, ImageView view, d_2 options) {
        ImageLoader.getInstance().displayImage(uri, view, options.o);
    }
}
