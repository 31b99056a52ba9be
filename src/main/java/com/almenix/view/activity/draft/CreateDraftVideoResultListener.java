package com.almenix.view.activity.draft;

import com.almenix.callback.LifecycleCallback;

/**
 * On start, sets -1 (Activity.RESULT_OK) and closes. onStop is empty.
 */
class CreateDraftVideoResultListener implements LifecycleCallback {
    final CreateDraftVideoActivity activity;

    CreateDraftVideoResultListener(CreateDraftVideoActivity createDraftVideoActivity) {
        this.activity = createDraftVideoActivity;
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
