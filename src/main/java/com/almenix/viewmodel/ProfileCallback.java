/*
 * Receives a public profile for a ChannelLinksModel and stores a successful body with setAccount.
 * Error replies and network failures reach observers as an ApiErrorHandler. Each path begins by
 * clearing the loading flag.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.PublicProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileCallback implements Callback<PublicProfile> {

    final ChannelLinksModel presenter;

    ProfileCallback(ChannelLinksModel pres){
        presenter = pres;
    }

    @Override
    public void onResponse(Call<PublicProfile> call, Response<PublicProfile> response) {
        presenter.setLoading(false);
        if(response.isSuccessful()){
            // On success nothing is sent to observers from here.
            presenter.setAccount(response.body());
        }
        else{
            presenter.setChanged();
            presenter.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<PublicProfile> call, Throwable throwable) {
        presenter.setLoading(false);
        presenter.setChanged();
        presenter.notifyObservers(new ApiErrorHandler(throwable));
    }
}
