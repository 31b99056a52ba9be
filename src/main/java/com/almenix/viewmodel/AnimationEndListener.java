/*
 * Passes an Android animation's end to ChannelDetailViewModel's observers as an "animation_end"
 * TaggedValue, and ignores the start and repeat events.
 */
package com.almenix.viewmodel;

import android.view.animation.Animation;

import com.almenix.model.TaggedValue;

class AnimationEndListener implements Animation.AnimationListener {

    final ChannelDetailViewModel viewModel;

    AnimationEndListener(ChannelDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        viewModel.setChanged();
        viewModel.notifyObservers(new TaggedValue("animation_end"));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
