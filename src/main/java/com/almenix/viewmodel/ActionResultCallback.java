/*
 * Completes a BillingDetailsViewModel request that returns an ErrorResponse. The loading flag is
 * cleared first on every outcome. Observers then get either a "success" TaggedValue carrying the
 * server's message, or an ApiErrorHandler built from the error response or from the thrown
 * failure.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.ErrorResponse;
import com.almenix.model.TaggedValue;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ActionResultCallback implements Callback<ErrorResponse> {

    final BillingDetailsViewModel viewModel;


    ActionResultCallback(BillingDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
        viewModel.setLoading(false);
        if (response.isSuccessful()) {
            // On success the body's message becomes the payload, so this path reads a body from
            // the successful reply.
            ErrorResponse errorResponse = response.body();
            viewModel.setChanged();
            viewModel.notifyObservers(new TaggedValue("success", errorResponse.message));
        } else {
            viewModel.setChanged();
            viewModel.notifyObservers(new ApiErrorHandler(response));
        }
    }


    @Override
    public void onFailure(Call<ErrorResponse> call, Throwable t) {
        viewModel.setLoading(false);
        viewModel.setChanged();
        viewModel.notifyObservers(new ApiErrorHandler(t));

    }
}
