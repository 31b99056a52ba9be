package com.almenix.view.activity;

import com.almenix.model.Campaign2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that hands the fetched campaign to the activity, which stores it and loads its
 * channels. Unsuccessful responses and network failures leave the current campaign unchanged.
 */
class CampaignResponseCallback implements Callback<Campaign2> {

    final CampaignRootActivity activity;

    CampaignResponseCallback(CampaignRootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Campaign2> call, Response<Campaign2> response) {
        if (response.isSuccessful()) {
            activity.setCampaign(response.body());
        }
    }

    @Override
    public void onFailure(Call<Campaign2> call, Throwable t) {
    }
}
