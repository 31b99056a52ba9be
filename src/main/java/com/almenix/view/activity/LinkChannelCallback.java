/*
 * Lifecycle callback for the channel-linking activity. On both start and stop it refreshes the
 * channel list model and then re-initializes the channel linker with no saved state.
 */
package com.almenix.view.activity;

import android.os.Bundle;

import com.almenix.callback.LifecycleCallback;

class LinkChannelCallback implements LifecycleCallback {

    final LinkChannelActivity activity;

    LinkChannelCallback(LinkChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.channelListModel.refresh();
        // The cast keeps the null typed as the saved-state Bundle.
        activity.channelLinker.initialize((Bundle) null);
    }

    @Override
    public void onStop() {
        activity.channelListModel.refresh();
        activity.channelLinker.initialize((Bundle) null);
    }
}
