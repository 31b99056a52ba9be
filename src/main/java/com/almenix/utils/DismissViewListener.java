/*
 * View click listener that runs the callback's onStop if one was given, then dismisses the stored
 * dialog. It behaves exactly like CancelViewListener.
 */
package com.almenix.utils;

import android.app.Dialog;
import android.view.View;

import com.almenix.callback.LifecycleCallback;

class DismissViewListener implements View.OnClickListener {
    private final LifecycleCallback callback;
    private final Dialog dialog;

    DismissViewListener(LifecycleCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.onStop();
        }
        dialog.dismiss();
    }
}
