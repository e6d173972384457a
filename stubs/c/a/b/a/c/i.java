// Stand-in for MPAndroidChart's PieEntry (no registry serves it), under its shortened name: a value with a label.
package c.a.b.a.c;

public class i extends f_2 {
    public final String label;

    public i(float value, String label) { super(value); this.label = label; }
}
