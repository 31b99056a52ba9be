/*
 * Completes a profile request for a SocialLoginPresenter. A 2xx body is passed to onTermsAccepted.
 * A non-2xx status or a transport failure goes to observers as an ApiErrorHandler, after
 * setChanged.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.PublicProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileCallback2 implements Callback<PublicProfile> {

    final SocialLoginPresenter presenter;

    ProfileCallback2(SocialLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<PublicProfile> call, Throwable t) {

        presenter.setLoading(false);

        presenter.setChanged();
        presenter.notifyObservers(new ApiErrorHandler(t));

    }

    @Override
    public void onResponse(Call<PublicProfile> call, Response<PublicProfile> response) {

        // Clears the loading state first, so every response ends it.
        presenter.setLoading(false);

        if(response.isSuccessful()){

            // A null body on a 2xx status is handed to onTermsAccepted as is.
            presenter.onTermsAccepted(response.body());

        }else{
            presenter.setChanged();
            presenter.notifyObservers(new ApiErrorHandler(response));
        }



    }
}
