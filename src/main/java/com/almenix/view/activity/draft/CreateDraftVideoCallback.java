/*
 * Retrofit callback for the video upload request that returns a TicketResponse. Success passes the
 * body to onUploadResponse. An HTTP error, or a MalformedURLException from that handler, only
 * turns loading off and keeps the screen open. A network failure turns loading off and closes the
 * screen without setting a result.
 */
package com.almenix.view.activity.draft;

import java.net.MalformedURLException;

import com.almenix.model.TicketResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CreateDraftVideoCallback implements Callback<TicketResponse> {
    final CreateDraftVideoActivity activity;

    CreateDraftVideoCallback(CreateDraftVideoActivity createDraftVideoActivity) {
        this.activity = createDraftVideoActivity;
    }

    @Override
    public void onResponse(Call<TicketResponse> call, Response<TicketResponse> response) {
        if (response.isSuccessful()) {
            try {
                this.activity.onUploadResponse(response.body());
                return;
            } catch (MalformedURLException e) {
                // Loading is turned off here because onUploadResponse threw before completing.
                this.activity.setLoading(false);
                e.printStackTrace();
                return;
            }
        }
        this.activity.setLoading(false);
    }

    @Override
    public void onFailure(Call<TicketResponse> call, Throwable throwable) {
        this.activity.setLoading(false);
        this.activity.finish();
    }
}
