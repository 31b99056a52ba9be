/*
 * Publishes "draft_published" and then "navigation_data_reload" on the channel view model. onStart
 * and onStop do exactly the same thing, so whichever lifecycle signal arrives sends both events in
 * that order, and receiving both signals sends them twice.
 */
package com.almenix.viewmodel;

import com.almenix.callback.LifecycleCallback;
import com.almenix.model.TaggedValue;

/**
 * Notifies that a draft was published and asks for a data reload
 */
class DraftPublishListener implements LifecycleCallback {
    final ChannelDetailViewModel model;


    DraftPublishListener(ChannelDetailViewModel model) {
        this.model = model;
    }


    @Override
    public void onStart() {
        model.setChanged();
        model.notifyObservers(new TaggedValue("draft_published"));
        model.setChanged();
        model.notifyObservers(new TaggedValue("navigation_data_reload"));
    }


    @Override
    public void onStop() {
        model.setChanged();
        model.notifyObservers(new TaggedValue("draft_published"));
        model.setChanged();
        model.notifyObservers(new TaggedValue("navigation_data_reload"));
    }
}
