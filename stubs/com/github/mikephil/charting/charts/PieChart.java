// Stand-in for MPAndroidChart's PieChart (no registry serves it): a View that keeps the data, draws
// the slices with their values, labels and legend, turns with a drag, animates in, and reports a
// tapped slice (or a cleared selection) to the listener. Real setter names, shortened others.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import c.a.b.a.b.f_2;
import c.a.b.a.c.i;
import c.a.b.a.f.b.g;
import java.util.ArrayList;
import java.util.List;

public class PieChart extends View {
    public static class Description {
        public void a(boolean enabled) {} // no description text is drawn
    }

    final Description description = new Description();
    final f_2 legend = new f_2();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float dp = getResources().getDisplayMetrics().density;
    c.a.b.a.c.c_2<g> data;
    c.a.b.a.g.c_2 listener;
    public boolean usePercent;
    boolean hole = true, rotate = true, tapHighlight = true, moved;
    int holeColor = Color.WHITE, circleColor = Color.WHITE, circleAlpha = 100, labelColor = Color.WHITE, highlighted = -1;
    float holeRadius = 50, circleRadius = 55, rotation = 270, labelSize = 13, phase = 1;
    float[] offsets = new float[4];
    float cx, cy, radius, downX, downY, lastAngle;

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnChartValueSelectedListener(c.a.b.a.g.c_2 l) { listener = l; }
    public void setUsePercentValues(boolean b) { usePercent = b; invalidate(); }
    public Description getDescription() { return description; }
    public f_2 getLegend() { return legend; }
    public void a(float left, float top, float right, float bottom) { offsets = new float[] {left, top, right, bottom}; invalidate(); }
    public void setDrawHoleEnabled(boolean b) { hole = b; invalidate(); }
    public void setHoleColor(int c) { holeColor = c; invalidate(); }
    public void setTransparentCircleColor(int c) { circleColor = c; invalidate(); }
    public void setTransparentCircleAlpha(int a) { circleAlpha = a; invalidate(); }
    public void setHoleRadius(float percent) { holeRadius = percent; invalidate(); }
    public void setTransparentCircleRadius(float percent) { circleRadius = percent; invalidate(); }
    public void setDrawCenterText(boolean b) {} // the app sets no centre text
    public void setRotationAngle(float angle) { rotation = angle; invalidate(); }
    public void setRotationEnabled(boolean b) { rotate = b; }
    public void setHighlightPerTapEnabled(boolean b) { tapHighlight = b; }
    public void setEntryLabelColor(int c) { labelColor = c; invalidate(); }
    public void setEntryLabelTextSize(float sp) { labelSize = sp; invalidate(); }
    public void setData(c.a.b.a.c.c_2<g> d) { data = d; highlighted = -1; invalidate(); }

    /** Highlights the slices given (only the first counts); null clears. */
    public void a(c.a.b.a.e.b_2[] h) { highlighted = h == null || h.length == 0 ? -1 : (int) h[0].d(); invalidate(); }

    /** Grows the slices in over ms milliseconds along the easing curve. */
    public void a(int ms, TimeInterpolator easing) {
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setDuration(ms);
        va.setInterpolator(easing);
        va.addUpdateListener(x -> { phase = (float) x.getAnimatedValue(); invalidate(); });
        va.start();
    }

    g set() { return data == null || data.sets.isEmpty() ? null : data.sets.get(0); }

    float total(g s) {
        float t = 0;
        for (i e : s.entries()) t += e.c();
        return t;
    }

