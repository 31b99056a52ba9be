/*
 * Handles the profile fetch made by a SignUpViewModel. A successful body is passed to
 * onUserLoaded. An HTTP error response or a transport failure reaches observers as an
 * ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.PublicProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileLoadCallback implements Callback<PublicProfile> {
    final SignUpViewModel owner;

    ProfileLoadCallback(SignUpViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<PublicProfile> call, Throwable throwable) {
        owner.setLoading(false);
        owner.setChanged();
        owner.notifyObservers(new ApiErrorHandler(throwable));
    }

    @Override
    public void onResponse(Call<PublicProfile> call, Response<PublicProfile> response) {
        // Loading is switched off before dispatching, so onUserLoaded and the observers both run
        // with loading already off.
        owner.setLoading(false);
        if (response.isSuccessful()) {
            owner.onUserLoaded(response.body());
        } else {
            owner.setChanged();
            owner.notifyObservers(new ApiErrorHandler(response));
        }
    }
}
