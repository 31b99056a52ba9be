/*
 * Handles the two actions of the preview dialog opened by CreateDraftStoriesActivity. Both dismiss
 * the dialog and clear the activity's reference to it; only onSave then calls onMediaPicked.
 */
package com.almenix.view.activity.draft;

import com.almenix.view.fragment.PreviewDialogFragment;

class PreviewListenerImpl implements PreviewDialogFragment.PreviewActionListener {
    final CreateDraftStoriesActivity activity;

    PreviewListenerImpl( CreateDraftStoriesActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onSave() {
        this.activity.previewFragment.dismiss();
        this.activity.previewFragment = null;
        this.activity.onMediaPicked();
    }

    @Override
    public void onBack() {
        this.activity.previewFragment.dismiss();
        this.activity.previewFragment = null;
    }
}
