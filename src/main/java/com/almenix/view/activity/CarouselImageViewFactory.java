/*
 * Carousel view factory. For each position it inflates the draft image layout and has Glide load
 * that photo's thumbnail into its image view. The position indexes the activity's photos list
 * directly, so the carousel's page count must not exceed the size of that list.
 */
package com.almenix.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.almenix.R;
import com.synnapps.carouselview.ViewListener;

class CarouselImageViewFactory implements ViewListener {

    final CarouselPhotoActivity activity;

    CarouselImageViewFactory(CarouselPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public View setViewForPosition(int position) {
        View view = LayoutInflater.from(activity.activity).inflate(R.layout.view_draft_image, null);
        ImageView imageViewContact = (ImageView) view.findViewById(R.id.iv_choose_image);
        Glide.with(activity.activity).load(activity.photos.get(position).thumbnail).into(imageViewContact);
        return view;
    }
}
