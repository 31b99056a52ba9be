/*
 * Holds the draft activity so that a lifecycle start event can close it with a success result.
 */
package com.almenix.view.activity.draft;

import android.app.Activity;

import com.almenix.callback.LifecycleCallback;

/**
 * On start, reports Activity.RESULT_OK and closes. onStop does nothing.
 */
class CreateDraftResultListener implements LifecycleCallback {
    final CreateDraftActivity activity;

    CreateDraftResultListener(CreateDraftActivity createDraftActivity) {
        this.activity = createDraftActivity;
    }

    @Override
    public void onStart() {
        // The result is set before finish, so the caller of this activity receives RESULT_OK when
        // it closes.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public void onStop() {

    }
}
