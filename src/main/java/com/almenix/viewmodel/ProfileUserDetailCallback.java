/*
 * Delivers a user detail reply to ProfileViewModel. Loading is cleared for every outcome. On
 * success the body goes to setProfile, which updates the bindable fields. A network failure or an
 * error response is posted as an ApiErrorHandler after setChanged.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.PublicProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileUserDetailCallback implements Callback<PublicProfile> {
    final ProfileViewModel viewModel;

  ProfileUserDetailCallback(final ProfileViewModel viewModel) {
      this.viewModel = viewModel;

    }

    @Override
    public void onFailure(Call<PublicProfile> call, Throwable t) {

        viewModel.setLoading(false);
        viewModel.setChanged();
        viewModel.notifyObservers(new ApiErrorHandler(t));

    }

    @Override
    public void onResponse(Call<PublicProfile> call, Response<PublicProfile> response) {

        viewModel.setLoading(false);

        if (response.isSuccessful()) {

            viewModel.setProfile(response.body());

        } else {

            viewModel.setChanged();
            viewModel.notifyObservers(new ApiErrorHandler(response));
        }

    }
}
