/*
 * Finishes the join-with-shipping request that CampaignDetailModel.joinWithPayload started.
 * Loading is cleared first, and a success marks the model joined and reloads the campaign by the
 * id stored at construction.
 */
package com.almenix.viewmodel;

import android.widget.Toast;

import com.almenix.R;
import com.almenix.data.repository.network.ApiErrorHandler;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class JoinCampaignCallback implements Callback<ResponseBody> {
    final CampaignDetailModel model;
    final String campaignId;

    JoinCampaignCallback(CampaignDetailModel model, String campaignId) {
        this.model = model;
        this.campaignId = campaignId;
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
            model.setJoining(true);
            model.loadCampaign(campaignId);
        } else {
            // An error status only shows a short toast through the model's context and posts
            // nothing to observers, whereas a transport failure is posted as an ApiErrorHandler.
            Toast.makeText(model.context, R.string.campaign_error_subscription_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
