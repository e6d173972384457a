// Stand-in for MPAndroidChart's ChartData (no registry serves it), under its shortened name: the
// data sets of a chart and how their values are written (formatter, text size, text colour).
package c.a.b.a.c;

import java.util.ArrayList;
import java.util.List;

public class c_2<T> {
    public final List<T> sets = new ArrayList<>();
    public c.a.b.a.d.e_2 formatter;
    public float textSize = 13f;
    public int textColor = 0xFF000000;

    public void a(c.a.b.a.d.e_2 formatter) { this.formatter = formatter; }
    public void a(float size) { textSize = size; }
    public void b(int color) { textColor = color; }
}
