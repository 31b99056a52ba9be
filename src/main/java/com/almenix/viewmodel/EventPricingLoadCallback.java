/*
 * Delivers the event pricing list to EventPricingModel. A successful reply goes through
 * setPricings, which publishes the list event, and an HTTP error becomes an ApiErrorHandler event.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.PluginInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Event pricing load callback
 */
class EventPricingLoadCallback implements Callback<List<PluginInfo>> {
    final EventPricingModel model;


    EventPricingLoadCallback(EventPricingModel model) {
        this.model = model;
    }


    @Override
    public void onFailure(Call<List<PluginInfo>> call, Throwable throwable) {
       model.setLoading(false);
       model.setChanged();
       model.notifyObservers(new ApiErrorHandler(throwable));
    }


    @Override
    public void onResponse(Call<List<PluginInfo>> call, Response<List<PluginInfo>> response) {
        if(response.isSuccessful()) {
            model.setPricings(response.body());
        } else {
            model.setChanged();
            model.notifyObservers(new ApiErrorHandler(response));
        }

        // Loading is cleared after the result is delivered, whereas onFailure clears it before
        // publishing the error.
        model.setLoading(false);
    }
}
