package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.NamedItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Country list for BillingDetailsViewModel. On success the loading flag is not cleared here; only
 * the error and failure paths clear it before notifying.
 */
class CardListCallback implements Callback<List<NamedItem>> {

    final BillingDetailsViewModel viewModel;


    CardListCallback(BillingDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public void onResponse(Call<List<NamedItem>> call, Response<List<NamedItem>> response) {
        if (response.isSuccessful()) {
            viewModel.applyCountries(response.body());
        }
        else {
            viewModel.setLoading(false);
            viewModel.setChanged();
            viewModel.notifyObservers(new ApiErrorHandler(response));
        }

    }

    @Override
    public void onFailure(Call<List<NamedItem>> call, Throwable t) {
        viewModel.setLoading(false);
        viewModel.setChanged();
        viewModel.notifyObservers(new ApiErrorHandler(t));
    }

}
