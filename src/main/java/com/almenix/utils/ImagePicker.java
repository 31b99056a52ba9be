package com.almenix.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts ImageActivity for a photo. The caller gets the result in onActivityResult with request
 * code IMAGE_PICKER_REQUEST_CODE (42141): a string list of file paths under EXTRA_IMAGE_PATH.
 */
public class ImagePicker {
    public static final int IMAGE_PICKER_REQUEST_CODE = 42141;
    public static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";

    public enum ImagePickerSource { CAMERA, GALLERY }

    /** DEFAULT keeps the photo as the camera or gallery gives it. */
    public enum ImagePickerQuality { DEFAULT }

    public enum Format { JPG }

    public static class Builder {
        private final Activity activity;
        private final ImageActivity.Config config = new ImageActivity.Config();

        public Builder(Activity activity) {
            this.activity = activity;
            config.extension = "jpg";
            config.resultExtra = EXTRA_IMAGE_PATH;
        }

        public Builder setSource(ImagePickerSource source) {
            config.source = source == ImagePickerSource.CAMERA ? "camera" : "gallery";
            return this;
        }

        public Builder setQuality(ImagePickerQuality quality) {
            return this;
        }

        public Builder setFormat(Format format) {
            config.extension = "jpg";
            return this;
        }

        public Builder setDirectory(String directory) {
            config.directory = directory;
            return this;
        }

        public void start() {
            Intent intent = new Intent(activity, ImageActivity.class);
            intent.putExtra(ImageActivity.EXTRA_CONFIG, config);
            activity.startActivityForResult(intent, IMAGE_PICKER_REQUEST_CODE);
        }
    }
}
