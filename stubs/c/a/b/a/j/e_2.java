// Stand-in for MPAndroidChart's MPPointF (no registry serves it), under its shortened name: a point,
// here only the icon offset that PieDataSet takes (no icons are drawn).
package c.a.b.a.j;

public class e_2 {
    /**
     * Drops x and y, which MPPointF keeps.
     */
    public e_2(float x, float y) {}
}
