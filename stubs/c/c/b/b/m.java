// Interface under Ion's shortened name: Ion's bitmap builder (Builders.Any.BF).
package c.c.b.b;

import android.graphics.drawable.Drawable;

public interface m extends e_2 {
    void a(Drawable placeholder);
}
