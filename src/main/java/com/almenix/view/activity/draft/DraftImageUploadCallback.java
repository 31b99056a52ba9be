/*
 * Handles the reply to the image-bytes upload: on an HTTP 2xx the chain continues to submitDraft
 * with the loader still visible; on failure, or any other status, it hides the loader, sets result
 * code -2 and finishes the activity.
 */
package com.almenix.view.activity.draft;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DraftImageUploadCallback implements Callback<ResponseBody> {

	final CreateDraftActivity activity;

	DraftImageUploadCallback(CreateDraftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Call<ResponseBody> call, Throwable t) {
		activity.showLoading(false);
		activity.setResult(-2);
		activity.finish();
	}

	@Override
	public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
		if (response.isSuccessful()) {
			activity.submitDraft();
		} else {
			activity.showLoading(false);
			activity.setResult(-2);
			activity.finish();
		}
	}
}
