/*
 * Handles ChannelDetailViewModel's scan-post request. The loading flag is cleared on every
 * outcome, and errors and failures reach observers as an ApiErrorHandler. Success takes the two
 * steps below.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.ErrorResponse;
import com.almenix.model.TaggedValue;
import com.almenix.utils.Dialogs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ScanPostCallback implements Callback<ErrorResponse> {

    final ChannelDetailViewModel viewModel;


    ScanPostCallback(ChannelDetailViewModel channelDetailViewModel) {

        viewModel = channelDetailViewModel;
    }


    @Override
    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
        viewModel.setLoading(false);
        if (response.isSuccessful()) {
            // Observers first get an analytics tag carrying the channel's type. Then an alert
            // shows the server's message, and its ReloadListener later asks observers to reload.
            viewModel.setChanged();
            viewModel.notifyObservers(new TaggedValue("analytics_log_action_scan_post", viewModel.channel.type));
            new Dialogs("", response.body().message).showAlertWithCallback(viewModel.context, viewModel.activity, new ReloadListener(ScanPostCallback.this));
        } else {
            viewModel.setChanged();
            viewModel.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<ErrorResponse> call, Throwable t) {
        viewModel.setLoading(false);
        viewModel.setChanged();
        viewModel.notifyObservers(new ApiErrorHandler(t));
    }
}
