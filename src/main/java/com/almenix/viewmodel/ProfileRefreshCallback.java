/*
 * Re-reads the user profile for a CampaignDetailModel and picks the next step from it. With a
 * verified email, a shipping campaign leads to the shipping-info screen and any other campaign is
 * joined at once by its id. An unverified email leads to email verification. Error statuses and
 * failures reach observers as an ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.PublicProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileRefreshCallback implements Callback<PublicProfile> {

    final CampaignDetailModel model;

    ProfileRefreshCallback(CampaignDetailModel model){

        this.model = model;

    }

    @Override
    public void onFailure(Call<PublicProfile> call, Throwable t) {
        model.setLoading(false);
        model.setChanged();
        model.notifyObservers(new ApiErrorHandler(t));
    }

    @Override
    public void onResponse(Call<PublicProfile> call, Response<PublicProfile> response) {

        model.setLoading(false);

        if (response.isSuccessful()) {
            // model.campaign must already be set when a verified profile arrives, since its
            // isShipping and campaignId are read without a check.
            if(response.body().emailVerified){

                if(model.campaign.isShipping){

                    model.navigateToShippingInfo();
                }else{
                    model.joinCampaign(model.getCampaign().campaignId);
                }

            }else{

                model.navigateToVerifyEmail();

            }

        } else {

            model.setChanged();
            model.notifyObservers(new ApiErrorHandler(response));

        }

    }
}
