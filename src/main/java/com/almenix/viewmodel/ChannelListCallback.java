/*
 * Receives the linked-channel list for a ChannelLinksModel and passes a successful body to
 * setLinkedChannels. An error reply or network failure reaches observers as an ApiErrorHandler.
 * The loading flag is cleared on every path.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.UserProfile;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChannelListCallback implements Callback<List<UserProfile>>{

    final ChannelLinksModel presenter;

    ChannelListCallback(ChannelLinksModel pres){
        presenter = pres;
    }

    @Override
    public void onResponse(Call<List<UserProfile>> call, Response<List<UserProfile>> response) {
        presenter.setLoading(false);
        if(response.isSuccessful()){
            // Success makes no setChanged or notifyObservers call here; the body only goes to
            // setLinkedChannels.
            presenter.setLinkedChannels(response.body());
        }
        else{
            presenter.setChanged();
            presenter.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<List<UserProfile>> call, Throwable throwable) {
        presenter.setLoading(false);
        presenter.setChanged();
        presenter.notifyObservers(new ApiErrorHandler(throwable));
    }
}
