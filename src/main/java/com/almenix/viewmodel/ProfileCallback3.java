package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.PublicProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles BillingDetailsViewModel's profile fetch. Success passes the body to setTaxInfo, and
 * errors go to observers. The loading flag is not touched here.
 */
class ProfileCallback3 implements Callback<PublicProfile> {

    final BillingDetailsViewModel viewModel;


    ProfileCallback3(BillingDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<PublicProfile> call, Response<PublicProfile> response) {
        if (response.isSuccessful()) {
            viewModel.setTaxInfo(response.body());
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
