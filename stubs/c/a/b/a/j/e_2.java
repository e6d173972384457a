// Stand-in for MPAndroidChart's MPPointF (no registry serves it), under its shortened name: a point.
package c.a.b.a.j;

public class e_2 {
    public final float x, y;

    public e_2(float x, float y) { this.x = x; this.y = y; }
}
