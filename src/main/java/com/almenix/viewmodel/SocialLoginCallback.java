/*
 * Handles the server reply to a social login on SocialChannelPresenter. A successful body is
 * passed to applyPermissions. A NullPointerException raised inside it is caught and reported, so
 * the login ends in an error instead of a crash. Non-success replies and transport failures reach
 * observers wrapped in ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.SocialPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SocialLoginCallback implements Callback<SocialPermissions> {
    final SocialChannelPresenter host;

    SocialLoginCallback(SocialChannelPresenter host) {
        this.host = host;
    }

    @Override
    public void onResponse(Call<SocialPermissions> call, Response<SocialPermissions> response) {
        if (response.isSuccessful()) {
            // A NullPointerException from applyPermissions is printed and reported to observers
            // as an error.
            try {
                host.applyPermissions(response.body());
            } catch (NullPointerException e) {
                e.printStackTrace();
                host.setChanged();
                host.notifyObservers(new ApiErrorHandler(e));
            }
        } else {
            host.setChanged();
            // The response itself is wrapped, so the handler can read the HTTP status and error
            // body.
            host.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<SocialPermissions> call, Throwable t) {
        host.setChanged();
        host.notifyObservers(new ApiErrorHandler(t));
    }
}
