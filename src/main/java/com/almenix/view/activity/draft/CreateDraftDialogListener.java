/*
 * Handles the preview dialog's two actions for the draft screen. Save closes the dialog and then
 * continues with the upload; back only closes it.
 */
package com.almenix.view.activity.draft;

import com.almenix.view.fragment.PreviewDialogFragment;

class CreateDraftDialogListener implements PreviewDialogFragment.PreviewActionListener {
    final CreateDraftActivity activity;
    final PreviewDialogFragment dialog;

    CreateDraftDialogListener(CreateDraftActivity createDraftActivity, PreviewDialogFragment previewDialogFragment) {
        this.activity = createDraftActivity;
        this.dialog = previewDialogFragment;
    }

    @Override
    public void onSave() {
        // The dialog is dismissed before proceedWithUpload runs, so it is already closing when the
        // upload begins.
        this.dialog.dismiss();
        this.activity.proceedWithUpload();
    }

    @Override
    public void onBack() {
        this.dialog.dismiss();
    }
}
