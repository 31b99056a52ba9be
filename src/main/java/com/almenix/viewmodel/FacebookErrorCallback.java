package com.almenix.viewmodel;

import android.util.Log;

import com.facebook.login.LoginManager;

class FacebookErrorCallback implements com.facebook.A.b_2 {
    final SocialChannelPresenter host;

    FacebookErrorCallback(SocialChannelPresenter host) {
        this.host = host;
    }

    @Override
    public void a(com.facebook.E result) {
        Log.d(host.logTag, result.toString());
        LoginManager.getInstance().b();
        // Whatever the result holds, it is logged and reported to the host as a cancellation.
        host.notifyCancelled();
    }
}
