/*
 * Finishes a campaign fetch for a CampaignDetailModel by clearing the busy flag first, whatever
 * the outcome. A 2xx reply goes to setCampaign. A non-2xx status or a transport failure is wrapped
 * in an ApiErrorHandler and pushed to the model's observers after setChanged.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.Campaign2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads campaign details and clears the screen's busy state.
 */
class CampaignCallback implements Callback<Campaign2> {

    final CampaignDetailModel model;

    CampaignCallback(CampaignDetailModel model){

        this.model = model;
    }

    @Override
    public void onFailure(Call<Campaign2> call, Throwable t) {
        model.setLoading(false);
        model.setChanged();
        model.notifyObservers(new ApiErrorHandler(t));
    }

    @Override
    public void onResponse(Call<Campaign2> call, Response<Campaign2> response) {

        model.setLoading(false);

        if (response.isSuccessful()) {
            // Retrofit can give a null body even on a 2xx status such as 204, and that null is
            // handed on unchanged.
            model.setCampaign(response.body());
        } else {
            model.setChanged();
            model.notifyObservers(new ApiErrorHandler(response));
        }

    }
}
