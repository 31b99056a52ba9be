/*
 * Loads a Report for the stories draft screen. Loading is hidden first in both outcomes. A
 * successful body goes to onDraftLoaded, and an HTTP error or network failure closes the screen
 * without setting a result.
 */
package com.almenix.view.activity.draft;

import com.almenix.model.content.Report;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CreateDraftStoriesUploadCallback implements Callback<Report> {
    final CreateDraftStoriesActivity activity;

    CreateDraftStoriesUploadCallback(CreateDraftStoriesActivity createDraftStoriesActivity) {
        this.activity = createDraftStoriesActivity;
    }

    @Override
    public void onResponse(Call<Report> call, Response<Report> response) {
        // Hidden before the branch, so neither path leaves the indicator showing.
        this.activity.showLoading(false);
        if (response.isSuccessful()) {
            this.activity.onDraftLoaded(response.body());
        } else {
            this.activity.finish();
        }
    }

    @Override
    public void onFailure(Call<Report> call, Throwable throwable) {
        this.activity.showLoading(false);
        this.activity.finish();
    }
}
