// Class under AndroidX Core's shortened name for ContextCompat: hands on to the real ContextCompat.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {
    public static int a(Context context, int colorId) { return ContextCompat.getColor(context, colorId); }
    public static Drawable c(Context context, int drawableId) { return ContextCompat.getDrawable(context, drawableId); }
}
