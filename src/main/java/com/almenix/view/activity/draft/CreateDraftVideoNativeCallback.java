/*
 * Callback for a video request whose body is ignored. On success it calls saveDraftImage when
 * activityType is video_native, and saveDraft otherwise. An HTTP error only turns loading off and
 * keeps the screen open. A network failure turns loading off and closes the screen.
 */
package com.almenix.view.activity.draft;

import java.net.MalformedURLException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CreateDraftVideoNativeCallback implements Callback<ResponseBody> {
    final CreateDraftVideoActivity activity;

    CreateDraftVideoNativeCallback(CreateDraftVideoActivity createDraftVideoActivity) {
        this.activity = createDraftVideoActivity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // The constant is compared first, so a null activityType does not throw; it goes to
            // saveDraft.
            if ("video_native".equals(this.activity.activityType)) {
                try {
                    this.activity.saveDraftImage();
                    return;
                } catch (MalformedURLException e) {
                    // A malformed URL from saveDraftImage is only printed; loading is not changed
                    // on this path.
                    e.printStackTrace();
                    return;
                }
            }
            this.activity.saveDraft();
            return;
        }
        this.activity.setLoading(false);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        this.activity.setLoading(false);
        this.activity.finish();
    }
}
