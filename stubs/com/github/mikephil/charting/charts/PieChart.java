// Stands in for MPAndroidChart's PieChart (v2 API), which is not served: a view that draws the slices of its
// data, the hole and the slice labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/** A pie or ring chart. Radii are percent of the pie's radius. */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawSliceText = true;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No animation: the chart is drawn at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /**
     * Unlike MPAndroidChart's PieChart, this stub draws no legend or description and handles no
     * touches, so slices cannot be rotated or highlighted.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, whereas MPAndroidChart draws a no-data message in
        // the view.
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float total = 0;
        for (Entry e : set.getEntries()) {
            total += e.getVal();
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        float density = getResources().getDisplayMetrics().density;
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        float mid = (inner + radius) / 2f;
        RectF box = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setTextAlign(Paint.Align.CENTER);
        float start = -90f;
        for (Entry e : set.getEntries()) {
            float sweep = total > 0 ? 360f * e.getVal() / total : 0;
            paint.setColor(set.getColor(e.getXIndex()));
            canvas.drawArc(box, start + set.getSliceSpace() / 2, sweep - set.getSliceSpace(), true, paint);
            start += sweep;
        }
        if (drawHole) {
            paint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, inner, paint);
        }
        // Labels and values sit in the middle of the ring (or of the slice when there is no hole).
        start = -90f;
        for (Entry e : set.getEntries()) {
            float sweep = total > 0 ? 360f * e.getVal() / total : 0;
            double angle = Math.toRadians(start + sweep / 2);
            float x = cx + (float) Math.cos(angle) * mid, y = cy + (float) Math.sin(angle) * mid;
            if (drawSliceText) {
                paint.setColor(Color.BLACK);
                paint.setTextSize(11 * density);
                canvas.drawText(data.getXVals().get(e.getXIndex()), x, y, paint);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(data.getValueTextSize() * density);
                canvas.drawText(String.valueOf(e.getVal()), x, y + data.getValueTextSize() * density, paint);
            }
            start += sweep;
        }
    }
}
