package com.almenix.view.activity.draft;

import com.almenix.callback.LifecycleCallback;

/**
 * On start, reports -1 (Activity.RESULT_OK) and closes. onStop does nothing.
 */
class CreateDraftResultListener implements LifecycleCallback {
    final CreateDraftActivity activity;

    CreateDraftResultListener(CreateDraftActivity createDraftActivity) {
        this.activity = createDraftActivity;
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
