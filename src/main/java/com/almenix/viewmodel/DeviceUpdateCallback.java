/*
 * Finishes the device update started by DeviceTokenManager. A successful reply stores the current
 * instance id as "user_device_id", so the next syncDevice updates rather than registers. HTTP
 * errors and transport failures reach the manager's observers wrapped in ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeviceUpdateCallback implements Callback<Object> {
    final DeviceTokenManager owner;

    DeviceUpdateCallback(DeviceTokenManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            // Saved only on success, so after a failed update the old id stays stored and the next
            // sync retries the update.
            owner.prefs.putString("user_device_id", owner.deviceId);
        } else {
            owner.setChanged();
            owner.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        owner.setChanged();
        owner.notifyObservers(new ApiErrorHandler(t));
    }
}
