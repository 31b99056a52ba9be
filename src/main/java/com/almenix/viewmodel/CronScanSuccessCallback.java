/*
 * Handles the result of a cron scan for CronScanModel. On every outcome, loading is cleared and
 * the model is marked changed before anything is posted. On success, observers get a "success"
 * TaggedValue carrying the server message, and then onCronScanSucceeded runs. On a network failure
 * or an error response, observers get an ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.ErrorResponse;
import com.almenix.model.TaggedValue;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CronScanSuccessCallback implements Callback<ErrorResponse> {
    final CronScanModel viewModel;

  CronScanSuccessCallback(final CronScanModel viewModel) {
      this.viewModel = viewModel;

    }

    @Override
    public void onFailure(Call<ErrorResponse> call, Throwable t) {

        viewModel.setLoading(false);
        viewModel.setChanged();
        viewModel.notifyObservers(new ApiErrorHandler(t));

    }

    @Override
    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
        viewModel.setLoading(false);
        viewModel.setChanged();

        if (response.isSuccessful()) {

            //propagate back to the app
            viewModel.notifyObservers(new TaggedValue("success", response.body().message));

            // Runs only after the success message has been delivered to observers.
            viewModel.onCronScanSucceeded();

        } else {

            viewModel.notifyObservers(new ApiErrorHandler(response));
        }

    }
}
