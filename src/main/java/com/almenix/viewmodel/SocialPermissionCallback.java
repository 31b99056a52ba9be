/*
 * Receives the social permission lists for SocialLoginPresenter. Loading is cleared on every
 * outcome, and a failure or error status reaches observers as an ApiErrorHandler. A success passes
 * the body through callOnPermissionResponse, which fills the presenter's Facebook and Instagram
 * permission fields.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.SocialPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SocialPermissionCallback implements Callback<SocialPermissions> {
    final SocialLoginPresenter login;

    SocialPermissionCallback(SocialLoginPresenter login) {
        this.login = login;
    }

    @Override
    public void onFailure(Call<SocialPermissions> call, Throwable t) {
        login.setLoading(false);
        login.setChanged();
        login.notifyObservers(new ApiErrorHandler(t));
    }

    @Override
    public void onResponse(Call<SocialPermissions> call, Response<SocialPermissions> response) {
        login.setLoading(false);
        if (response.isSuccessful()) {
            try {
                // A null body is still passed on, and onPermissionResponse then posts a warning
                // dialog instead of filling the fields.
                SocialPermissions body = response.body();
                SocialLoginPresenter.callOnPermissionResponse(login, body);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            login.setChanged();
            login.notifyObservers(new ApiErrorHandler(response));
        }
    }
}
