/*
 * Turns the Facebook login outcome into actions on a SocialLoginPresenter. A cancel or an
 * authorization error only matters while a pending action is set: it reports the permission as not
 * granted and resets the action to NONE. A success with any declined permission goes to the
 * presenter's Facebook error path. Otherwise sign-in starts with the current facebookLoginStarted
 * flag, which is then cleared.
 */
package com.almenix.viewmodel;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class FacebookLoginCallback2 implements FacebookCallback<LoginResult> {

    final SocialLoginPresenter presenter;

    FacebookLoginCallback2(SocialLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel() {

        if (presenter.pendingAction != SocialLoginPresenter.PendingAction.NONE) {

            presenter.notifyPermissionNotGranted();

            presenter.pendingAction = SocialLoginPresenter.PendingAction.NONE;
        }

    }

    @Override
    public void onSuccess(LoginResult result) {

        // For example, a login that granted two permissions and declined one has a declined set of
        // size 1 and takes the error branch.
        if (result.getAccessToken().getDeclinedPermissions().size() > 0) {
            SocialLoginPresenter.callOnFacebookLoginError(presenter, result);
        } else {

            SocialLoginPresenter.callSignInWithFacebook(presenter, presenter.facebookLoginStarted);

            // Cleared only after the sign-in call has read it, so that call still receives the
            // earlier value.
            presenter.facebookLoginStarted = false;
        }


    }

    @Override
    public void onError(FacebookException error) {

        if (presenter.pendingAction != SocialLoginPresenter.PendingAction.NONE && (error instanceof FacebookAuthorizationException)) {

            presenter.notifyPermissionNotGranted();

            presenter.pendingAction = SocialLoginPresenter.PendingAction.NONE;

        }

    }
}
