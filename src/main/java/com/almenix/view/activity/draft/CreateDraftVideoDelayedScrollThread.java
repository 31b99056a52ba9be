package com.almenix.view.activity.draft;

import android.widget.ScrollView;

import com.almenix.R;
import com.almenix.utils.AppUtils;

/**
 * Thread for the video draft screen that waits half a second, then scrolls the configurable scroll
 * view to bring the hashtag list into view.
 */
class CreateDraftVideoDelayedScrollThread extends Thread {
    final CreateDraftVideoActivity activity;

    CreateDraftVideoDelayedScrollThread(CreateDraftVideoActivity createDraftVideoActivity) {
        this.activity = createDraftVideoActivity;
    }

    @Override
    public void run() {
        try {
            // 500 ms pause before scrolling. Any exception, including an interrupted sleep, is
            // printed and the scroll is skipped.
            sleep(500);
            AppUtils.scrollToView((ScrollView) this.activity.findViewById(R.id.configurableScrollView), this.activity.hashtagList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
