/*
 * Handles the reply to a WalletCreditPickerViewModel request whose response body is ignored. A
 * transport failure or an error status reaches the model's observers as an ApiErrorHandler. A
 * success posts the "analytics_log_action" tag and then calls refresh on the model.
 */
package com.almenix.viewmodel;

import com.almenix.model.TaggedValue;
import com.almenix.data.repository.network.ApiErrorHandler;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AnalyticsLogCallback implements Callback<ResponseBody> {
    final WalletCreditPickerViewModel model;

    AnalyticsLogCallback(WalletCreditPickerViewModel model) {
        this.model = model;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        model.setChanged();
        model.notifyObservers(new ApiErrorHandler(t));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Only the status decides the branch, and the body is never read.
        if (response.isSuccessful()) {
            model.setChanged();
            model.notifyObservers(new TaggedValue("analytics_log_action"));
            model.refresh();
        } else {
            model.setChanged();
            model.notifyObservers(new ApiErrorHandler(response));
        }
    }
}
