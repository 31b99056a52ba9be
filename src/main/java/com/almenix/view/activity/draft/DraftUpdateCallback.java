/*
 * Handles the reply to a draft update. On success, the returned ticket and the selected image's
 * URL go to the activity's downloadImage, and the loading indicator stays on for the steps after
 * it. A network failure ends the activity with result code -2. An unsuccessful HTTP reply or a
 * MalformedURLException only hides the indicator and leaves the activity open.
 */
package com.almenix.view.activity.draft;

import java.net.MalformedURLException;

import com.almenix.model.TicketResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DraftUpdateCallback implements Callback<TicketResponse> {
    final CreateDraftActivity activity;

    DraftUpdateCallback(CreateDraftActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(Call<TicketResponse> call, Throwable t) {
        activity.showLoading(false);
        activity.setResult(-2);
        activity.finish();
    }

    @Override
    public void onResponse(Call<TicketResponse> call, Response<TicketResponse> response) {

        if(response.isSuccessful()) {
            try {
                // process for real image
                activity.downloadImage(response.body(), activity.selectedImage.url);

            } catch (MalformedURLException e) {
                activity.showLoading(false);
                e.printStackTrace();
            }
        } else {
            activity.showLoading(false);
        }
    }
}
