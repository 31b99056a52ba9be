package com.almenix.view.activity.draft;

import com.almenix.callback.LifecycleCallback;

/**
 * On start, reports -1 (Activity.RESULT_OK) and closes. onStop does nothing.
 */
class CreateDraftStoriesResultListener implements LifecycleCallback {
    final CreateDraftStoriesActivity activity;

    CreateDraftStoriesResultListener(CreateDraftStoriesActivity createDraftStoriesActivity) {
        this.activity = createDraftStoriesActivity;
    }

    @Override
    public void onStart() {
        this.activity.setResult(-1);
        this.activity.finish();
    }

    @Override
    public void onStop() {

    }
}
