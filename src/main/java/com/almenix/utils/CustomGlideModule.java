/*
 * Glide module whose only effect is a default decode format favouring 32-bit pixels with alpha
 * over smaller formats. registerComponents adds nothing, and requests can still override the
 * default with their own options.
 */
package com.almenix.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.RequestOptions;

public class CustomGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Decode images as ARGB_8888 by default
        builder.setDefaultRequestOptions(new
                RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // nothing to do
    }
}
