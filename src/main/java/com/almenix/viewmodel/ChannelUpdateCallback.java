/*
 * Completes an update request for a ChannelLinksModel. Success passes the payload's type to
 * logActionUpdate and tells observers to reload with a bare "reloaddata" tag. An error reply or
 * network failure is published as an ApiErrorHandler. The loading flag is cleared on every path.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.TaggedValue;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChannelUpdateCallback implements Callback<ResponseBody> {

    final ChannelLinksModel presenter;
    final JsonObject payload;

    ChannelUpdateCallback(ChannelLinksModel pres, JsonObject pay){
        presenter = pres;
        payload = pay;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        presenter.setLoading(false);
        if(response.isSuccessful()){
            presenter.logActionUpdate(payload.get("type").getAsString());
            presenter.setChanged();
            // Unlike the add callback's tag, this one carries no payload, so observers get neither
            // a show_dialog flag nor a server message.
            presenter.notifyObservers(new TaggedValue("reloaddata"));
        }
        else{
            presenter.setChanged();
            presenter.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        presenter.setLoading(false);
        presenter.setChanged();
        presenter.notifyObservers(new ApiErrorHandler(throwable));
    }
}
