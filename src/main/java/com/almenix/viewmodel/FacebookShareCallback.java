/*
 * Turns the result of a DownloadTask into photo share content for a ChannelDetailViewModel. When
 * onResult runs, the result is cast to a Uri and combined with the caption into a single-photo
 * SharePhotoContent, using the Facebook share model builders. The content is then sent to the view
 * model's observers tagged draft_share_facebook.
 */
package com.almenix.viewmodel;

import android.app.Activity;
import android.net.Uri;

import com.almenix.model.TaggedValue;
import com.almenix.download.DownloadTask;

class FacebookShareCallback extends DownloadTask {

    final ChannelDetailViewModel draftsViewModel;
    final String caption;

    FacebookShareCallback(ChannelDetailViewModel draftsViewModel, Activity activity, String caption) {
        super(activity);

        this.draftsViewModel = draftsViewModel;
        this.caption = caption;
    }

    @Override
    public void onResult(Object downloadedTaskResult) {
        com.facebook.share.model.SharePhoto.Builder photoBuilder = new com.facebook.share.model.SharePhoto.Builder();
        // A result that is not a Uri makes this cast throw a ClassCastException before any event
        // is sent.
        photoBuilder.setImageUrl((Uri) downloadedTaskResult);
        photoBuilder.setCaption(caption);

        com.facebook.share.model.SharePhoto photo = photoBuilder.build();

        com.facebook.share.model.SharePhotoContent.Builder contentBuilder = new com.facebook.share.model.SharePhotoContent.Builder();

        contentBuilder.addPhoto(photo);

        com.facebook.share.model.SharePhotoContent content = contentBuilder.build();

        draftsViewModel.setChanged();
        draftsViewModel.notifyObservers(new TaggedValue("draft_share_facebook", content));

    }
}
