/*
 * Thread that waits half a second, then scrolls the stories draft screen's configurable scroll
 * view to bring the hashtag list into view.
 */
package com.almenix.view.activity.draft;

import android.widget.ScrollView;

import com.almenix.R;
import com.almenix.utils.AppUtils;

class ScrollDraftStoriesThread extends Thread {
    final CreateDraftStoriesActivity activity;

    ScrollDraftStoriesThread(CreateDraftStoriesActivity createDraftStoriesActivity) {
        this.activity = createDraftStoriesActivity;
    }

    @Override
    public void run() {
        try {
            // 500 ms pause first. Any exception, an interrupted sleep included, is printed and the
            // scroll does not run.
            sleep(500);
            AppUtils.scrollToView((ScrollView) this.activity.findViewById(R.id.configurableScrollView), this.activity.hashtagList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
