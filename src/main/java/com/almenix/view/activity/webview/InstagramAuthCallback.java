/*
 * Turns the outcome of the Instagram login into the auth activity's result, then closes it. On
 * success, the access token is put serialized into the result intent under
 * AuthConstants.EXTRA_ACCESS_TOKEN with RESULT_OK. On error, the exception's message, error type
 * and reason go in as strings under "message", "error" and "error_reason" with RESULT_CANCELED. A
 * caller that started the activity for a result reads these extras from the returned intent.
 */
package com.almenix.view.activity.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.instagram.instagramapi.exceptions.InstagramException;

import social.instagram.auth.config.AuthConstants;
import social.instagram.auth.model.AccessToken;

class InstagramAuthCallback implements com.instagram.instagramapi.interfaces.InstagramAuthCallbackListener {
    final AlmenixInstagramAuthActivity activity;

    InstagramAuthCallback(AlmenixInstagramAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AccessToken accessToken) {
        Bundle resultBundle = new Bundle();
        resultBundle.putSerializable(AuthConstants.EXTRA_ACCESS_TOKEN, accessToken);

        Intent intent = new Intent();
        intent.putExtras(resultBundle);
        activity.setResult(Activity.RESULT_OK, intent);

        activity.finish();
    }

    @Override
    public void onError(InstagramException hintException) {
        Bundle resultBundle = new Bundle();
        resultBundle.putString("message", hintException.getMessage());
        resultBundle.putString("error", hintException.getErrorType());
        resultBundle.putString("error_reason", hintException.getErrorReason());

        Intent intent = new Intent();
        intent.putExtras(resultBundle);
        activity.setResult(Activity.RESULT_CANCELED, intent);

        activity.finish();
    }
}
