/*
 * Completes EmailViewModel's verification request. Loading is cleared on every path. Success emits
 * a "navigation_main" TaggedValue whose payload is this callback object, not the response. Error
 * replies and failures are wrapped in ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.TaggedValue;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VerifyEmailCallback implements Callback<ResponseBody> {
    final EmailViewModel owner;

    VerifyEmailCallback(EmailViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Cleared before branching, so the loading state ends on both success and error replies.
        owner.setLoading(false);
        if (response.isSuccessful()) {
            owner.setChanged();
            owner.notifyObservers(new TaggedValue("navigation_main", this));
        } else {
            owner.setChanged();
            owner.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        owner.setLoading(false);
        owner.setChanged();
        owner.notifyObservers(new ApiErrorHandler(t));
    }
}
