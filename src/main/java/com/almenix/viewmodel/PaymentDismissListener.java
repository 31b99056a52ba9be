/*
 * Preview-dialog listener created by UploadResultHandler. Saving and going back both just dismiss
 * the dialog it was given, and neither calls the handler it holds.
 */
package com.almenix.viewmodel;

import com.almenix.view.fragment.PreviewDialogFragment;

class PaymentDismissListener implements PreviewDialogFragment.PreviewActionListener {

    final UploadResultHandler viewModel;
    final PreviewDialogFragment dialog;

    PaymentDismissListener(UploadResultHandler viewModel, PreviewDialogFragment dialog) {
        this.viewModel = viewModel;
        this.dialog = dialog;
    }

    @Override
    public void onSave() {
        dialog.dismiss();
    }

    @Override
    public void onBack() {
        dialog.dismiss();
    }
}
