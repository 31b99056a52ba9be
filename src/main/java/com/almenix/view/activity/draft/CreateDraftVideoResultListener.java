/*
 * Gives the video draft screen a lifecycle hook that closes it with a success result when the
 * start event arrives.
 */
package com.almenix.view.activity.draft;

import android.app.Activity;

import com.almenix.callback.LifecycleCallback;

/**
 * On start, sets Activity.RESULT_OK and closes. onStop is empty.
 */
class CreateDraftVideoResultListener implements LifecycleCallback {
    final CreateDraftVideoActivity activity;

    CreateDraftVideoResultListener(CreateDraftVideoActivity createDraftVideoActivity) {
        this.activity = createDraftVideoActivity;
    }

    @Override
    public void onStart() {
        // RESULT_OK is set before finish, so the caller receives it when this activity closes.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public void onStop() {

    }
}
