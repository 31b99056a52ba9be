/*
 * Handles the server reply to a ChannelLinksModel add request. Every path first clears the
 * presenter's loading flag. On success it passes the sent payload's type to notifyActionAdded and
 * tells observers to reload, with a payload holding show_dialog true and the server's message. An
 * error reply or a transport failure goes to the same observers wrapped in an ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.ErrorResponse;
import com.almenix.model.TaggedValue;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChannelAddCallback implements Callback<ErrorResponse> {

    final ChannelLinksModel presenter;
    /**
     * The request body that was sent. The success path reads its "type" member, so it must be
     * present.
     */
    final JsonObject payload;

    ChannelAddCallback(ChannelLinksModel pres, JsonObject pay){
        presenter = pres;
        payload = pay;
    }

    @Override
    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
        presenter.setLoading(false);
        JsonObject propertyPayload = new JsonObject();
        propertyPayload.addProperty("show_dialog", true);
        if(response.isSuccessful()){
            ChannelLinksModel.notifyActionAdded(presenter, payload.get("type").getAsString());
            propertyPayload.addProperty("message", response.body().message);
            presenter.setChanged();
            presenter.notifyObservers(new TaggedValue("reloaddata", propertyPayload));
        }
        else{
            presenter.setChanged();
            presenter.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<ErrorResponse> call, Throwable throwable) {
        presenter.setLoading(false);
        presenter.setChanged();
        presenter.notifyObservers(new ApiErrorHandler(throwable));
    }
}
