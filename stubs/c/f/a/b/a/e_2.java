// Class under Universal Image Loader's shortened name: a
// com.nostra13.universalimageloader.core.assist.ImageSize.
package c.f.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageSize;

public class e_2 extends ImageSize {
    public e_2(int width, int height) {
        super(width, height);
    }

    public int b() {
        return getWidth();
    }

    public int a() {
        return getHeight();
    }
}
