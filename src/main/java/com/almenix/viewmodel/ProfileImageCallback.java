/*
 * Handles the reply to the profile image upload for ProfileEditModel. A successful body is read as
 * JSON: when "modified" is true a toast is shown, the model finishes navigation, and observers
 * then get a bare notification. A JSON problem shows a toast instead, while a body read error, an
 * HTTP error or a transport failure reaches observers as an ApiErrorHandler. Each branch ends by
 * switching loading off.
 */
package com.almenix.viewmodel;

import android.util.Log;
import android.widget.Toast;

import com.almenix.data.repository.network.ApiErrorHandler;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileImageCallback implements Callback<okhttp3.ResponseBody> {
    final ProfileEditModel owner;

    ProfileImageCallback(ProfileEditModel owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        owner.setLoading(false);
        owner.setChanged();
        owner.notifyObservers(new ApiErrorHandler(throwable));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                // string() reads the whole body and can throw IOException, which is handled
                // separately from parse errors.
                JSONObject json = new JSONObject(response.body().string());
                // getString throws JSONException when "url" is missing rather than returning null,
                // so a missing key ends in the toast branch; the same holds for "modified".
                if (json.getString("url") != null) {
                    if (json.getBoolean("modified")) {
                        Toast.makeText(owner.context, "Profile image changed", Toast.LENGTH_SHORT).show();
                    }
                    owner.finishNavigation();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(owner.context, "Ooops! There is a problem", Toast.LENGTH_SHORT).show();
                Log.e(owner.TAG, e.getMessage());
                owner.setLoading(false);
                return;
            } catch (IOException e) {
                e.printStackTrace();
                owner.setLoading(false);
                owner.setChanged();
                owner.notifyObservers(new ApiErrorHandler(e));
                return;
            }
            // This runs only when the JSON was parsed, after finishNavigation has already notified
            // observers.
            owner.setChanged();
            owner.notifyObservers();
        } else {
            owner.setChanged();
            owner.notifyObservers(new ApiErrorHandler(response));
        }
        owner.setLoading(false);
    }
}
