/*
 * Passes the profile fetched by MockUserViewModel.loadUserDetail to setUserDetail on success. No
 * loading flag is touched here. An error status or a transport failure is sent to the view model's
 * observers as an ApiErrorHandler, built from the response or the throwable.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.PublicProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MockUserDetailCallback implements Callback<PublicProfile> {

    final MockUserViewModel viewModel;

    MockUserDetailCallback(MockUserViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<PublicProfile> call, Response<PublicProfile> response) {
        if (response.isSuccessful()) {

            viewModel.setUserDetail(response.body());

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
