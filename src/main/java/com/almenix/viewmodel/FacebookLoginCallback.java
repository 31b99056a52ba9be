/*
 * Routes Facebook login results to SocialChannelPresenter. A success with any declined permission
 * goes to revokeFacebookPermissions. Otherwise loginOrSync gets the awaitingFacebookLogin flag.
 * Cancel and error both detach the channel by clearing channelAttached and channelId. Cancel
 * notifies a cancellation whenever an action is pending, while error does so only for a
 * FacebookAuthorizationException.
 */
package com.almenix.viewmodel;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

class FacebookLoginCallback implements FacebookCallback<com.facebook.login.LoginResult> {
    final SocialChannelPresenter host;

    FacebookLoginCallback(SocialChannelPresenter host) {
        this.host = host;
    }

    @Override
    public void onSuccess(com.facebook.login.LoginResult result) {
        if (result.getAccessToken().getDeclinedPermissions().size() > 0) {
            host.revokeFacebookPermissions(result);
        } else {
            host.loginOrSync(host.awaitingFacebookLogin);
            // Cleared only after loginOrSync has read it, so the call sees the flag as it was when
            // the login began.
            host.awaitingFacebookLogin = false;
        }
    }

    @Override
    public void onCancel() {
        if (host.pendingAction != SocialChannelPresenter.PendingAction.NONE) {
            host.notifyCancelled();
            host.pendingAction = SocialChannelPresenter.PendingAction.NONE;
        }
        host.channelAttached = false;
        host.channelId = null;
    }

    @Override
    public void onError(FacebookException error) {
        // Other Facebook errors still detach the channel below but leave pendingAction and
        // observers untouched.
        if (host.pendingAction != SocialChannelPresenter.PendingAction.NONE && (error instanceof FacebookAuthorizationException)) {
            host.notifyCancelled();
            host.pendingAction = SocialChannelPresenter.PendingAction.NONE;
        }
        host.channelAttached = false;
        host.channelId = null;
    }
}
