/*
 * Runs when ImageActivity's chooser dialog is cancelled: it logs when config.debug is set,
 * dismisses chooserDialog, and then finishes the activity, so cancelling the choice closes the
 * picker screen.
 */
package com.almenix.utils;

import android.content.DialogInterface;
import android.util.Log;

class ImageCancelListener implements DialogInterface.OnCancelListener {
    final ImageActivity activity;

    ImageCancelListener(ImageActivity imageActivity) {
        this.activity = imageActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (this.activity.config.debug) {
            Log.d("ImagePicker", "Alert Dialog - Canceled");
        }
        this.activity.chooserDialog.dismiss();
        this.activity.finish();
    }
}
