/*
 * Handles the video draft's preview dialog through the activity's previewFragment field. Both
 * actions dismiss the dialog and clear the field; save then prepares the upload.
 */
package com.almenix.view.activity.draft;

import com.almenix.view.fragment.PreviewDialogFragment;

class CreateDraftVideoDialogListener implements PreviewDialogFragment.PreviewActionListener {
    final CreateDraftVideoActivity activity;

    CreateDraftVideoDialogListener(CreateDraftVideoActivity createDraftVideoActivity) {
        this.activity = createDraftVideoActivity;
    }

    @Override
    public void onSave() {
        this.activity.previewFragment.dismiss();
        // The field is cleared after dismissing, so it must be non-null whenever either action
        // fires. prepareUpload runs with the field already null.
        this.activity.previewFragment = null;
        this.activity.prepareUpload();
    }

    @Override
    public void onBack() {
        this.activity.previewFragment.dismiss();
        // Back clears the field in the same way, so each action leaves no preview dialog recorded
        // on the activity.
        this.activity.previewFragment = null;
    }
}
