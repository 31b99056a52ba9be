package com.almenix.view.activity.draft;

import com.almenix.model.content.Report;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DraftCreateCallback implements Callback<Report> {
    final CreateDraftActivity activity;

    DraftCreateCallback(CreateDraftActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(Call<Report> call, Throwable t) {
        activity.showLoading(false);

        activity.finish();
    }

    @Override
    public void onResponse(Call<Report> call, Response<Report> response) {
        activity.showLoading(false);

        if(response.isSuccessful()) {
            Report newReport = response.body();
            // applyDraftData keeps the draft (its images, type and text) for the later steps and
            // builds the image tabs.
            activity.applyDraftData(newReport);

        } else {
            activity.finish();
        }
    }
}
