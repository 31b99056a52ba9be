/*
 * Carousel tap handler that returns the tapped position to the caller as an OK result and closes
 * the photo activity. The position is narrowed to a short, so the receiver must read that extra as
 * a short.
 */
package com.almenix.view.activity;

import android.content.Intent;

import com.synnapps.carouselview.ImageClickListener;

class CarouselItemClickListener implements ImageClickListener {

    final CarouselPhotoActivity activity;

    CarouselItemClickListener(CarouselPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        Intent data = new Intent().putExtra("com.almenix.INTENT_CHANNEL_ACTIVITY_IMAGE_POSITION", (short)position);
        activity.setResult(CarouselPhotoActivity.RESULT_OK, data);
        activity.finish();
    }
}
