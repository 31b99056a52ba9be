/*
 * Handles a campaign subscription reply, and the busy state ends on every outcome. A 2xx reply
 * marks the model as joining and reloads the campaign by the id given at construction, so the
 * refreshed details come back through the model's own campaign load. A transport failure reaches
 * observers as an ApiErrorHandler, but a non-2xx status only shows a short toast.
 */
package com.almenix.viewmodel;

import android.widget.Toast;

import com.almenix.R;
import com.almenix.data.repository.network.ApiErrorHandler;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CampaignSubscribeCallback implements Callback<ResponseBody> {

    /**
     * Id of the subscribed campaign, kept only to reload that campaign after a successful reply.
     */
    final String campaignId;
    final CampaignDetailModel model;

    CampaignSubscribeCallback(CampaignDetailModel model,String campaignId){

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

            // No observer is notified on this path, so the toast text is the only sign of the
            // failed subscription.
            Toast.makeText(model.context, R.string.campaign_error_subscription_failed,Toast.LENGTH_SHORT).show();

        }
    }
}
