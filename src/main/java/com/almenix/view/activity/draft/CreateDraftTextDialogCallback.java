/*
 * When the preview dialog reports that it has been shown, turns off that dialog's preview button
 * for the text draft screen.
 */
package com.almenix.view.activity.draft;

import com.almenix.view.fragment.PreviewDialogFragment;

class CreateDraftTextDialogCallback implements PreviewDialogFragment.PreviewShownListener {
    final CreateDraftTextActivity activity;
    final PreviewDialogFragment dialog;

    CreateDraftTextDialogCallback(CreateDraftTextActivity createDraftTextActivity, PreviewDialogFragment previewDialogFragment) {
        this.activity = createDraftTextActivity;
        this.dialog = previewDialogFragment;
    }

    @Override
    public void onShown() {
        // Called from the shown event rather than at construction, so the setting is applied to a
        // dialog that is already displayed.
        this.dialog.setShowPreviewButton(false);
    }
}
