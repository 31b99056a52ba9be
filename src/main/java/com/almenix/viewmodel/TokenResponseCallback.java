package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.TaggedValue;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the login answer: either terms still to accept, or tokens in the headers.
 */
class TokenResponseCallback implements Callback<ResponseBody> {

    final SocialLoginPresenter presenter;

    TokenResponseCallback(SocialLoginPresenter presenter){

        this.presenter = presenter;

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        presenter.setLoading(false);
        presenter.setChanged();
        presenter.notifyObservers(new ApiErrorHandler(t));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        // Clears the loading state first, so every response ends it.
        presenter.setLoading(false);

        if (response.isSuccessful()) {

            // A null body does nothing, and observers are not notified.
            if (response.body() != null) {
                // Any body content means terms are pending. contentLength is -1 when the length is
                // unknown, which is also treated as terms pending.
                if (response.body().contentLength() != 0) {
                    presenter.setChanged();
                    presenter.notifyObservers(new TaggedValue("terms_not_accepted"));
                } else {

                    // A missing header yields null, and that null is stored.
                    String tokenBearer = response.headers().get("X-Token-Bearer");
                    String tokenRefresh = response.headers().get("X-Token-Refresh");
                    String tokenExpires = response.headers().get("X-Token-Expires");

                    presenter.session.putString("token", tokenBearer);
                    presenter.session.putString("token_refresh", tokenRefresh);
                    presenter.session.putString("token_expires", tokenExpires);

                    // The login event is logged before the profile fetch, using the request's
                    // provider id.
                    SocialLoginPresenter.callLogLoginAnalytics(presenter, presenter.authRequest.second);

                    presenter.fetchUserProfile();

                }
                response.body().close();
            }

        } else {

            presenter.setChanged();
            presenter.notifyObservers(new ApiErrorHandler(response));
        }



    }
}
