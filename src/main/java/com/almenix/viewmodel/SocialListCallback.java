/*
 * Receives a list of TypedRequest entries for a ChannelLinksModel and passes a successful body to
 * setLinkableChannels. An error reply or network failure reaches observers as an ApiErrorHandler.
 * The loading flag is cleared before either branch.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.TypedRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SocialListCallback implements Callback<List<TypedRequest>>{

    final ChannelLinksModel presenter;

    SocialListCallback(ChannelLinksModel pres){
        presenter = pres;
    }

    @Override
    public void onResponse(Call<List<TypedRequest>> call, Response<List<TypedRequest>> response) {
        presenter.setLoading(false);
        if(response.isSuccessful()){
            // The body is handed over as returned, with no check for null.
            presenter.setLinkableChannels(response.body());
        }
        else{
            presenter.setChanged();
            presenter.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<List<TypedRequest>> call, Throwable throwable) {
        presenter.setLoading(false);
        presenter.setChanged();
        presenter.notifyObservers(new ApiErrorHandler(throwable));
    }
}
