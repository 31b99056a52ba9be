/*
 * Preview-dialog listener for ChannelDetailViewModel whose save and back actions do the same
 * thing: close the dialog it was built with, without notifying the view model.
 */
package com.almenix.viewmodel;

import com.almenix.view.fragment.PreviewDialogFragment;

class CashDismissListener implements PreviewDialogFragment.PreviewActionListener {

    final ChannelDetailViewModel viewModel;
    final PreviewDialogFragment dialog;


    CashDismissListener(ChannelDetailViewModel viewModel, PreviewDialogFragment dialog) {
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
