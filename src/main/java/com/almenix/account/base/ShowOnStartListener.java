/*
 * Animator listener for slideLayout's show branch. The layout becomes VISIBLE as the animation
 * starts, so its slide back into place can be seen.
 */
package com.almenix.account.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

final class ShowOnStartListener extends AnimatorListenerAdapter {
    final LinearLayout layout;

    ShowOnStartListener(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        layout.setVisibility(View.VISIBLE);
    }
}
