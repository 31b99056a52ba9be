/*
 * Loads a Channel for the video draft screen and either passes it to onChannelLoaded or shows an
 * error dialog. Loading is turned off first in every path. Each error path builds a Dialogs with
 * the exception_error title and a message from ApiErrorHandler, made from the HTTP response, the
 * caught exception or the network throwable. It runs that dialog through an ActionHandler that
 * receives the activity twice.
 */
package com.almenix.view.activity.draft;

import java.util.Objects;

import com.almenix.R;
import com.almenix.model.ActionHandler;
import com.almenix.model.Channel;
import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.utils.Dialogs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CreateDraftVideoDataCallback implements Callback<Channel> {
    final CreateDraftVideoActivity activity;

    CreateDraftVideoDataCallback(CreateDraftVideoActivity createDraftVideoActivity) {
        this.activity = createDraftVideoActivity;
    }

    @Override
    public void onResponse(Call<Channel> call, Response<Channel> response) {
        this.activity.setLoading(false);
        if (response.isSuccessful()) {
            try {
                // A null body becomes a NullPointerException, which is printed and shown in the
                // same error dialog.
                this.activity.onChannelLoaded(Objects.requireNonNull(response.body()));
                return;
            } catch (NullPointerException e) {
                e.printStackTrace();
                new ActionHandler(this.activity, this.activity, new Dialogs(this.activity.getString(R.string.exception_error), new ApiErrorHandler(e).getMessage())).execute();
                return;
            }
        }
        // Reached only for an unsuccessful HTTP status; the message is built from the response
        // itself.
        new ActionHandler(this.activity, this.activity, new Dialogs(this.activity.getString(R.string.exception_error), new ApiErrorHandler(response).getMessage())).execute();
    }

    @Override
    public void onFailure(Call<Channel> call, Throwable throwable) {
        this.activity.setLoading(false);
        // A network failure leaves the screen open and only shows the error dialog.
        new ActionHandler(this.activity, this.activity, new Dialogs(this.activity.getString(R.string.exception_error), new ApiErrorHandler(throwable).getMessage())).execute();
    }
}
