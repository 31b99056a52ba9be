/*
 * Delivers the unread count that NotificationsViewModel.loadNotificationCount requests. Loading is
 * switched off on each outcome, matching the setLoading(true) made before the request. A success
 * goes to updateBadge, which checks the body with AppUtils.isNonEmpty. Errors and failures reach
 * observers as an ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.UnreadCount;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationCounterCallback implements Callback<UnreadCount> {

    final NotificationsViewModel viewModel;

    NotificationCounterCallback(NotificationsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<UnreadCount> call, Response<UnreadCount> response) {
        viewModel.setLoading(false);
        if (response.isSuccessful()) {
            viewModel.updateBadge(response.body());
        } else {
            viewModel.setChanged();
            viewModel.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<UnreadCount> call, Throwable t) {
        viewModel.setLoading(false);
        viewModel.setChanged();
        viewModel.notifyObservers(new ApiErrorHandler(t));
    }
}
