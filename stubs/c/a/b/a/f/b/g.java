// Stand-in for MPAndroidChart's IPieDataSet (no registry serves it), under its shortened name:
// what PieChart reads from a pie data set.
package c.a.b.a.f.b;

import java.util.List;

public interface g {
    List<c.a.b.a.c.i> entries();
    int color(int index);
    float sliceSpace();
    float selectionShift();
}
