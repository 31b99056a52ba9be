/*
 * Lifecycle callback handed to the alert that ScanPostCallback shows. onStart and onStop both post
 * the same "navigation_reload" tag through that callback's ChannelDetailViewModel, so observers
 * can receive it twice.
 */
package com.almenix.viewmodel;

import com.almenix.callback.LifecycleCallback;
import com.almenix.model.TaggedValue;

class ReloadListener implements LifecycleCallback {
    final ScanPostCallback callback;


    ReloadListener(ScanPostCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onStart() {
        callback.viewModel.setChanged();
        callback.viewModel.notifyObservers(new TaggedValue("navigation_reload"));
    }

    @Override
    public void onStop() {
        callback.viewModel.setChanged();
        callback.viewModel.notifyObservers(new TaggedValue("navigation_reload"));
    }

}
