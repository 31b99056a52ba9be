package com.almenix.view.activity;

import android.os.Bundle;

import com.almenix.callback.LifecycleCallback;

/**
 * Start and stop behave identically: both refresh the channel list and reload the linker with a
 * null bundle.
 */
class LinkChannelCallback implements LifecycleCallback {

    final LinkChannelActivity activity;

    LinkChannelCallback(LinkChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.channelListModel.refresh();
        // The cast selects the Bundle overload of load.
        activity.channelLinker.load((Bundle) null);
    }

    @Override
    public void onStop() {
        activity.channelListModel.refresh();
        activity.channelLinker.load((Bundle) null);
    }
}
