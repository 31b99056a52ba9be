/*
 * Gives the text draft screen a lifecycle hook that ends it with a success result when the start
 * event fires.
 */
package com.almenix.view.activity.draft;

import android.app.Activity;

import com.almenix.callback.LifecycleCallback;

/**
 * On start, sets Activity.RESULT_OK and closes. onStop does nothing.
 */
class CreateDraftTextResultListener implements LifecycleCallback {
    final CreateDraftTextActivity activity;

    CreateDraftTextResultListener(CreateDraftTextActivity createDraftTextActivity) {
        this.activity = createDraftTextActivity;
    }

    @Override
    public void onStart() {
        // Setting the result before finish lets the caller receive RESULT_OK when this activity
        // closes.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public void onStop() {

    }
}
