/*
 * Delivers the channel fetched for ChannelDetailViewModel. The loading flag is cleared on every
 * outcome. A successful body goes straight to setChannel, with no observer notification here. HTTP
 * errors and transport failures reach observers as an ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.Channel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileDataCallback implements Callback<Channel> {

    final ChannelDetailViewModel viewModel;


    ProfileDataCallback(ChannelDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public void onResponse(Call<Channel> call, Response<Channel> response) {
        viewModel.setLoading(false);
        if (response.isSuccessful()) {
            viewModel.setChannel(response.body());
        } else {
            viewModel.setChanged();
            viewModel.notifyObservers(new ApiErrorHandler(response));
        }

    }

    @Override
    public void onFailure(Call<Channel> call, Throwable t) {
        viewModel.setLoading(false);
        viewModel.setChanged();
        viewModel.notifyObservers(new ApiErrorHandler(t));

    }
}
