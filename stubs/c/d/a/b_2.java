// Stand-in for Iconics' IconicsDrawable under its shortened name: draws the chosen FontAwesome icon
// as a plain shape (an eye, crossed out for faw_eye_slash2).
package c.d.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;

public class b_2 extends Drawable {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final int size;
    FontAwesome.a_2 icon = FontAwesome.a_2.faw_eye;

    public b_2(Context context) {
        size = (int) (24 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFF757575);
    }

    public b_2 a(FontAwesome.a_2 icon) { this.icon = icon; invalidateSelf(); return this; }

    /**
     * Draws an eye as an outlined oval with a filled pupil, plus a diagonal stroke for
     * faw_eye_slash2, whereas Iconics draws the chosen icon's font glyph.
     */
    @Override public void draw(Canvas canvas) {
        Rect r = getBounds();
        float w = r.width(), h = r.height(), cx = r.exactCenterX(), cy = r.exactCenterY();
        paint.setStrokeWidth(Math.max(1f, w / 12));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawOval(new RectF(r.left + w * .08f, cy - h * .28f, r.right - w * .08f, cy + h * .28f), paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, w * .14f, paint);
        if (icon == FontAwesome.a_2.faw_eye_slash2) canvas.drawLine(r.left + w * .12f, r.top + h * .12f, r.right - w * .12f, r.bottom - h * .12f, paint);
    }

    @Override public int getIntrinsicWidth() { return size; }
    @Override public int getIntrinsicHeight() { return size; }
    @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); invalidateSelf(); }
    @Override public void setColorFilter(ColorFilter filter) { paint.setColorFilter(filter); invalidateSelf(); }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
