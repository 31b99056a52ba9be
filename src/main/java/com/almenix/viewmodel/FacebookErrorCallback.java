/*
 * Ends a Facebook Graph request by logging the response under the host's tag, logging out of
 * Facebook and telling the host the action was cancelled.
 */
package com.almenix.viewmodel;

import android.util.Log;

import com.facebook.login.LoginManager;

class FacebookErrorCallback implements com.facebook.GraphRequest.Callback {
    final SocialChannelPresenter host;

    FacebookErrorCallback(SocialChannelPresenter host) {
        this.host = host;
    }

    @Override
    public void onCompleted(com.facebook.GraphResponse result) {
        Log.d(host.logTag, result.toString());
        LoginManager.getInstance().logOut();
        host.notifyCancelled();
    }
}
