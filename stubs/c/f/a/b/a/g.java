// Enum under Universal Image Loader's shortened name: the constants of
// com.nostra13.universalimageloader.core.assist.QueueProcessingType that the code uses.
package c.f.a.b.a;

public enum g {
    LIFO
}
