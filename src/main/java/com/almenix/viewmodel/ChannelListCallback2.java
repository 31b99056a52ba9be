/*
 * Delivers a list of CreditPackage objects to WalletCreditPickerViewModel. A successful reply goes
 * to setConversions, while a transport failure or an error status reaches the model's observers as
 * an ApiErrorHandler. Loading state is not touched here.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.CreditPackage;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChannelListCallback2 implements Callback<List<CreditPackage>> {
    final WalletCreditPickerViewModel model;

    ChannelListCallback2(WalletCreditPickerViewModel model) {
        this.model = model;
    }

    @Override
    public void onFailure(Call<List<CreditPackage>> call, Throwable t) {
        model.setChanged();
        model.notifyObservers(new ApiErrorHandler(t));
    }

    @Override
    public void onResponse(Call<List<CreditPackage>> call, Response<List<CreditPackage>> response) {
        if (response.isSuccessful()) {
            // The body goes to setConversions as is, even if it is null.
            model.setConversions(response.body());
        } else {
            model.setChanged();
            model.notifyObservers(new ApiErrorHandler(response));
        }
    }
}
