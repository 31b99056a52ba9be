/*
 * Thread for the text draft screen that waits half a second, then scrolls the configurable scroll
 * view to bring the hashtag list into view.
 */
package com.almenix.view.activity.draft;

import android.widget.ScrollView;

import com.almenix.R;
import com.almenix.utils.AppUtils;

class CreateDraftTextDelayedScrollThread extends Thread {
    final CreateDraftTextActivity activity;

    CreateDraftTextDelayedScrollThread(CreateDraftTextActivity createDraftTextActivity) {
        this.activity = createDraftTextActivity;
    }

    @Override
    public void run() {
        try {
            // 500 ms pause before scrolling. Any exception, an interrupted sleep included, is
            // printed and the scroll is skipped.
            sleep(500);
            AppUtils.scrollToView((ScrollView) this.activity.findViewById(R.id.configurableScrollView), this.activity.hashtagList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
