/*
 * Handles the reply to submitting a video draft. Success turns loading off and shows the submitted
 * dialog. An HTTP error turns loading off and shows an error dialog with the
 * channel_draft_error_submit text while keeping the screen open. A network failure turns loading
 * off and closes the screen without setting a result.
 */
package com.almenix.view.activity.draft;

import com.almenix.R;
import com.almenix.utils.AppUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CreateDraftVideoSubmitCallback implements Callback<ResponseBody> {
    final CreateDraftVideoActivity activity;

    CreateDraftVideoSubmitCallback(CreateDraftVideoActivity createDraftVideoActivity) {
        this.activity = createDraftVideoActivity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            this.activity.setLoading(false);
            this.activity.showSubmittedDialog();
            return;
        }
        this.activity.setLoading(false);
        // Unlike the network failure path, an HTTP error keeps the screen open so the dialog can
        // be shown over it.
        AppUtils.showDialog(this.activity.context, this.activity.getParent(), "Error ", this.activity.getResources().getString(R.string.channel_draft_error_submit));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        this.activity.setLoading(false);
        this.activity.finish();
    }
}
