/*
 * Handles the notification-detail request made by NotificationsViewModel2. The loading flag is
 * cleared on every outcome. Observers then get either a "navigation_new_activity" TaggedValue
 * holding the fetched ResponseWrapper, or an ApiErrorHandler for an HTTP error or a transport
 * failure.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.ResponseWrapper;
import com.almenix.model.TaggedValue;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationDetailCallback2 implements Callback<ResponseWrapper> {

    final NotificationsViewModel2 viewModel;


    NotificationDetailCallback2(NotificationsViewModel2 viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public void onResponse(Call<ResponseWrapper> call, Response<ResponseWrapper> response) {
        viewModel.setLoading(false);
        if (response.isSuccessful()) {
            viewModel.setChanged();
            // The fetched ResponseWrapper is forwarded whole as the payload rather than stored in
            // the view model.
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
