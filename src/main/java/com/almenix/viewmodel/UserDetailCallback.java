/*
 * Completes EmailViewModel's profile load. Loading is cleared first on every path. A successful
 * reply sets the email from the body, or null when there is no body. Errors and failures reach
 * observers wrapped in ApiErrorHandler.
 */
package com.almenix.viewmodel;

import android.util.Log;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.PublicProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UserDetailCallback implements Callback<PublicProfile> {
    final EmailViewModel owner;

    UserDetailCallback(EmailViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<PublicProfile> call, Response<PublicProfile> response) {
        owner.setLoading(false);
        if (response.isSuccessful()) {
            PublicProfile profile = response.body();
            Log.e(owner.tag, "User must be not null");
            // setEmail only stores the value and notifies observers; emailValid is not updated
            // until onEmailChanged runs validateEmail.
            owner.setEmail(profile != null ? profile.email : null);
        } else {
            owner.setChanged();
            owner.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<PublicProfile> call, Throwable t) {
        owner.setLoading(false);
        owner.setChanged();
        owner.notifyObservers(new ApiErrorHandler(t));
    }
}
