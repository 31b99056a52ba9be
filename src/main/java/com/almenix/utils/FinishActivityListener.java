/*
 * Dialog button listener that dismisses the dialog before finishing the activity given at
 * construction, whichever button was pressed.
 */
package com.almenix.utils;

import android.app.Activity;
import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    FinishActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.finish();
    }
}
