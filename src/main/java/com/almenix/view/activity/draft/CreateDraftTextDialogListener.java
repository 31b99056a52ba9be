/*
 * Handles the preview dialog's actions for the text draft screen. Save dismisses the dialog and
 * then submits the draft; back only dismisses it.
 */
package com.almenix.view.activity.draft;

import com.almenix.view.fragment.PreviewDialogFragment;

class CreateDraftTextDialogListener implements PreviewDialogFragment.PreviewActionListener {
    final CreateDraftTextActivity activity;
    final PreviewDialogFragment dialog;

    CreateDraftTextDialogListener(CreateDraftTextActivity createDraftTextActivity, PreviewDialogFragment previewDialogFragment) {
        this.activity = createDraftTextActivity;
        this.dialog = previewDialogFragment;
    }

    @Override
    public void onSave() {
        // Dismissed before submit runs, so the dialog is already closing when submission starts.
        this.dialog.dismiss();
        this.activity.submit();
    }

    @Override
    public void onBack() {
        this.dialog.dismiss();
    }
}
