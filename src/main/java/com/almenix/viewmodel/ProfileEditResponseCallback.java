/*
 * Handles the reply to a profile edit request for ProfileEditModel. On success it posts a Dialogs
 * object with an empty title and the server message. On an error response or a network failure it
 * posts an ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.ErrorResponse;
import com.almenix.utils.Dialogs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileEditResponseCallback implements Callback<ErrorResponse> {
    final ProfileEditModel viewModel;

  ProfileEditResponseCallback(final ProfileEditModel viewModel) {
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
        if (response.isSuccessful()) {

            //propagate back to the app
            viewModel.setChanged();
            viewModel.notifyObservers(new Dialogs("", response.body().message));

        } else {

            viewModel.setChanged();
            viewModel.notifyObservers(new ApiErrorHandler(response));
        }

        // On a response, loading is cleared after observers have been notified; on a failure it is
        // cleared before.
        viewModel.setLoading(false);

    }
}
