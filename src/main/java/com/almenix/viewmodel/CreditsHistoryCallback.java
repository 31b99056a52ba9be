/*
 * Delivers the credit transaction list that CreditsHistoryViewModel.loadCreditsHistory requests.
 * Every outcome first clears the loading flag the request set. A success replaces the history
 * through updateCreditHistory. An error status or a transport failure is sent to the view model's
 * observers wrapped in an ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.CreditTransaction;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CreditsHistoryCallback implements Callback<List<CreditTransaction>> {

    final CreditsHistoryViewModel viewModel;

    CreditsHistoryCallback(CreditsHistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<CreditTransaction>> call, Response<List<CreditTransaction>> response) {
        viewModel.setLoading(false);
        if (response.isSuccessful()) {
            viewModel.updateCreditHistory(response.body());
        } else {
            viewModel.setChanged();
            viewModel.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<List<CreditTransaction>> call, Throwable t) {
        viewModel.setLoading(false);
        viewModel.setChanged();
        viewModel.notifyObservers(new ApiErrorHandler(t));
    }
}
