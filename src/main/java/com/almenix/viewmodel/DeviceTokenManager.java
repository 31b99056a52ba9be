/*
 * Keeps the push-notification device registration in step with the server. It uses the Firebase
 * instance id read at construction and the session "token" kept in preferences. syncDevice
 * registers the device when no "user_device_id" is stored and updates it when one is; it does
 * nothing when no "token" is stored. confirm deletes the registration. Each request is enqueued
 * asynchronously with a callback, which reads the package-visible prefs, deviceId and context and
 * reports its outcome through this object's observers.
 */
package com.almenix.viewmodel;

import android.content.Context;

import com.almenix.data.repository.DeviceTokensEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;
import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Registers, updates and deletes the device token used for push notifications.
 */
public class DeviceTokenManager extends BaseViewModel {
    PreferencesHelper prefs;
    String deviceId;
    private String tag = DeviceTokenManager.class.getSimpleName();
    Context context;

    public DeviceTokenManager(Context context) {
        this.context = context;
        // Read once here, so the same id is sent by registerDevice and, as the new id, by
        // updateDevice for the life of this object.
        this.deviceId = FirebaseInstanceId.getInstance().getId();
        prefs = PreferencesProvider.getPreferences(context);
    }

    private void registerDevice() {
        DeviceTokensEndpoint api = RetrofitProvider.createService(DeviceTokensEndpoint.class);
        api.add(RequestHeaders.authHeaders(prefs.getString("token", "")), "android", deviceId)
                .enqueue(new DeviceRegisterCallback(this));
    }

    private void deleteDevice() {
        DeviceTokensEndpoint api = RetrofitProvider.createService(DeviceTokensEndpoint.class);
        api.delete(RequestHeaders.authHeaders(prefs.getString("token", "")))
            .enqueue(new LogoutCallback(this));
    }

    private void updateDevice() {
        // This local shadows the field: it holds the id saved by the last successful update, and
        // the request sends the current instance id alongside it.
        String deviceId = prefs.getString("user_device_id", "");
        DeviceTokensEndpoint api = RetrofitProvider.createService(DeviceTokensEndpoint.class);
        api.update(RequestHeaders.authHeaders(prefs.getString("token", "")), this.deviceId, deviceId)
                .enqueue(new DeviceUpdateCallback(this));
    }


    /**
     * Deleting the registration is the logout path; LogoutCallback wipes all preferences only when
     * the server accepts the delete.
     */
    public void confirm() {
        deleteDevice();
    }

    public void syncDevice() {
        // Decision table: stored id and token leads to update, no stored id but a token leads to
        // register, and no token means no request at all.
        if (prefs.contains("user_device_id")) {
            // User's device already registered.
            if (prefs.contains("token")) {
                updateDevice();
            }
        } else {
            if (prefs.contains("token")) {
                registerDevice();
            }
        }
    }
}
