/*
 * Handles the reply to submitting a stories draft. Success hides loading and shows the submitted
 * confirmation while keeping the screen open. An HTTP error or a network failure hides loading and
 * closes the screen with result code -2.
 */
package com.almenix.view.activity.draft;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CreateDraftStoriesSubmitCallback implements Callback<ResponseBody> {
    final CreateDraftStoriesActivity activity;

    CreateDraftStoriesSubmitCallback(CreateDraftStoriesActivity createDraftStoriesActivity) {
        this.activity = createDraftStoriesActivity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // Loading is hidden in every branch before the next step runs.
            this.activity.showLoading(false);
            this.activity.showDraftSubmitted();
            return;
        }
        this.activity.showLoading(false);
        this.activity.setResult(-2);
        this.activity.finish();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        this.activity.showLoading(false);
        this.activity.setResult(-2);
        this.activity.finish();
    }
}
