/*
 * Handles the reply to a NotificationsViewModel2 request whose response body is never read.
 * Loading is cleared on every outcome. A success makes the view model refresh, and an error status
 * or failure is passed to observers as an ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadCallback implements Callback<ResponseBody> {

    final NotificationsViewModel2 viewModel;

    DownloadCallback(NotificationsViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        viewModel.setLoading(false);

        if (response.isSuccessful()) {

            viewModel.refresh();

        } else {
            viewModel.setChanged();
            viewModel.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        viewModel.setLoading(false);
        viewModel.setChanged();
        viewModel.notifyObservers(new ApiErrorHandler(t));
    }
}
