/*
 * Retrofit callback that passes a successfully fetched channel list to the campaign activity's
 * setChannels. On an unsuccessful response or a network failure the activity is not called at all.
 */
package com.almenix.view.activity;

import java.util.List;

import com.almenix.model.Channel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CampaignListCallback implements Callback<List<Channel>> {

    final CampaignRootActivity activity;

    CampaignListCallback(CampaignRootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<Channel>> call, Response<List<Channel>> response) {
        if (response.isSuccessful()) {
            activity.setChannels(response.body());
        }
    }

    @Override
    public void onFailure(Call<List<Channel>> call, Throwable t) {
    }
}
