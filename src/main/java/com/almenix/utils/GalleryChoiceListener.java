/*
 * Handles the gallery choice in ImageActivity's chooser dialog: it logs when config.debug is on,
 * opens the multi-select or the single gallery according to config.multiple, and then dismisses
 * the activity's chooserDialog.
 */
package com.almenix.utils;

import android.content.DialogInterface;
import android.util.Log;

class GalleryChoiceListener implements DialogInterface.OnClickListener {
    final ImageActivity activity;

    GalleryChoiceListener(ImageActivity imageActivity) {
        this.activity = imageActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.activity.config.debug) {
            Log.d("ImagePicker", "Alert Dialog - Start From Gallery");
        }
        if (this.activity.config.multiple) {
            this.activity.startGalleryMultiple();
        } else {
            this.activity.startGallery();
        }
        this.activity.chooserDialog.dismiss();
    }
}
