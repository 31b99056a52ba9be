package com.almenix.view.activity.draft;

import com.almenix.callback.LifecycleCallback;

/**
 * On start, sets -1 (Activity.RESULT_OK) and closes. onStop does nothing.
 */
class CreateDraftTextResultListener implements LifecycleCallback {
    final CreateDraftTextActivity activity;

    CreateDraftTextResultListener(CreateDraftTextActivity createDraftTextActivity) {
        this.activity = createDraftTextActivity;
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
