package com.almenix.utils.constants;

import android.Manifest;

/**
 * Runtime permissions requested together for one feature.
 */
public final class PermissionGroups {

    /** Taking a profile photo: the camera, plus storage for the picture file it writes. */
    public static final String[] CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /** Sharing a draft to Facebook: its media is downloaded to storage first. */
    public static final String[] SHARE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /** Publishing a draft: its media is read from and written to storage. */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private PermissionGroups() {
    }
}
