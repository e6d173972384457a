// Interface under Universal Image Loader's shortened name: the size part of
// com.nostra13.universalimageloader.core.imageaware.ImageAware.
package c.f.a.b.e;

public interface a_2 {
    int getWidth();

    int getHeight();
}
