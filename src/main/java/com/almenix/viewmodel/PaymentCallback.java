/*
 * Finishes PaymentViewModel2's bank-token post. The loading flag is cleared and the view model is
 * marked changed before branching, so each path notifies exactly once. Success sends a "close"
 * tag. An HTTP error becomes a Dialogs with an empty title and the ApiErrorHandler's message,
 * while a transport failure passes the ApiErrorHandler itself.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.TaggedValue;
import com.almenix.utils.Dialogs;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PaymentCallback implements Callback<ResponseBody> {

    final PaymentViewModel2 viewModel;


    PaymentCallback(PaymentViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        viewModel.setLoading(false);
        viewModel.setChanged();
        if (response.isSuccessful()) {
            viewModel.notifyObservers(new TaggedValue("close"));
        } else {
            ApiErrorHandler errorHandler = new ApiErrorHandler(response);
            String message = errorHandler.getMessage();
            viewModel.notifyObservers(new Dialogs("", message));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        viewModel.setLoading(false);
        viewModel.setChanged();
        viewModel.notifyObservers(new ApiErrorHandler(t));
    }
}
