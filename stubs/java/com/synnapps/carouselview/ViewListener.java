package com.synnapps.carouselview;

import android.view.View;

/**
 * Stand-in for CarouselView's ViewListener (the CarouselView library is not served here): gives
 * the view for one page of the carousel.
 */
public interface ViewListener {
    View setViewForPosition(int position);
}
