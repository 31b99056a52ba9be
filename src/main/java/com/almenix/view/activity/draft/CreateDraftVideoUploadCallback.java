/*
 * Loads a Report for the video draft screen. Loading is turned off first in both outcomes. A
 * successful body goes to onDraftLoaded, and an HTTP error or network failure closes the screen
 * without setting a result.
 */
package com.almenix.view.activity.draft;

import com.almenix.model.content.Report;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CreateDraftVideoUploadCallback implements Callback<Report> {
    final CreateDraftVideoActivity activity;

    CreateDraftVideoUploadCallback(CreateDraftVideoActivity createDraftVideoActivity) {
        this.activity = createDraftVideoActivity;
    }

    @Override
    public void onResponse(Call<Report> call, Response<Report> response) {
        // Cleared before the branch, so neither outcome leaves loading on.
        this.activity.setLoading(false);
        if (response.isSuccessful()) {
            this.activity.onDraftLoaded(response.body());
        } else {
            this.activity.finish();
        }
    }

    @Override
    public void onFailure(Call<Report> call, Throwable throwable) {
        this.activity.setLoading(false);
        this.activity.finish();
    }
}
