/*
 * Callback for a request whose response body is ignored. On success it chooses the next step from
 * the activity's type: submitDraftImage when activityType is video_native, saveDraft otherwise. An
 * HTTP error closes the screen with result code -2. A network failure closes it without setting a
 * result here.
 */
package com.almenix.view.activity.draft;

import java.net.MalformedURLException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CreateDraftStoriesNativeCallback implements Callback<ResponseBody> {
    final CreateDraftStoriesActivity activity;

    CreateDraftStoriesNativeCallback(CreateDraftStoriesActivity createDraftStoriesActivity) {
        this.activity = createDraftStoriesActivity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // The constant is compared first, so a null activityType does not throw; it falls
            // through to saveDraft.
            if ("video_native".equals(this.activity.activityType)) {
                try {
                    this.activity.submitDraftImage();
                    return;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A malformed URL from submitDraftImage hides loading and closes the screen
                    // without setting a result.
                    this.activity.showLoading(false);
                    this.activity.finish();
                    return;
                }
            }
            this.activity.saveDraft();
            return;
        }
        this.activity.showLoading(false);
        this.activity.setResult(-2);
        this.activity.finish();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        this.activity.showLoading(false);
        this.activity.finish();
    }
}
