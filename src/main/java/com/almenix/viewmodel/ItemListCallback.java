package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.TaxInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Billing types list for BillingDetailsViewModel. On success the loading flag is not cleared here;
 * only the error and failure paths clear it before notifying.
 */
class ItemListCallback implements Callback<List<TaxInfo>> {

    final BillingDetailsViewModel viewModel;


    ItemListCallback(BillingDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<TaxInfo>> call, Response<List<TaxInfo>> response) {
        if (response.isSuccessful()) {
            viewModel.applyBillingTypes( response.body());

        }
        else {
            viewModel.setLoading(false);
            viewModel.setChanged();
            viewModel.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<List<TaxInfo>> call, Throwable t) {
        viewModel.setLoading(false);
        viewModel.setChanged();
        viewModel.notifyObservers(new ApiErrorHandler(t));
    }



}
