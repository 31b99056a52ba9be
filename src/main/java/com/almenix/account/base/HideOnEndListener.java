/*
 * Animator listener for slideLayout's hide branch. It sets the layout to GONE only once the slide
 * finishes, so the layout stays visible while it moves.
 */
package com.almenix.account.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

final class HideOnEndListener extends AnimatorListenerAdapter {
    final LinearLayout layout;

    HideOnEndListener(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.setVisibility(View.GONE);
    }
}
