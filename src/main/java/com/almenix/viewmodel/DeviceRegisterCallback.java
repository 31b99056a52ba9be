/*
 * Handles the reply to a device registration request for a DeviceTokenManager. On success it
 * stores the manager's deviceId under "user_device_id" and notifies observers with no argument. On
 * a transport failure or a non-success response it notifies them with an ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeviceRegisterCallback implements Callback<Object> {
    final DeviceTokenManager owner;

    DeviceRegisterCallback(DeviceTokenManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        owner.setChanged();
        owner.notifyObservers(new ApiErrorHandler(throwable));
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            // The id is written only after the server accepts it, so a rejected registration
            // leaves the stored value unchanged.
            owner.prefs.putString("user_device_id", owner.deviceId);
            owner.setChanged();
            owner.notifyObservers();
        } else {
            owner.setChanged();
            owner.notifyObservers(new ApiErrorHandler(response));
        }
    }
}
