/*
 * When the DownloadTask delivers its result, shows it in a PreviewDialogFragment for the given
 * content. The save and back-to-edit buttons are hidden once the dialog appears, and both dialog
 * actions only dismiss it.
 */
package com.almenix.viewmodel;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.almenix.download.DownloadTask;
import com.almenix.model.Content;
import com.almenix.view.fragment.PreviewDialogFragment;

class UploadResultHandler extends DownloadTask {

    final ChannelDetailViewModel viewModel;
    final Content content;


    UploadResultHandler(ChannelDetailViewModel viewModel, Activity activity, Content content) {
        super(activity);
        this.viewModel = viewModel;
        this.content = content;
    }

    @Override
    public void onResult(Object data) {
        // The result must be a Uri and the view model's activity an AppCompatActivity, or the
        // casts here and below throw ClassCastException.
        Uri uri = (Uri) data;
        final PreviewDialogFragment dialog = PreviewDialogFragment.newInstanceWithUri(null, content.content, uri);

        dialog.setListener(new PaymentDismissListener(this, dialog));
        dialog.setOnShownListener(() -> {
            dialog.setShowSaveButton(false);
            dialog.setShowBackToEditButton(false);
        });
        dialog.show(((AppCompatActivity) viewModel.activity).getSupportFragmentManager(), "");
    }
}
