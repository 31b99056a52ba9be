/*
 * Receives the unread-notification count for a ToolbarPresenter and passes a successful body to
 * applyCounter, which sets the badge fields. Error replies and network failures reach observers as
 * an ApiErrorHandler. The loading flag set by loadNotificationCount is cleared on every path.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.UnreadCount;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationCountCallback implements Callback<UnreadCount> {

    final ToolbarPresenter presenter;

    NotificationCountCallback(ToolbarPresenter pres){
        presenter = pres;
    }

    @Override
    public void onResponse(Call<UnreadCount> call, Response<UnreadCount> response) {
        presenter.setLoading(false);
        if(response.isSuccessful()){
            // The body is passed on as returned; applyCounter decides whether a badge is shown.
            presenter.applyCounter(response.body());
        }
        else{
            presenter.setChanged();
            presenter.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<UnreadCount> call, Throwable throwable) {
        presenter.setLoading(false);
        presenter.setChanged();
        presenter.notifyObservers(new ApiErrorHandler(throwable));
    }
}