    // Lays out legend and pie (drawing the legend when cv is given): sets cx, cy and radius.
    void place(Canvas cv, g s) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int k = 0; k < s.entries().size(); k++) { labels.add(s.entries().get(k).label); colors.add(s.color(k)); }
        RectF area = new RectF(getPaddingLeft() + offsets[0] * dp, getPaddingTop() + offsets[1] * dp,
                getWidth() - getPaddingRight() - offsets[2] * dp, getHeight() - getPaddingBottom() - offsets[3] * dp);
        area = legend.draw(cv, area, labels, colors, dp);
        cx = area.centerX();
        cy = area.centerY();
        radius = Math.max(0, Math.min(area.width(), area.height()) / 2 - s.selectionShift() * dp);
    }

    @Override protected void onDraw(Canvas cv) {
        g s = set();
        paint.setTextAlign(Paint.Align.CENTER);
        if (s == null) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(12 * dp);
            cv.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        place(cv, s);
        List<i> es = s.entries();
        float total = total(s), shift = s.selectionShift() * dp, angle = rotation;
        float[] sweeps = new float[es.size()];
        int layer = cv.saveLayer(null, null);
        for (int k = 0; k < es.size(); k++) {
            sweeps[k] = total > 0 ? es.get(k).c() / total * 360f * phase : 0;
            float r = radius + (k == highlighted ? shift : 0);
            paint.setColor(s.color(k));
            cv.drawArc(cx - r, cy - r, cx + r, cy + r, angle, sweeps[k], true, paint);
            angle += sweeps[k];
        }
        if (s.sliceSpace() > 0 && es.size() > 1) {
            Paint gap = new Paint(Paint.ANTI_ALIAS_FLAG);
            gap.setStrokeWidth(s.sliceSpace() * dp);
            gap.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            angle = rotation;
            for (float sw : sweeps) {
                double a = Math.toRadians(angle);
                cv.drawLine(cx, cy, cx + (radius + shift) * (float) Math.cos(a), cy + (radius + shift) * (float) Math.sin(a), gap);
                angle += sw;
            }
        }
        cv.restoreToCount(layer);
        if (hole) {
            paint.setColor(circleColor);
            paint.setAlpha(circleAlpha);
            cv.drawCircle(cx, cy, radius * circleRadius / 100, paint);
            paint.setColor(holeColor);
            cv.drawCircle(cx, cy, radius * holeRadius / 100, paint);
        }
        float labelR = hole ? radius * (1 + holeRadius / 100) / 2 : radius * 0.65f;
        angle = rotation;
        for (int k = 0; k < es.size(); k++) {
            if (sweeps[k] > 0) {
                double mid = Math.toRadians(angle + sweeps[k] / 2);
                float x = cx + labelR * (float) Math.cos(mid), y = cy + labelR * (float) Math.sin(mid);
                float v = usePercent ? es.get(k).c() / total * 100 : es.get(k).c();
                paint.setColor(data.textColor);
                paint.setTextSize(data.textSize * dp);
                // With no formatter the raw float is printed, for example 33.333332 for a third of
                // the total when usePercent is set, whereas MPAndroidChart always falls back to a
                // default value formatter with a fixed count of decimals.
                cv.drawText(data.formatter != null ? data.formatter.a(v) : String.valueOf(v), x, y, paint);
                paint.setColor(labelColor);
                paint.setTextSize(labelSize * dp);
                cv.drawText(es.get(k).label, x, y + paint.getFontSpacing(), paint);
            }
            angle += sweeps[k];
        }
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        g s = set();
        if (s == null) return super.onTouchEvent(ev);
        place(null, s);
        float x = ev.getX(), y = ev.getY(), a = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x; downY = y; lastAngle = a; moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(x - downX, y - downY) > 8 * dp) moved = true;
                // Turning stops as soon as the finger lifts, whereas MPAndroidChart by default
                // keeps the pie turning with deceleration after a fling.
                if (moved && rotate) { rotation = (rotation + a - lastAngle + 360) % 360; lastAngle = a; invalidate(); }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) { performClick(); if (tapHighlight) tap(s, x, y, a); }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    void tap(g s, float x, float y, float a) {
        int hit = -1;
        double d = Math.hypot(x - cx, y - cy);
        float total = total(s);
        if (total > 0 && d <= radius && (!hole || d >= radius * holeRadius / 100)) {
            float ang = (a - rotation + 720) % 360, sum = 0;
            for (int k = 0; k < s.entries().size() && hit < 0; k++) {
                sum += s.entries().get(k).c() / total * 360;
                if (ang < sum) hit = k;
            }
        }
        if (hit < 0 || hit == highlighted) {
            highlighted = -1;
            if (listener != null) listener.a();
        } else {
            highlighted = hit;
            if (listener != null) listener.a(s.entries().get(hit), new c.a.b.a.e.b_2(hit, 0));
        }
        invalidate();
    }
}
