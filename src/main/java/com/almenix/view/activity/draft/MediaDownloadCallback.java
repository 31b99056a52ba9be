/*
 * Receives a downloaded media file and carries the draft ticket it was built with into the
 * activity's second upload step. The body bytes are stored in the activity's imageBytes field
 * before uploadImageSecondStep runs, so that method finds them there. A transport failure or an
 * unreadable body ends the activity with result -2. A MalformedURLException only hides the loading
 * indicator. An HTTP error hides it and shows a "Media not found" confirmation, keeping the
 * activity open.
 */
package com.almenix.view.activity.draft;

import java.io.IOException;
import java.net.MalformedURLException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.almenix.model.TicketResponse;
import com.almenix.utils.Dialogs;

class MediaDownloadCallback implements Callback<ResponseBody> {
    final CreateDraftActivity activity;
    final TicketResponse draft;

    MediaDownloadCallback(CreateDraftActivity activity, TicketResponse draftResponse) {
        this.activity = activity;
        draft = draftResponse;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.setResult(-2);
        activity.finish();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        if(response.isSuccessful()) {
            try {
                activity.imageBytes = response.body().bytes();
                activity.uploadImageSecondStep(draft);

            } catch (MalformedURLException e) {
                e.printStackTrace();
                activity.showLoading(false);

            } catch (IOException e) {
                e.printStackTrace();
                activity.showLoading(false);
                activity.setResult(-2);
                activity.finish();
            }

        } else {
            activity.showLoading(false);

            Dialogs dialogs = new Dialogs();
            dialogs.showConfirmWithTitle(
                    activity,
                    activity,
                    "Media not found",null
                );
        }
    }
}
