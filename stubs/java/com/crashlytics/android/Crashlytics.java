package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for Crashlytics crash reporting (not served here): what the app reports goes to the
 * device log instead of a remote service.
 */
public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logged exception", throwable);
    }
}
