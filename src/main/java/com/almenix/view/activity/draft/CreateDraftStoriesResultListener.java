/*
 * Gives the stories draft screen a lifecycle hook that closes it with a success result when the
 * start event arrives.
 */
package com.almenix.view.activity.draft;

import android.app.Activity;

import com.almenix.callback.LifecycleCallback;

/**
 * On start, reports Activity.RESULT_OK and closes. onStop does nothing.
 */
class CreateDraftStoriesResultListener implements LifecycleCallback {
    final CreateDraftStoriesActivity activity;

    CreateDraftStoriesResultListener(CreateDraftStoriesActivity createDraftStoriesActivity) {
        this.activity = createDraftStoriesActivity;
    }

    @Override
    public void onStart() {
        // RESULT_OK is set before finish, so it reaches the activity that started this one.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public void onStop() {

    }
}
