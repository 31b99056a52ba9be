/*
 * Waits half a second on its own thread, then scrolls the activity's configurable scroll view
 * until the hashtag list is in view. Any exception, including an interrupted sleep, is only
 * printed.
 */
package com.almenix.view.activity.draft;

import android.widget.ScrollView;

import com.almenix.R;
import com.almenix.utils.AppUtils;

class DelayedScrollThread extends Thread {
    final CreateDraftActivity activity;

    DelayedScrollThread(CreateDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            sleep(500);
            ScrollView sc = activity.findViewById(R.id.configurableScrollView);
            AppUtils.scrollToView(sc, activity.hashtagList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
