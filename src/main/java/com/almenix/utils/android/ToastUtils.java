/*
 * Shows an error-styled Toasty toast with the given text for a long duration, or with the
 * unknown_error string for a short one when the text is null or empty.
 */
package com.almenix.utils.android;

import android.content.Context;
import android.widget.Toast;

import com.almenix.R;

public class ToastUtils {
    public static void showMessage(Context context, String message) {
        if (message != null && !message.equals("")) {
            es.dmoral.toasty.Toasty.error(context, message, Toast.LENGTH_LONG, true).show();
        } else {
            es.dmoral.toasty.Toasty.error(context, context.getString(R.string.unknown_error), Toast.LENGTH_SHORT, true).show();
        }
    }
}
