/*
 * Receives the cash payment history for a WalletHistoryModel and clears the busy flag first. A 2xx
 * list is routed through the model's static deliverHistory bridge because the list setter is
 * private. Error statuses and failures reach observers as an ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.PaymentRecord;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CashHistoryCallback implements Callback<List<PaymentRecord>> {

    final WalletHistoryModel model;

    CashHistoryCallback(WalletHistoryModel model){

        this.model = model;

    }

    @Override
    public void onFailure(Call<List<PaymentRecord>> call, Throwable t) {
        model.setLoading(false);
        model.setChanged();
        model.notifyObservers(new ApiErrorHandler(t));
    }

    @Override
    public void onResponse(Call<List<PaymentRecord>> call, Response<List<PaymentRecord>> response) {

        model.setLoading(false);

        if (response.isSuccessful()) {
            // A null body would reach setHistory, whose addAll and size calls need a non-null
            // list.
            WalletHistoryModel.deliverHistory(model, response.body());
        } else {
            model.setChanged();
            model.notifyObservers(new ApiErrorHandler(response));
        }


    }
}
