/*
 * Turns a Twitter login result into presenter actions. A session is handed to the presenter's
 * Twitter sign-in through a static bridge, and a missing session is reported as permission not
 * granted. A failure is only logged with its stack trace; no observer is notified and the
 * presenter's state stays as it was.
 */
package com.almenix.viewmodel;

import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

class TwitterLoginCallback2 extends Callback<TwitterSession> {

    final SocialLoginPresenter presenter;

    TwitterLoginCallback2(SocialLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Result<TwitterSession> result) {

        TwitterSession session = result.data;

        if (session != null) {

            SocialLoginPresenter.callSignInWithTwitter(presenter, session);

        } else {

             presenter.notifyPermissionNotGranted();

        }

    }

    @Override
    public void failure(TwitterException exception) {

        Log.d("twitter", "login_err " + exception.getMessage());

        exception.printStackTrace();
    }

}
