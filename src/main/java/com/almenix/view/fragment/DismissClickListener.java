/*
 * Dialog button listener that closes whichever dialog fired the click, whatever button index it
 * receives.
 */
package com.almenix.view.fragment;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final ProfileFragment owner;

    DismissClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface currentDialog, int which) {
        currentDialog.dismiss();
    }

}
