// Class under AndroidX Core's shortened name for MenuItemCompat: hands on to the real MenuItemCompat.
package b.f.h;

import android.view.MenuItem;
import android.view.View;

import androidx.core.view.MenuItemCompat;

public class g {
    public static View a(MenuItem item) { return MenuItemCompat.getActionView(item); }
}
