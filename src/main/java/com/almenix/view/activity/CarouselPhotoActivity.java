/*
 * Shows a swipeable carousel of Image items passed through the intent, starting at a given index;
 * if the list extra is missing, the activity finishes at once with RESULT_CANCELED.
 */
package com.almenix.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.almenix.R;
import com.almenix.model.content.Image;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageClickListener;
import com.synnapps.carouselview.ViewListener;

import java.util.List;

public class CarouselPhotoActivity extends Activity {
    List<Image> photos;
    private CarouselView carouselView;
    Context activity;
    private int startPosition;
    /**
     * Both listeners are created during field initialization with this activity, before onCreate
     * runs, and are attached in setupCarousel.
     */
    ViewListener viewListener = new CarouselImageViewFactory(this);
    ImageClickListener imageClickListener = new CarouselItemClickListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carousel_photo);
        activity = this;
        // Read intent extras

        readIntentExtras();

        setupCarousel();
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            // A missing extra leaves photos null, which setupCarousel treats as the cancel case.
            photos = getIntent().getParcelableArrayListExtra("com.almenix.CHANNEL_ACTIVITY_LINK_IMAGE");
            // Falls back to the first image when no position is given.
            startPosition = getIntent().getIntExtra("com.almenix.INTENT_CHANNEL_ACTIVITY_IMAGE_POSITION", 0);
        }
    }

    private void setupCarousel() {
        if (photos != null) {
            carouselView = (CarouselView) findViewById(R.id.carouselView);

            // The page count comes from the list size, so each image gets one page.
            carouselView.setPageCount(photos.size());
            carouselView.setViewListener(viewListener);
            carouselView.setImageClickListener(imageClickListener);
            carouselView.setCurrentItem(startPosition);


        } else {
            setResult(RESULT_CANCELED, null);
            finish();
        }
    }
}
