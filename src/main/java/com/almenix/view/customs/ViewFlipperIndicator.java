/*
 * Adapter view flipper that, after drawing its children, paints a row of dot indicators below the
 * vertical centre and an "n/total" counter near the bottom-right corner. Radius and margin are in
 * dp and are multiplied by the screen density. Both are zero and the paints unset until their
 * setters are called. setEnable(false) skips the whole overlay.
 */
package com.almenix.view.customs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.AdapterViewFlipper;

public class ViewFlipperIndicator extends AdapterViewFlipper {

    private static final String TAG = "ViewFlipperIndicator";
    private int radius, margin;
    private Paint paintNormal, paintCurrent;
    private boolean enabled = true;
    /**
     * Field initialisers run after the superclass constructor, so the context is already available
     * here.
     */
    final float density = getContext().getResources().getDisplayMetrics().density;

    public ViewFlipperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        super.dispatchDraw(canvas);
        if (enabled) {
            int itemCount;
            try {
                // A missing adapter is logged and the overlay skipped; the children have already
                // been drawn above.
                itemCount = getAdapter().getCount();
            } catch (NullPointerException e) {
                Log.e(TAG, e.getMessage());
                return;
            }

            int width = getWidth();
            int height = getHeight();
            float cx = width / 2;
            float cy = height - height / 2 + 20 * density;

            // The integer maths runs before density: radius 4, margin 3 and five items give
            // (4+6)*5/2 = 25, so at density 2 the first dot sits 50 px left of centre.
            float startX = cx - (radius + 2 * margin) * itemCount / 2 * density;

            canvas.save();
            for (int i = 0; i < itemCount; i++) {

                if (i == getDisplayedChild()) {
                    canvas.drawCircle(startX, cy, getRadius() * density + 0.5f, getPaintCurrent());
                    String text = String.format("%d/%d", i + 1, itemCount);
                    float textX = canvas.getWidth() - 50 * density;
                    float textY = canvas.getHeight() - 20 * density;
                    Paint currentPaint = getPaintCurrent();
                    // Resizes the shared current paint so the counter spans 24 dp; the paint keeps
                    // that size afterwards.
                    TextSizeHelper.fitTextSize(currentPaint, 24 * density, String.format("%d/%d", i + 1, itemCount));
                    canvas.drawText(text, textX, textY, currentPaint);
                } else {
                    canvas.drawCircle(startX, cy, getRadius() * density + 0.5f, getPaintNormal());
                }
                // Each step is (2r+2m) dp, which with the same numbers is 28 px.
                startX += getRadius() * density * 2 + getMargin() * density * 2;
            }
            canvas.restore();
        }
    }

    public int getMargin() {
        return margin;
    }

    public Paint getPaintCurrent() {
        return paintCurrent;
    }

    public Paint getPaintNormal() {
        return paintNormal;
    }

    public int getRadius() {
        return radius;
    }

    public void setEnable(boolean isEnable) {
        this.enabled = isEnable;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setPaintCurrent(Paint paint) {
        this.paintCurrent = paint;
    }

    public void setPaintNormal(Paint paintNormal) {
        this.paintNormal = paintNormal;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }


    private static class TextSizeHelper {

        // scales the text size so that the text spans the given width
        private static Paint fitTextSize(Paint paint, float targetWidth, String text) {
            // Measures the text at size 48 and scales linearly: text 60 px wide with a 30 px
            // target gives size 24.
            paint.setTextSize(48.0F);
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            paint.setTextSize(48.0F * targetWidth / (float)bounds.width());
            return paint;
        }
    }
}
