// Stand-in for MPAndroidChart's PieData (no registry serves it), under its shortened name: chart data holding one pie data set.
package c.a.b.a.c;

public class g extends c_2<c.a.b.a.f.b.g> {
    public g(c.a.b.a.f.b.g set) { sets.add(set); }
}
