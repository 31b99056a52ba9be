/*
 * Completes a ChannelLinksModel request. On success it reports the stored channel name through
 * notifyActionRemoved and then calls refresh on the presenter. An error reply or failure goes to
 * observers as an ApiErrorHandler. Every path first clears the loading flag.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChannelSaveCallback implements Callback<ResponseBody> {

    final ChannelLinksModel presenter;
    /**
     * The name handed to notifyActionRemoved when the server accepts the request; the response
     * body itself is never read.
     */
    final String channel;


    ChannelSaveCallback(ChannelLinksModel pres, String channelName){
        presenter = pres;
        channel = channelName;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        presenter.setLoading(false);
        if(response.isSuccessful()){
            ChannelLinksModel.notifyActionRemoved(presenter, channel);
            presenter.refresh();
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
