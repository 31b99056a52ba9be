/*
 * Dims a Button to 52% opacity and makes it unclickable, or restores full opacity and
 * clickability; the opacity is held by a fixed-value AlphaAnimation that stays in effect after it
 * ends.
 */
package com.almenix.utils.android;

import android.view.animation.AlphaAnimation;
import android.widget.Button;

public class ButtonUtils {
    private static void setButtonAlpha(Button button, float alpha) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
        alphaAnimation.setFillAfter(true);
        button.startAnimation(alphaAnimation);
    }

    public static void setButtonEnabled(Button button, boolean enabled) {
        setButtonAlpha(button, enabled ? 1f : 0.52f);
        button.setClickable(enabled);
    }
}
