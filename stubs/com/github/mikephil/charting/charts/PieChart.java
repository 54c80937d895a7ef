// Stand-in for the MPAndroidChart library (not served by any registry), written from this project's callers.
// A plain renderer: a donut of slices from the real values, their values and labels, a centre text
// and a description; a tap selects a slice.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PieChart extends View {

    /** Text drawn at the chart's bottom right (size in dp). */
    public static class Description {
        private String text = "";
        private float textSize = 8f;
        private int textColor = Color.BLACK;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public float getTextSize() {
            return textSize;
        }

        public void setTextSize(float textSize) {
            this.textSize = textSize;
        }

        public void setTextColor(int color) {
            textColor = color;
        }
    }

    private static final float HOLE = 0.5f;

    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float dp = getResources().getDisplayMetrics().density;
    private PieData data;
    private boolean usePercentValues;
    private boolean rotationEnabled = true;
    private CharSequence centerText = "";
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private Highlight highlight;
    private OnChartValueSelectedListener listener;
    /** How much of each slice is drawn, 0..1, while animateY runs. */
    private float phase = 1f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** With percent values, each slice shows its share of the slices' sum instead of its value. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    /** Kept for callers; this stand-in never rotates under a drag. */
    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public Description getDescription() {
        return description;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    /** Selects a slice (drawn pushed out), or none with null. */
    public void highlightValue(Highlight h) {
        highlight = h;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    /** Grows the slices from nothing to full over the given time. */
    public void animateY(int durationMillis, TimeInterpolator easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private List<PieEntry> entries() {
        return data == null ? null : data.getDataSet().getEntries();
    }

    private float total() {
        float total = 0;
        for (PieEntry e : entries()) total += e.getValue();
        return total;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - 12 * dp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = radius();
        if (radius <= 0) return;
        List<PieEntry> entries = entries();
        float total = entries == null ? 0 : total();
        if (total > 0) {
            List<Integer> colors = data.getDataSet().getColors();
            float start = -90;
            for (int i = 0; i < entries.size(); i++) {
                float sweep = entries.get(i).getValue() / total * 360 * phase;
                float r = highlight != null && (int) highlight.getX() == i ? radius + 8 * dp : radius;
                oval.set(cx - r, cy - r, cx + r, cy + r);
                paint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
                canvas.drawArc(oval, start, sweep, true, paint);
                start += sweep;
            }
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * HOLE, paint);

        if (total > 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            float start = -90, textRadius = radius * (1 + HOLE) / 2;
            for (PieEntry e : entries) {
                float sweep = e.getValue() / total * 360 * phase;
                double mid = Math.toRadians(start + sweep / 2);
                float x = cx + (float) Math.cos(mid) * textRadius, y = cy + (float) Math.sin(mid) * textRadius;
                start += sweep;
                if (e.getValue() == 0) continue;
                float shown = usePercentValues ? e.getValue() / total * 100 : e.getValue();
                textPaint.setColor(data.getValueTextColor());
                textPaint.setTextSize(data.getValueTextSize() * dp);
                canvas.drawText(data.getValueFormatter().getFormattedValue(shown), x, y, textPaint);
                if (e.getLabel() != null) {
                    textPaint.setColor(entryLabelColor);
                    textPaint.setTextSize(entryLabelTextSize * dp);
                    canvas.drawText(e.getLabel(), x, y + textPaint.getTextSize(), textPaint);
                }
            }
        }

        if (centerText.length() > 0) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(12 * dp);
            int width = Math.max(1, (int) (radius * HOLE * 1.6f));
            StaticLayout layout = new StaticLayout(centerText, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }

        if (description.text != null && !description.text.isEmpty()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setColor(description.textColor);
            textPaint.setTextSize(description.textSize * dp);
            canvas.drawText(description.text, getWidth() - 4 * dp, getHeight() - 4 * dp, textPaint);
        }
    }

    /** A tap on a slice selects it (a second tap clears it); a tap elsewhere selects nothing. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        performClick();
        int index = sliceAt(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f);
        if (index < 0 || highlight != null && (int) highlight.getX() == index) {
            highlightValue(null);
            if (listener != null) listener.onNothingSelected();
        } else {
            highlightValue(new Highlight(index));
            if (listener != null) listener.onValueSelected(entries().get(index), highlight);
        }
        return true;
    }

    private int sliceAt(float dx, float dy) {
        List<PieEntry> entries = entries();
        float distance = (float) Math.hypot(dx, dy), radius = radius();
        if (entries == null || distance < radius * HOLE || distance > radius) return -1;
        float total = total();
        if (total <= 0) return -1;
        // Angle clockwise from the top, where the first slice starts.
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360;
        float end = 0;
        for (int i = 0; i < entries.size(); i++) {
            end += entries.get(i).getValue() / total * 360;
            if (angle < end) return i;
        }
        return -1;
    }
}
