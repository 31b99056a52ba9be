/*
 * Completes the device deletion started by DeviceTokenManager.confirm. A successful reply clears
 * every stored preference, removes the launcher badge count and cancels this app's notifications.
 * It then notifies a "logout" TaggedValue carrying the response body. Error replies and failures
 * are wrapped in ApiErrorHandler instead, and local state is left untouched.
 */
package com.almenix.viewmodel;

import android.app.NotificationManager;
import android.content.Context;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.ErrorResponse;
import com.almenix.model.TaggedValue;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LogoutCallback implements Callback<ErrorResponse> {
    final DeviceTokenManager owner;

    LogoutCallback(DeviceTokenManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
        if (response.isSuccessful()) {
            // Clearing removes "token" and "user_device_id" too, so a later syncDevice sends
            // nothing until a new token is saved.
            owner.prefs.clear();
            ShortcutBadger.removeCount(owner.context);
            NotificationManager manager = (NotificationManager) owner.context.getSystemService(Context.NOTIFICATION_SERVICE);
            // cancelAll affects only notifications posted by this app.
            manager.cancelAll();
            owner.setChanged();
            owner.notifyObservers(new TaggedValue("logout", response.body()));
        } else {
            owner.setChanged();
            owner.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<ErrorResponse> call, Throwable t) {
        owner.setChanged();
        owner.notifyObservers(new ApiErrorHandler(t));
    }
}
