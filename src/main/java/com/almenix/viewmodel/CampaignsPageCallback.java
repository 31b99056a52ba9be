/*
 * Receives one page of campaigns for the filter and page number it was built with and hands it to
 * CampaignListViewModel. Loading is switched off before anything else on every outcome. A
 * non-empty page updates endReached and is appended. An empty page either triggers the one-time
 * switch to the top tab or shows the placeholder. Error statuses and failures reach observers as
 * an ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.Campaign2;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CampaignsPageCallback implements Callback<List<Campaign2>> {

    final CampaignListViewModel viewModel;
    final String campaignType;
    final int page;

    CampaignsPageCallback(CampaignListViewModel viewModel, String campaignType, int page) {
        this.viewModel = viewModel;
        this.campaignType = campaignType;
        this.page = page;
    }

    @Override
    public void onResponse(Call<List<Campaign2>> call, Response<List<Campaign2>> response) {
        viewModel.setLoading(false);

        if (response.isSuccessful()) {

            if (response.body().size() > 0) {
                viewModel.setPlaceholderVisible(false);

                // last page is smaller than 10, pagination ends
                viewModel.endReached = response.body().size() < 10;

                // Example: a page of 10 entries keeps pagination open, while a page of 9 closes
                // it.
                viewModel.appendCampaigns(response.body(), this.campaignType, page);

            } else {

                // The flag is cleared before showTopCampaigns runs, so an empty top reply lands in
                // the else branch instead of switching again.
                if(viewModel.allowTopFallback) {

                    // avoid recursion
                    viewModel.allowTopFallback = false;

                    // switch to top when the list is empty
                    viewModel.showTopCampaigns();

                } else {
                    // display placeholder
                    viewModel.setPlaceholderVisible(true);

                    // Appending the empty body still clears the cache on page 1 and emits
                    // update_list, so the list is emptied on screen behind the placeholder.
                    viewModel.appendCampaigns(response.body(), this.campaignType, page);
                }
            }

        } else {
            viewModel.setChanged();
            viewModel.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<List<Campaign2>> call, Throwable t) {
        viewModel.setLoading(false);
        viewModel.setChanged();
        viewModel.notifyObservers(new ApiErrorHandler(t));
    }
}
