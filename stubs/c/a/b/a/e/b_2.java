// Stand-in for MPAndroidChart's Highlight (no registry serves it), under its shortened name: the
// tapped slice; d() is its index as a float, a() the index of its data set.
package c.a.b.a.e;

public class b_2 {
    final float x;
    final int set;

    public b_2(float x, int set) { this.x = x; this.set = set; }

    public float d() { return x; }
    public int a() { return set; }
}
