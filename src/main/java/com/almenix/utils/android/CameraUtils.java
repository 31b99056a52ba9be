package com.almenix.utils.android;

import android.os.Build;

/**
 * Platform version checks used around the camera and notifications.
 */
public final class CameraUtils {

    private CameraUtils() {
    }

    /** Notification channels exist from Android 8.0 (API 26) on. */
    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** Dangerous permissions such as the camera are granted at run time from Android 6.0 (API 23). */
    public static boolean requiresPermissionCheck() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
