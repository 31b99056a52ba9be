/*
 * Dialog button listener that calls the callback's onStop when a callback was given, then
 * dismisses the dialog that raised the click. The button index is ignored.
 */
package com.almenix.utils;

import android.content.DialogInterface;

import com.almenix.callback.LifecycleCallback;

class CancelListener implements DialogInterface.OnClickListener {
    private final LifecycleCallback callback;

    CancelListener(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (callback != null) {
            callback.onStop();
        }
        dialogInterface.dismiss();
    }
}
