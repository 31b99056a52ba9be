/*
 * Thread for the stories draft screen that pauses half a second, then scrolls the configurable
 * scroll view so the hashtag list comes into view.
 */
package com.almenix.view.activity.draft;

import android.widget.ScrollView;

import com.almenix.R;
import com.almenix.utils.AppUtils;

class ScrollDraftStoriesDelayThread extends Thread {
    final CreateDraftStoriesActivity activity;

    ScrollDraftStoriesDelayThread(CreateDraftStoriesActivity createDraftStoriesActivity) {
        this.activity = createDraftStoriesActivity;
    }

    @Override
    public void run() {
        try {
            // Waits 500 ms. Any exception, including an interrupted sleep, is printed and the
            // scroll is skipped.
            sleep(500);
            AppUtils.scrollToView((ScrollView) this.activity.findViewById(R.id.configurableScrollView), this.activity.hashtagList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
