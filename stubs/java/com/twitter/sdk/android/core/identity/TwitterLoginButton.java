package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Stand-in for Twitter Kit's TwitterLoginButton (Twitter Kit is not served here): a button that
 * starts the Twitter sign-in when clicked and reports its outcome to the callback. The sign-in
 * itself is TwitterAuthClient's, which answers with a failure here.
 */
public class TwitterLoginButton extends Button {

    private final Activity activity;
    private final TwitterAuthClient authClient = new TwitterAuthClient();
    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Activity activity) {
        super(activity);
        this.activity = activity;
        setOnClickListener(v -> {
            if (callback == null) {
                throw new IllegalStateException("Callback must not be null, did you call setCallback?");
            }
            authClient.authorize(this.activity, callback);
        });
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    public Callback<TwitterSession> getCallback() {
        return callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TwitterAuthClient.REQUEST_CODE) {
            authClient.onActivityResult(requestCode, resultCode, data);
        }
    }
}
