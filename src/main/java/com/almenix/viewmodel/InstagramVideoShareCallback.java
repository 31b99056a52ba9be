/*
 * Shares a downloaded video the same way the image callback shares an image. When the DownloadTask
 * finishes, it reads the selected activity's post type from ChannelDetailViewModel. It points an
 * ACTION_SEND intent at the story or regular handler activity in a fixed external package and
 * attaches the result as a Uri stream with a video MIME type. The intent then goes to observers
 * tagged draft_share_instagram.
 */
package com.almenix.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.almenix.model.TaggedValue;
import com.almenix.social.model.PostType;
import com.almenix.download.DownloadTask;

class InstagramVideoShareCallback extends DownloadTask {

    final ChannelDetailViewModel draftsViewModel;

    InstagramVideoShareCallback(ChannelDetailViewModel draftsViewModel, Activity activity) {
        super(activity);

        this.draftsViewModel = draftsViewModel;
    }

    @Override
    public void onResult(Object downloadedTaskResult) {
        // create and dispatch share intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        // Reads the selection when the download finishes, not when it started. The selected
        // activity must be a Campaign, or the implicit cast throws.
        String type = draftsViewModel.getActivities().get(draftsViewModel.selectedIndex).type;
        PostType postType = new PostType(type);

        if(postType.getType().equals("stories")) {
            shareIntent.setClassName("com.instagram.android", "com.instagram.share.handleractivity.StoryShareHandlerActivity");
        } else {
            shareIntent.setClassName("com.instagram.android", "com.instagram.share.handleractivity.ShareHandlerActivity");
        }

        // The video MIME type is the only difference from the image callback; both publish under
        // the same tag, so observers cannot tell them apart by the tag alone.
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, (Uri) downloadedTaskResult);

        draftsViewModel.setChanged();
        draftsViewModel.notifyObservers(new TaggedValue("draft_share_instagram", shareIntent));

    }
}
