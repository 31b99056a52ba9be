/*
 * DownloadTask subclass for video sharing: when the task finishes, it wraps the resulting local
 * Uri into video share content and posts it to the view model's observers under
 * "draft_share_facebook".
 */
package com.almenix.viewmodel;

import android.app.Activity;
import android.net.Uri;

import com.almenix.model.TaggedValue;
import com.almenix.download.DownloadTask;

class FacebookShareTask extends DownloadTask {
    final ChannelDetailViewModel viewModel;
  final String text;

  FacebookShareTask(final ChannelDetailViewModel viewModel, final Activity activity, final String text) {
      super(activity);
      this.viewModel = viewModel;
      this.text = text;
    }

    @Override
    public void onResult(Object result) {

        com.facebook.share.model.ShareVideo.Builder videoBuilder = new com.facebook.share.model.ShareVideo.Builder();
        // The result is cast to Uri, so the download must deliver a Uri and not a path string.
        videoBuilder.setLocalUrl((Uri) result);
        com.facebook.share.model.ShareVideo video = videoBuilder.build();

        com.facebook.share.model.ShareVideoContent.Builder contentBuilder = new com.facebook.share.model.ShareVideoContent.Builder();
        contentBuilder.setVideo(video);
        // The same caption is used as both the title and the description.
        contentBuilder.setContentTitle(text);
        contentBuilder.setContentDescription(text);
        com.facebook.share.model.ShareVideoContent content = contentBuilder.build();

        viewModel.setChanged();
        viewModel.notifyObservers(new TaggedValue("draft_share_facebook", content));
    }
}
