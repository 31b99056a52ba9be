/*
 * Receives a list of user accounts for a ChannelLinksModel and hands it straight to observers
 * under "toselectfacebookpage", without storing it on the presenter. Error replies and network
 * failures go out as an ApiErrorHandler. Every path first clears the loading flag.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.TaggedValue;
import com.almenix.model.UserAccount;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FacebookPagesCallback implements Callback<List<UserAccount>> {

    final ChannelLinksModel presenter;

    FacebookPagesCallback(ChannelLinksModel pres){
        presenter = pres;
    }

    @Override
    public void onResponse(Call<List<UserAccount>> call, Response<List<UserAccount>> response) {
        presenter.setLoading(false);
        if(response.isSuccessful()){
            presenter.setChanged();
            // Observers receive the body as returned, whether it is null or empty.
            presenter.notifyObservers(new TaggedValue("toselectfacebookpage", response.body()));
        }
        else{
            presenter.setChanged();
            presenter.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<List<UserAccount>> call, Throwable throwable) {
        presenter.setLoading(false);
        presenter.setChanged();
        presenter.notifyObservers(new ApiErrorHandler(throwable));
    }
}
