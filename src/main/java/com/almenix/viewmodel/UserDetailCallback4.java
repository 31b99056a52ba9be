/*
 * Delivers WalletViewModel's user fetch. A successful body goes to setUser, which also updates
 * cashSelected. HTTP errors and transport failures go to observers as an ApiErrorHandler. No
 * loading flag is touched, because loadUser never raises one.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.PublicProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UserDetailCallback4 implements Callback<PublicProfile> {

    final WalletViewModel viewModel;


    UserDetailCallback4(WalletViewModel viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public void onResponse(Call<PublicProfile> call, Response<PublicProfile> response) {
        if (response.isSuccessful())
            viewModel.setUser(response.body());
        else {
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
