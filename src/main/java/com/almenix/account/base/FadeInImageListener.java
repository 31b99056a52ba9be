/*
 * Glide request listener that puts the loaded drawable into its ImageView itself and animates the
 * view's alpha to fully opaque over one second. Both callbacks return false, so Glide still does
 * its default target handling on success and on failure.
 */
package com.almenix.account.base;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class FadeInImageListener implements RequestListener<Drawable> {
    final ImageView imageView;

    public FadeInImageListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        imageView.setImageDrawable(drawable);
        imageView.animate().setDuration(1000).alpha(1f);
        return false;
    }
}
