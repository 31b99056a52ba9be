package com.synnapps.carouselview;

/**
 * Stand-in for CarouselView's ImageClickListener (the CarouselView library is not served here):
 * told which page was tapped.
 */
public interface ImageClickListener {
    void onClick(int position);
}
