/*
 * Forwards each click on the view it is attached to to the activity's OnSelectPhoto, passing the
 * clicked view along.
 */
package com.almenix.view.activity.draft;

import android.view.View;

class PhotoPickerClickListener implements View.OnClickListener {
    final CreateDraftActivity activity;

    PhotoPickerClickListener(CreateDraftActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.OnSelectPhoto(view);
    }
}
