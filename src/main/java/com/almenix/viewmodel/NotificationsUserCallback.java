/*
 * Receives the profile that NotificationsViewModel.refresh requests and hands it to
 * checkEmailVerification, which acts only on the first usable profile. Unlike the counter and
 * detail callbacks, it never touches the loading flag, because loadUser never sets it. Errors and
 * failures go to observers as an ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.PublicProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationsUserCallback implements Callback<PublicProfile> {

    final NotificationsViewModel viewModel;

    NotificationsUserCallback(NotificationsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<PublicProfile> call, Response<PublicProfile> response) {
        if (response.isSuccessful()) {

            // check if email is verified and display message if false
            viewModel.checkEmailVerification(response.body());

        } else {
            viewModel.setChanged();
            viewModel.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<PublicProfile> call, Throwable t) {
        viewModel.setChanged();
        viewModel.notifyObservers(new ApiErrorHandler(t));
    }
}
