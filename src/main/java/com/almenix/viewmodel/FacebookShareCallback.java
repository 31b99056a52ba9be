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
        com.facebook.share.b.J.a_2 photoBuilder = new com.facebook.share.b.J.a_2();
        photoBuilder.a((Uri) downloadedTaskResult);
        photoBuilder.a(caption);

        com.facebook.share.b.J photo = photoBuilder.a();

        com.facebook.share.b.L.a_2 contentBuilder = new com.facebook.share.b.L.a_2();

        contentBuilder.a(photo);

        com.facebook.share.b.L content = contentBuilder.a();

        draftsViewModel.setChanged();
        draftsViewModel.notifyObservers(new TaggedValue("draft_share_facebook", content));

    }
}
