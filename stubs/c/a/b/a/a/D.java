// Stand-in for MPAndroidChart's Easing (no registry serves it), under its shortened name: d is the
// ease-in-out-quad curve, an android TimeInterpolator that PieChart.a(int, ...) animates with.
package c.a.b.a.a;

import android.animation.TimeInterpolator;

public class D {
    public static final TimeInterpolator d = t -> t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
}
