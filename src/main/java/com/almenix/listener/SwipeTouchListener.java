/*
 * Feeds a view's touch events to a GestureDetector and turns horizontal drags of over 20 pixels
 * into onSwipeLeft or onSwipeRight calls, which subclasses override. After each swipe, or one
 * whose handler threw, the ready flag blocks further swipes for 200 ms.
 */
package com.almenix.listener;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector detector;

    public SwipeTouchListener(Context context) {
        detector = new GestureDetector(context, new SwipeDetector());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    /**
     * Detects left and right swipes across a view.
     */
    private final class SwipeDetector extends GestureDetector.SimpleOnGestureListener {
        private boolean ready=true;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
            if(ready){
                try {
                    // A negative distanceX means the finger moved right since the last event; that
                    // case calls onSwipeLeft.
                    if(Math.abs(distanceX)>Math.abs(distanceY) && Math.abs(distanceX)>20){
                        if(distanceX<0)
                            onSwipeLeft();
                        else
                            onSwipeRight();
                        ready=false;
                        Handler handler = new Handler();
                        handler.postDelayed(() -> ready=true, 200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ready=false;
                    new Handler().postDelayed(() -> ready=true, 200);
                }
            }
            // Returns false right after a swipe or while paused, and true when the scroll fired no
            // swipe.
            return ready;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    }

    /**
     * Override points; by default a swipe does nothing.
     */
    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

}
