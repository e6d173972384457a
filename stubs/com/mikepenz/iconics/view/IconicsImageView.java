// Stand-in for Iconics' IconicsImageView: an ImageView that shows an icon drawable (c.d.a.b_2),
// the plain eye when the layout gives none.
package com.mikepenz.iconics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IconicsImageView extends ImageView {
    public IconicsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Icon attributes in the layout are ignored, unlike Iconics, which reads its icon, colour
        // and size from them.
        if (getDrawable() == null) setIcon(new c.d.a.b_2(context));
    }

    public void setIcon(c.d.a.b_2 icon) { setImageDrawable(icon); }
}
