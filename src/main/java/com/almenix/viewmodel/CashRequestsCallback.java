/*
 * Receives the list of cash conversion requests for a WalletRequestsModel, and busy state ends
 * first on every outcome. A 2xx list goes to setRequests, which refills the model's list and sets
 * its flag. Any non-2xx status or transport failure is sent to observers wrapped in an
 * ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.ConversionRecord;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CashRequestsCallback implements Callback<List<ConversionRecord>> {

    final WalletRequestsModel model;

    CashRequestsCallback(WalletRequestsModel model){

        this.model = model;

    }

    @Override
    public void onFailure(Call<List<ConversionRecord>> call, Throwable t) {
        model.setLoading(false);
        model.setChanged();
        model.notifyObservers(new ApiErrorHandler(t));
    }

    @Override
    public void onResponse(Call<List<ConversionRecord>> call, Response<List<ConversionRecord>> response) {

        model.setLoading(false);

        if (response.isSuccessful()) {
            // setRequests copies the elements into the model's own list, so this body list itself
            // is not kept.
            model.setRequests(response.body());
        } else {
            model.setChanged();
            model.notifyObservers(new ApiErrorHandler(response));
        }


    }
}
