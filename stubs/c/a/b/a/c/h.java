// Stand-in for MPAndroidChart's PieDataSet (no registry serves it), under its shortened name:
// the entries of one pie with their colours, gap between slices and the shift of a tapped slice
// (the entries carry no icons, so the icon settings change nothing).
package c.a.b.a.c;

import java.util.List;

public class h implements c.a.b.a.f.b.g {
    final List<i> entries;
    List<Integer> colors;
    float space, shift;

    public h(List<i> entries, String label) { this.entries = entries; }

    public void a(boolean drawIcons) {}
    /**
     * Stored as given, whereas PieDataSet.setSliceSpace clamps to 0–20 dp and converts that to
     * pixels.
     */
    public void c(float sliceSpace) { space = sliceSpace; }
    public void a(c.a.b.a.j.e_2 offset) {}
    public void b(float selectionShift) { shift = selectionShift; }
    public void a(List<Integer> colors) { this.colors = colors; }

    public List<i> entries() { return entries; }
    public int color(int index) { return colors.get(index % colors.size()); }
    public float sliceSpace() { return space; }
    public float selectionShift() { return shift; }
}
