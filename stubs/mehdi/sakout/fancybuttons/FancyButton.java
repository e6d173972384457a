// Stand-in for FancyButtons' FancyButton (no registry serves it): a Button whose background is a
// rounded shape in the background colour, turning to the focus colour while pressed or focused.
// The icon glyph setters change nothing (no icon font is bundled).
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class FancyButton extends Button {
    int color = 0xFF000000, focusColor = 0xFF3F51B5, radius;

    public FancyButton(Context context) { super(context); setTextColor(0xFFFFFFFF); }
    /**
     * Colour, radius and icon layout attributes are ignored, and no rounded background exists
     * until a setter runs, unlike FancyButtons, which builds it from its fb_ attributes.
     */
    public FancyButton(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override public void setBackgroundColor(int color) { this.color = color; paint(); }
    public void setFocusBackgroundColor(int color) { focusColor = color; paint(); }
    public void setRadius(int dp) { radius = dp; paint(); }
    public void setIconResource(String icon) {}
    public void setIconPosition(int position) {}
    public void setFontIconSize(int size) {}

    void paint() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_pressed}, shape(focusColor));
        states.addState(new int[] {android.R.attr.state_focused}, shape(focusColor));
        states.addState(new int[0], shape(color));
        setBackground(states);
    }

    GradientDrawable shape(int c) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(c);
        g.setCornerRadius(radius * getResources().getDisplayMetrics().density);
        return g;
    }
}
