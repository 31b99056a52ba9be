/*
 * View click listener that runs the callback's onStart if one was given, then dismisses the dialog
 * passed at construction. A null dialog would throw on click.
 */
package com.almenix.utils;

import android.app.Dialog;
import android.view.View;

import com.almenix.callback.LifecycleCallback;

class ConfirmListener implements View.OnClickListener {
    private final LifecycleCallback callback;
    private final Dialog dialog;

    ConfirmListener(LifecycleCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.onStart();
        }
        dialog.dismiss();
    }
}
