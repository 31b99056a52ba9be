/*
 * Maps gestures to page changes on a flipper: a horizontal drag of over 20 pixels steps back or
 * forward, and a single tap steps forward. After a drag flip the enabled flag blocks further flips
 * for 200 ms, so one drag turns one page.
 */
package com.almenix.gesture;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AdapterViewFlipper;
import android.widget.ViewFlipper;

public class FlipGestureListener implements GestureDetector.OnGestureListener
{
    private Boolean enabled=true;

    private ViewFlipper flipper=null;
    private AdapterViewFlipper adapterFlipper=null;

    public FlipGestureListener(AdapterViewFlipper flipper)
    {
        super();
        adapterFlipper=flipper;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the gesture, so the detector goes on to report the scrolls and
        // taps that follow.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        if(!enabled)
            return false;
        // distanceX is the previous x minus the current x; moving from x=100 to x=130 gives -30,
        // which passes the 20 pixel test and shows the previous view.
        if(Math.abs(distanceX)>Math.abs(distanceY) && Math.abs(distanceX)>20){
            if(distanceX<0){
                if(adapterFlipper==null)
                    flipper.showPrevious();
                else
                    adapterFlipper.showPrevious();
            }
            else{
                if(adapterFlipper==null)
                    flipper.showNext();
                else
                    adapterFlipper.showNext();
            }
            enabled=false;
            Handler handler = new Handler();
            handler.postDelayed(() -> enabled=true, 200);
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if(adapterFlipper==null)
            flipper.showNext();
        else
            adapterFlipper.showNext();
        return true;
    }
}
