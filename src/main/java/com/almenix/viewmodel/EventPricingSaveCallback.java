/*
 * Reports the result of saving event pricing. Success publishes "success", while an HTTP error or
 * transport failure publishes an ApiErrorHandler, and loading is cleared after the event in every
 * path.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.TaggedValue;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Response for price save action
 */
class EventPricingSaveCallback implements Callback<ResponseBody> {
    final EventPricingModel model;


    EventPricingSaveCallback(EventPricingModel model) {
        this.model = model;
    }


    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        model.setChanged();
        model.notifyObservers(new ApiErrorHandler(throwable));
        model.setLoading(false);
    }


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if(response.isSuccessful()) {
            model.setChanged();
            model.notifyObservers(new TaggedValue("success"));
        } else {
            model.setChanged();
            model.notifyObservers(new ApiErrorHandler(response));
        }

        model.setLoading(false);
    }
}
