/*
 * Draws gray dots down the horizontal middle of the view, sizing the dots from the view's width.
 */
package Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A vertical dotted line: one segment of a timeline. */
public class DottedLine extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DottedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        // A quarter of the width but at least 1 px; an 8 px wide view gives radius 2.
        float radius = Math.max(1f, getWidth() / 4f);
        // Centres are four radii apart, leaving a gap of two radii; with radius 2 they fall at 2,
        // 10, 18.
        for (float y = radius; y < getHeight(); y += radius * 4) {
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
