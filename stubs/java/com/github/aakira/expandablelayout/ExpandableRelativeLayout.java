package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Stand-in for aakira's ExpandableLayout widget (not served here): a RelativeLayout whose height
 * is opened and closed. It keeps the expanded flag that callers read and set, and move() sets its
 * height, animated when a duration is given.
 */
public class ExpandableRelativeLayout extends RelativeLayout {

    private boolean expanded;

    public ExpandableRelativeLayout(Context context) {
        super(context);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Sets the layout's height to size pixels; a size of 0 closes it. With a duration above 0 the
     * height changes over that time, through the interpolator when one is given.
     */
    public void move(int size, long duration, TimeInterpolator interpolator) {
        expanded = size > 0;
        if (duration <= 0) {
            applyHeight(size);
            return;
        }
        int from = getLayoutParams() != null && getLayoutParams().height >= 0
                ? getLayoutParams().height : getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(from, size);
        animator.setDuration(duration);
        if (interpolator != null) animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> applyHeight((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    private void applyHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        setLayoutParams(params);
    }
}
