// Stand-in for MPAndroidChart's Legend (no registry serves it), under its shortened name: where and
// how the colour keys of a chart are laid out; draw() paints them (measures only
// when the canvas is null) and returns the area left over.
package c.a.b.a.b;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import java.util.List;

/**
 * Unlike MPAndroidChart's Legend, which holds these settings while a separate renderer draws the
 * entries, this stub paints its keys itself in draw, as filled squares with black text, and offers
 * no setters for form shape, text size or text colour.
 */
public class f_2 {
    public enum e_2 { TOP, CENTER, BOTTOM }
    public enum c_2 { LEFT, CENTER, RIGHT }
    public enum d_2 { HORIZONTAL, VERTICAL }

    e_2 vertical = e_2.BOTTOM;
    c_2 horizontal = c_2.LEFT;
    d_2 orientation = d_2.HORIZONTAL;
    boolean inside;
    float xSpace = 6f, ySpace = 0f, yOffset = 3f, xOffset = 5f, formSize = 8f, textSize = 10f;

    public void a(e_2 v) { vertical = v; }
    public void a(c_2 h) { horizontal = h; }
    public void a(d_2 o) { orientation = o; }
    public void b(boolean drawInside) { inside = drawInside; }
    public void b(float xEntrySpace) { xSpace = xEntrySpace; }
    public void c(float yEntrySpace) { ySpace = yEntrySpace; }
    public void a(float yOffset) { this.yOffset = yOffset; }

    public RectF draw(Canvas cv, RectF area, List<String> labels, List<Integer> colors, float dp) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(textSize * dp);
        float form = formSize * dp, gap = 4 * dp, line = Math.max(form, p.getFontSpacing()), w = 0, h = 0;
        float xs = xSpace * dp, ys = ySpace * dp, xo = xOffset * dp, yo = yOffset * dp;
        boolean vert = orientation == d_2.VERTICAL;
        for (int i = 0; i < labels.size(); i++) {
            float iw = form + gap + p.measureText(labels.get(i));
            if (vert) { w = Math.max(w, iw); h += line + (i > 0 ? ys : 0); } else { w += iw + (i > 0 ? xs : 0); h = line; }
        }
        float x = horizontal == c_2.LEFT ? area.left + xo : horizontal == c_2.RIGHT ? area.right - w - xo : area.centerX() - w / 2;
        float y = vertical == e_2.TOP ? area.top + yo : vertical == e_2.BOTTOM ? area.bottom - h - yo : area.centerY() - h / 2;
        for (int i = 0; cv != null && i < labels.size(); i++) {
            p.setColor(colors.get(i));
            cv.drawRect(x, y + (line - form) / 2, x + form, y + (line + form) / 2, p);
            p.setColor(0xFF000000);
            cv.drawText(labels.get(i), x + form + gap, y + line / 2 - (p.ascent() + p.descent()) / 2, p);
            if (vert) y += line + ys; else x += form + gap + p.measureText(labels.get(i)) + xs;
        }
        RectF rest = new RectF(area);
        if (!inside && vert && horizontal != c_2.CENTER) {
            if (horizontal == c_2.LEFT) rest.left += w + xo; else rest.right -= w + xo;
        } else if (!inside && !vert && vertical != e_2.CENTER) {
            if (vertical == e_2.TOP) rest.top += h + yo; else rest.bottom -= h + yo;
        }
        return rest;
    }
}
