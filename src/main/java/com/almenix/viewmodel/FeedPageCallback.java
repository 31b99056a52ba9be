/*
 * Receives one page of feed entries for NotificationsViewModel2, along with the page number it was
 * requested for. Loading is cleared on every outcome. A success sets endReached and passes the
 * entries and page to onPageLoaded. Errors and failures go to observers as an ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.ResponseWrapper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FeedPageCallback implements Callback<List<ResponseWrapper>> {

    final NotificationsViewModel2 viewModel;
    final int page;

    FeedPageCallback(NotificationsViewModel2 viewModel, int page) {
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public void onResponse(Call<List<ResponseWrapper>> call, Response<List<ResponseWrapper>> response) {
        viewModel.setLoading(false);

        if (response.isSuccessful()) {

            // last page is smaller than 9, pagination ends
            viewModel.endReached = response.body().size() < 9;

            // Example: 9 entries keep pagination open, while 8 or fewer close it; endReached is
            // set before onPageLoaded, so that method already sees the new value.
            viewModel.onPageLoaded(response.body(), page);

        } else {
            viewModel.setChanged();
            viewModel.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<List<ResponseWrapper>> call, Throwable t) {
        viewModel.setLoading(false);
        viewModel.setChanged();
        viewModel.notifyObservers(new ApiErrorHandler(t));
    }
}
