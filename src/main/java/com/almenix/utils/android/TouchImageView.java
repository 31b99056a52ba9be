package com.almenix.utils.android;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageView for the full-screen photo preview (Dialogs): pinching zooms the image between its
 * fitted size and four times that, around the pinch point. Zoomed out fully it is shown fitted
 * again, centred as FIT_CENTER would show it.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = next / scale;
                scale = next;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                if (scale == 1f) {
                    zoom.reset();
                }
                applyZoom();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void setImageDrawable(android.graphics.drawable.Drawable drawable) {
        // A new image (Glide's placeholder, then the photo) starts fitted, not zoomed. The super
        // constructor may set an image before the fields exist.
        if (zoom != null) {
            zoom.reset();
        }
        scale = 1f;
        super.setImageDrawable(drawable);
        applyZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyZoom();
    }

    /** Fits the drawable in the view, then applies the pinch zoom on top. */
    private void applyZoom() {
        if (scale == 1f) {
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float dw = getDrawable().getIntrinsicWidth();
        float dh = getDrawable().getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        float fit = Math.min(getWidth() / dw, getHeight() / dh);
        Matrix m = new Matrix();
        m.setScale(fit, fit);
        m.postTranslate((getWidth() - dw * fit) / 2f, (getHeight() - dh * fit) / 2f);
        m.postConcat(zoom);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(m);
    }
}
