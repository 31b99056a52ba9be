/*
 * Finishes the decline request that CampaignDetailModel.sendDecline started. Loading is cleared
 * first on every outcome. A success clears the joined flag and posts the "campaign_detail_decline"
 * tag, and a failure or error status is posted as an ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.model.TaggedValue;
import com.almenix.data.repository.network.ApiErrorHandler;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeclineCampaignCallback implements Callback<ResponseBody> {
    final CampaignDetailModel model;

    DeclineCampaignCallback(CampaignDetailModel model) {
        this.model = model;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        model.setLoading(false);
        model.setChanged();
        model.notifyObservers(new ApiErrorHandler(t));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        model.setLoading(false);
        if (response.isSuccessful()) {
            // setJoining runs before the notification, so observers already see isJoin and
            // joinable as false.
            model.setJoining(false);
            model.setChanged();
            model.notifyObservers(new TaggedValue("campaign_detail_decline", "campaign_detail_decline"));
        } else {
            model.setChanged();
            model.notifyObservers(new ApiErrorHandler(response));
        }
    }
}
