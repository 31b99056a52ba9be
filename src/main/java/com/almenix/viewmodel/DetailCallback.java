/*
 * Delivers the user profile to a WalletCreditPickerViewModel. Unlike the other callbacks here it
 * never sets or clears a busy flag. A transport failure reaches observers wrapped in an
 * ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.PublicProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DetailCallback implements Callback<PublicProfile> {

    final WalletCreditPickerViewModel presenter;

    DetailCallback(WalletCreditPickerViewModel presenter){

        this.presenter = presenter;

    }

    @Override
    public void onFailure(Call<PublicProfile> call, Throwable t) {
        presenter.setChanged();
        presenter.notifyObservers(new ApiErrorHandler(t));
    }

    @Override
    public void onResponse(Call<PublicProfile> call, Response<PublicProfile> response) {
        // Only successful bodies reach setUserDetail. Other codes go to observers as
        // ApiErrorHandler.
        if (response.isSuccessful()) {
            presenter.setUserDetail(response.body());
        } else {
            presenter.setChanged();
            presenter.notifyObservers(new ApiErrorHandler(response));
        }
    }
}
