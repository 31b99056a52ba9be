package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.Currency;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Currency list for BillingDetailsViewModel. On success the loading flag is not cleared here; only
 * the error and failure paths clear it before notifying.
 */
class TransactionListCallback implements Callback<List<Currency>> {

    final BillingDetailsViewModel viewModel;


    TransactionListCallback(BillingDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<Currency>> call, Response<List<Currency>> response) {
        if (response.isSuccessful()) {
            viewModel.applyCurrencies(response.body());

        } else {
            viewModel.setLoading(false);
            viewModel.setChanged();
            viewModel.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<List<Currency>> call, Throwable t) {
        viewModel.setLoading(false);
        viewModel.setChanged();
        viewModel.notifyObservers(new ApiErrorHandler(t));

    }


}
