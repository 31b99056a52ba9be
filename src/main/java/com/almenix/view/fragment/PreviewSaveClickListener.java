/*
 * Click listener for the preview's save button that passes every click on to the owning
 * PreviewDialogFragment's onSave.
 */
package com.almenix.view.fragment;

import android.view.View;

class PreviewSaveClickListener implements View.OnClickListener {

    final PreviewDialogFragment owner;

    PreviewSaveClickListener(PreviewDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onSave();
    }

}
