package com.almenix.utils.android;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Window helpers shared by activities and fragments.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Hides the status bar again; the system shows it when the activity goes to the background,
     * so full-screen screens apply this on every resume.
     */
    public static void apply(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /** Closes the soft keyboard, whichever view of the activity holds the focus. */
    public static void hideKeyboard(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
