/*
 * Handles the details of one notification requested through
 * NotificationsViewModel.openNotification. After loading is cleared, a success forwards the whole
 * ResponseWrapper body to observers in a navigation_new_activity event without storing it in the
 * view model. Errors and failures are forwarded as an ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.ResponseWrapper;
import com.almenix.model.TaggedValue;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationDetailCallback implements Callback<ResponseWrapper> {

    final NotificationsViewModel viewModel;

    NotificationDetailCallback(NotificationsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<ResponseWrapper> call, Response<ResponseWrapper> response) {
        viewModel.setLoading(false);
        if (response.isSuccessful()) {

            // display details
            viewModel.setChanged();
            viewModel.notifyObservers(new TaggedValue("navigation_new_activity", response.body()));

        } else {
            viewModel.setChanged();
            viewModel.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<ResponseWrapper> call, Throwable t) {
        viewModel.setLoading(false);
        viewModel.setChanged();
        viewModel.notifyObservers(new ApiErrorHandler(t));
    }
}
