// Stand-in for MPAndroidChart's OnChartValueSelectedListener (no registry serves it), under its
// shortened name: a(entry, highlight) when a slice is tapped, a() when the selection is cleared.
package c.a.b.a.g;

public interface c_2 {
    void a(c.a.b.a.c.f_2 e, c.a.b.a.e.b_2 h);
    void a();
}
