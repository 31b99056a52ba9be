package com.almenix.utils.android.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.List;

public abstract class PermissionUtils {

    /**
     * Check if all permissions were granted
     *
     * @param grantResults Output of onRequestPermissionsResult
     * @return True if all permissions were granted, false otherwise
     */
    public static boolean allGranted(int[] grantResults) {
        // An empty result array means the request was interrupted, so it counts as not granted.
        if (grantResults.length < 1) {
            return false;
        }

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }

        return true;
    }

    /**
     * Check if all of the specified permissions are granted
     *
     * @param context     The context against which you check for permissions
     * @param permissions Permissions to check
     * @return True if all permissions are granted, false otherwise
     */
    public static boolean areAllPermissionsGranted(Context context, List<String> permissions) {
        // Unlike allGranted, an empty list gives true here. The loop keeps going after a denial,
        // but the outcome does not change.
        boolean granted = true;
        for (String permission : permissions) {
            // Only PERMISSION_DENIED clears the flag; any other result counts as granted.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                granted = false;
            }
        }

        return granted;
    }
}
