// Enum under Universal Image Loader's shortened name: the constants of
// com.nostra13.universalimageloader.core.assist.ViewScaleType that the code uses.
package c.f.a.b.a;

public enum i {
    FIT_INSIDE, CROP
}
