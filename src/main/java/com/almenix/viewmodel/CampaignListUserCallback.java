/*
 * Handles the profile reply that CampaignListViewModel.loadUserDetail requests, and decides
 * whether to ask the view model for the missing price data warning. While allowTopFallback is
 * still true, both email and account must be verified. Once CampaignsPageCallback has used up the
 * fallback, account verification alone is enough. Error statuses and transport failures reach the
 * view model's observers as an ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.PublicProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CampaignListUserCallback implements Callback<PublicProfile> {

    final CampaignListViewModel viewModel;

    CampaignListUserCallback(CampaignListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<PublicProfile> call, Response<PublicProfile> response) {
        if (response.isSuccessful()) {
            PublicProfile userDetail = response.body();

            if(viewModel.allowTopFallback) {
                if(userDetail.emailVerified && userDetail.verified) {
                    // The flag is true when verified data or activity prices are absent;
                    // notifyMissingPriceData ignores false.
                    viewModel.notifyMissingPriceData(!userDetail.hasVerifiedData || !userDetail.hasActivitiesPrices);
                }
            } else {
                if(userDetail.verified) {
                    viewModel.notifyMissingPriceData(!userDetail.hasVerifiedData || !userDetail.hasActivitiesPrices);
                }
            }

        } else {
            viewModel.setChanged();
            viewModel.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<PublicProfile> call, Throwable t) {
        viewModel.setChanged();
        viewModel.notifyObservers(new ApiErrorHandler(t));
    }
}
