package com.almenix.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts ImageActivity for a video. The caller gets the result in onActivityResult with request
 * code VIDEO_PICKER_REQUEST_CODE (53213): a string list of file paths under EXTRA_VIDEO_PATH.
 */
public class VideoPicker {
    public static final int VIDEO_PICKER_REQUEST_CODE = 53213;
    public static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";

    public enum Source { CAMERA, GALLERY }

    /** DEFAULT records or picks one video. */
    public enum Mode { DEFAULT }

    public enum Format { MP4 }

    public static class Builder {
        private final Activity activity;
        private final ImageActivity.Config config = new ImageActivity.Config();

        public Builder(Activity activity) {
            this.activity = activity;
            config.video = true;
            config.extension = "mp4";
            config.resultExtra = EXTRA_VIDEO_PATH;
        }

        public Builder setSource(Source source) {
            config.source = source == Source.CAMERA ? "camera" : "gallery";
            return this;
        }

        public Builder setMode(Mode mode) {
            return this;
        }

        public Builder setFormat(Format format) {
            config.extension = "mp4";
            return this;
        }

        public Builder setDirectory(String directory) {
            config.directory = directory;
            return this;
        }

        /** Turns on the picker's debug log. */
        public Builder setEnabled(boolean debug) {
            config.debug = debug;
            return this;
        }

        public void start() {
            Intent intent = new Intent(activity, ImageActivity.class);
            intent.putExtra(ImageActivity.EXTRA_CONFIG, config);
            activity.startActivityForResult(intent, VIDEO_PICKER_REQUEST_CODE);
        }
    }
}
