package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Stand-in for Twitter Kit's TwitterAuthClient (Twitter Kit is not served here). Twitter's
 * sign-in can't be had from here, so authorize answers as a sign-in that did not go through:
 * through the callback's failure.
 */
public class TwitterAuthClient {

    /** The request code Twitter's sign-in screen answers under. */
    public static final int REQUEST_CODE = 140;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Authorize failed."));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No sign-in screen was opened, so there is no answer to hand on.
    }
}
