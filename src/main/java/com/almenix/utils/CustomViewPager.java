/*
 * ViewPager whose swipe paging can be switched off with setSwipeDisabled. While it is disabled,
 * both touch hooks return false, so the pager neither intercepts touches from its pages nor
 * consumes its own, and children still receive them. Otherwise both hooks defer to ViewPager.
 */
package com.almenix.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    /**
     * A Boolean object, so passing null to setSwipeDisabled makes the touch methods throw when
     * they unbox it.
     */
    private Boolean swipeDisabled = false;

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    public void setSwipeDisabled(Boolean swipeDisabled) {
        this.swipeDisabled = swipeDisabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (this.swipeDisabled) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (this.swipeDisabled) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }
}
