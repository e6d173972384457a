// Stand-in for MPAndroidChart's PieDataSet (no registry serves it), under its shortened name:
// the entries of one pie with their colours, gap between slices and the shift of a tapped slice.
package c.a.b.a.c;

import java.util.ArrayList;
import java.util.List;

public class h implements c.a.b.a.f.b.g {
    final List<i> entries;
    final String label;
    List<Integer> colors = new ArrayList<>();
    float space, shift = 12f;
    boolean icons = true;
    c.a.b.a.j.e_2 iconsOffset;

    public h(List<i> entries, String label) { this.entries = entries; this.label = label; colors.add(0xFF8CEAFF); }

    public void a(boolean drawIcons) { icons = drawIcons; }
    public void c(float sliceSpace) { space = sliceSpace; }
    public void a(c.a.b.a.j.e_2 offset) { iconsOffset = offset; }
    public void b(float selectionShift) { shift = selectionShift; }
    public void a(List<Integer> colors) { this.colors = colors; }

    public List<i> entries() { return entries; }
    public int color(int index) { return colors.get(index % colors.size()); }
    public String label() { return label; }
    public float sliceSpace() { return space; }
    public float selectionShift() { return shift; }
}
