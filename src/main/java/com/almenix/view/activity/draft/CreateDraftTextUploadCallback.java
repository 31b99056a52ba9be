/*
 * Loads a Report for the text draft screen. Loading is turned off first in both outcomes. A
 * successful body is bound through bindDraft, and an HTTP error or network failure closes the
 * screen without setting a result.
 */
package com.almenix.view.activity.draft;

import com.almenix.model.content.Report;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CreateDraftTextUploadCallback implements Callback<Report> {
    final CreateDraftTextActivity activity;

    CreateDraftTextUploadCallback(CreateDraftTextActivity createDraftTextActivity) {
        this.activity = createDraftTextActivity;
    }

    @Override
    public void onResponse(Call<Report> call, Response<Report> response) {
        // Cleared before the branch, so neither outcome leaves loading on.
        this.activity.setLoading(false);
        if (response.isSuccessful()) {
            this.activity.bindDraft(response.body());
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
