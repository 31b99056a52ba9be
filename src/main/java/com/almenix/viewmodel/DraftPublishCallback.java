/*
 * Handles the reply to a draft publish request for a ChannelDetailViewModel, clearing loading
 * first in every path. A successful reply is parsed as JSON for its "message"; this publishes an
 * analytics event with the channel type and then shows a confirmation dialog. HTTP errors and
 * transport failures publish an ApiErrorHandler instead.
 */
package com.almenix.viewmodel;

import com.almenix.R;
import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.TaggedValue;
import com.almenix.utils.Dialogs;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Draft publishing callback
 */
class DraftPublishCallback implements Callback<ResponseBody> {
    final ChannelDetailViewModel publisher;


    DraftPublishCallback(ChannelDetailViewModel publisher) {
        this.publisher = publisher;
    }


    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        publisher.setLoading(false);
        publisher.setChanged();
        publisher.notifyObservers(new ApiErrorHandler(throwable));
    }


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        publisher.setLoading(false);

        if (response.isSuccessful()) {
            String message = "";

            try {
                // The body is read once as a string. If reading it or getString fails, the
                // analytics event is skipped.
                JSONObject jsonObject = new JSONObject(response.body().string());
                message = jsonObject.getString("message");
                publisher.setChanged();
                publisher.notifyObservers(
                        new TaggedValue("analytics_log_action_publish_post",
                                publisher.channel.type));

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            } finally {
                // The finally block shows the dialog even when parsing failed, and in that case
                // the message is empty.
                new Dialogs(
                        publisher.activity.getString(R.string.draft_autopublishing_title),
                        message)
                        .showConfirmWithButtonRes(
                                publisher.context,
                                publisher.activity,
                                R.string.dialog_close,
                                publisher.observer);
            }

        } else {
            publisher.setChanged();
            publisher.notifyObservers(new ApiErrorHandler(response));
        }
    }
}
