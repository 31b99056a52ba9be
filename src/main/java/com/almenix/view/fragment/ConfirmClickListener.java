/*
 * Dialog button listener that, whatever button index it receives, calls confirm() on the session
 * held by the owning ProfileFragment.
 */
package com.almenix.view.fragment;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final ProfileFragment owner;

    ConfirmClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface currentDialog, int which) {
        owner.session.confirm();
    }

}
