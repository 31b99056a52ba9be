/*
 * On a click, calls onStart on the optional callback and then closes the stored dialog. The
 * callback runs before the dismiss, and a null dialog throws.
 */
package com.almenix.utils;

import android.app.Dialog;
import android.view.View;

import com.almenix.callback.LifecycleCallback;

class ConfirmViewListener implements View.OnClickListener {
    private final LifecycleCallback callback;
    private final Dialog dialog;

    ConfirmViewListener(LifecycleCallback callback, Dialog dialog) {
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
