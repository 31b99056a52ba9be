/*
 * Thread that pauses half a second, then scrolls the text draft screen's configurable scroll view
 * so the hashtag list comes into view.
 */
package com.almenix.view.activity.draft;

import android.widget.ScrollView;

import com.almenix.R;
import com.almenix.utils.AppUtils;

class CreateDraftTextScrollThread extends Thread {
    final CreateDraftTextActivity activity;

    CreateDraftTextScrollThread(CreateDraftTextActivity createDraftTextActivity) {
        this.activity = createDraftTextActivity;
    }

    @Override
    public void run() {
        try {
            // Waits 500 ms first. Any exception, including an interrupted sleep, is printed and
            // the scroll does not happen.
            sleep(500);
            AppUtils.scrollToView((ScrollView) this.activity.findViewById(R.id.configurableScrollView), this.activity.hashtagList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
