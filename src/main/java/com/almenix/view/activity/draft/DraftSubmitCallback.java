/*
 * Handles the reply to the final submit: on an HTTP 2xx it hides the loader and shows the
 * submitted dialog; on a network failure or any other status it hides the loader, sets result code
 * -2 and finishes the activity.
 */
package com.almenix.view.activity.draft;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DraftSubmitCallback implements Callback<ResponseBody> {

	final CreateDraftActivity activity;

	DraftSubmitCallback(CreateDraftActivity activity) {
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
			activity.showLoading(false);
			activity.showSubmittedDialog();
		} else {
			activity.showLoading(false);
			activity.setResult(-2);
			activity.finish();
		}
	}
}
