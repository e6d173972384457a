// Stand-in for MPAndroidChart's Entry (no registry serves it), under its shortened name: a value.
package c.a.b.a.c;

public class f_2 {
    final float y;

    public f_2(float y) { this.y = y; }

    public float c() { return y; }
}
