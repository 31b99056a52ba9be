/*
 * Click handler for the contact image chooser dialog. It compares the clicked label with localized
 * strings, opening the camera for one and a gallery picker with request code 201 for the other;
 * any other label does nothing.
 */
package com.almenix.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.almenix.R;

class ContactImageChooserListener implements DialogInterface.OnClickListener {

    final ContactActivity activity;
    final CharSequence[] items;

    ContactImageChooserListener(ContactActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // Matching is by text, so the dialog items must be built from these same string resources.
        if (items[item].equals(activity.getString(R.string.take_a_picture))) {
            activity.openCamera();
        } else if (items[item].equals(activity.getString(R.string.choose_from_library))) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.select_file)), 201);
        }
    }
}
