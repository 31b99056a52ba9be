package com.almenix.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Shrinks a view from its measured height to nothing, then hides it (AppUtils.collapse).
 */
class CollapseAnimation extends Animation {
    private final View view;
    private final int originalHeight;

    CollapseAnimation(View view, int originalHeight) {
        this.view = view;
        this.originalHeight = originalHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            view.getLayoutParams().height =
                    originalHeight - (int) (originalHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
