// Stand-in for MPAndroidChart's ColorTemplate (no registry serves it), under its shortened name:
// five colour palettes (a to e) and a() the holo blue.
package c.a.b.a.j;

import android.graphics.Color;

public class a_2 {
    /**
     * These palettes hold other colours than MPAndroidChart's ColorTemplate arrays.
     */
    public static final int[] a = {0xFFB5E61D, 0xFFFFD54F, 0xFF81D4FA, 0xFFFF8A65, 0xFFCE93D8};
    public static final int[] b = {0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5};
    public static final int[] c = {0xFFC62828, 0xFFEF6C00, 0xFFF9A825, 0xFF2E7D32, 0xFF1565C0};
    public static final int[] d = {0xFF4CAF50, 0xFFF44336, 0xFF2196F3, 0xFFFFC107, 0xFF9C27B0};
    public static final int[] e = {0xFFA5D6A7, 0xFFEF9A9A, 0xFF90CAF9, 0xFFFFE082, 0xFFB39DDB};

    public static int a() { return Color.rgb(51, 181, 229); }
}
