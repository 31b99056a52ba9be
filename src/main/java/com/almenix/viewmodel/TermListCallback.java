/*
 * Completes the terms request started by TermsPresenter.fetchTerms. A successful list goes to
 * storeTerms, which replaces the cached terms and announces "term_list". Error replies and network
 * failures reach observers as an ApiErrorHandler. Every path first clears the loading flag that
 * fetchTerms set.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.TextMessage;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TermListCallback implements Callback<List<TextMessage>> {

    final TermsPresenter presenter;

    TermListCallback(TermsPresenter pres){
        presenter = pres;
    }

    @Override
    public void onResponse(Call<List<TextMessage>> call, Response<List<TextMessage>> response) {
        presenter.setLoading(false);
        if(response.isSuccessful()){
            presenter.storeTerms(response.body());
        }
        else{
            presenter.setChanged();
            presenter.notifyObservers(new ApiErrorHandler(response));
        }
    }

    @Override
    public void onFailure(Call<List<TextMessage>> call, Throwable throwable) {
        presenter.setLoading(false);
        presenter.setChanged();
        presenter.notifyObservers(new ApiErrorHandler(throwable));
    }
}
