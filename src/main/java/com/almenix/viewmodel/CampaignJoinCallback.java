/*
 * Handles the reply to a campaign join request with the same busy-flag and error handling as a
 * plain campaign fetch, plus one extra step. On a 2xx reply the returned campaign is stored
 * through setCampaign and then also announced under the "campaign_detail_join" tag, so observers
 * can tell a join apart from a plain load. A non-2xx status or a failure becomes an
 * ApiErrorHandler notification.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.Campaign2;
import com.almenix.model.TaggedValue;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CampaignJoinCallback implements Callback<Campaign2> {

    final CampaignDetailModel model;

    CampaignJoinCallback(CampaignDetailModel model){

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

            model.setCampaign(response.body());

            model.setChanged();
            model.notifyObservers(new TaggedValue("campaign_detail_join", response.body()));

        } else {
            model.setChanged();
            model.notifyObservers(new ApiErrorHandler(response));
        }
    }
}
