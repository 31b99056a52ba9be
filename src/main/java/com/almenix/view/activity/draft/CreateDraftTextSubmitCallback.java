/*
 * Handles the reply to submitting a text draft. Success turns loading off and shows the submitted
 * dialog while leaving the screen open. An HTTP error or a network failure turns loading off and
 * closes the screen with result code -2.
 */
package com.almenix.view.activity.draft;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CreateDraftTextSubmitCallback implements Callback<ResponseBody> {
    final CreateDraftTextActivity activity;

    CreateDraftTextSubmitCallback(CreateDraftTextActivity createDraftTextActivity) {
        this.activity = createDraftTextActivity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // Loading is turned off in every branch before the next step.
            this.activity.setLoading(false);
            this.activity.showSubmittedDialog();
            return;
        }
        this.activity.setLoading(false);
        this.activity.setResult(-2);
        this.activity.finish();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        this.activity.setLoading(false);
        this.activity.setResult(-2);
        this.activity.finish();
    }
}
