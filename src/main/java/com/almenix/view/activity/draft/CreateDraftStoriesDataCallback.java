/*
 * Retrofit callback for the stories upload request that returns a TicketResponse. A successful
 * response goes to the activity's onUploadResponse. An HTTP error, or a MalformedURLException
 * thrown by that handler, only hides the loading indicator and leaves the screen open. A network
 * failure closes the screen with result code -2.
 */
package com.almenix.view.activity.draft;

import java.net.MalformedURLException;

import com.almenix.model.TicketResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CreateDraftStoriesDataCallback implements Callback<TicketResponse> {
    final CreateDraftStoriesActivity activity;

    CreateDraftStoriesDataCallback(CreateDraftStoriesActivity createDraftStoriesActivity) {
        this.activity = createDraftStoriesActivity;
    }

    @Override
    public void onResponse(Call<TicketResponse> call, Response<TicketResponse> response) {
        if (response.isSuccessful()) {
            try {
                this.activity.onUploadResponse(response.body());
                return;
            } catch (MalformedURLException e) {
                // Loading is hidden here because onUploadResponse threw before completing.
                this.activity.showLoading(false);
                e.printStackTrace();
                return;
            }
        }
        this.activity.showLoading(false);
    }

    @Override
    public void onFailure(Call<TicketResponse> call, Throwable throwable) {
        this.activity.showLoading(false);
        // Result code -2 is set before finish, so the calling screen receives it.
        this.activity.setResult(-2);
        this.activity.finish();
    }
}
