/*
 * Feeds the user profile to a WalletRequestsModel, and busy state ends on every outcome. A 2xx
 * body goes to setAccount, which can also update the shown balance and currency symbol. Error
 * statuses and failures reach observers wrapped in an ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.PublicProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UserDetailCallback3 implements Callback<PublicProfile> {

    final WalletRequestsModel model;

    UserDetailCallback3(WalletRequestsModel model){

        this.model = model;
    }

    @Override
    public void onFailure(Call<PublicProfile> call, Throwable t) {
        model.setLoading(false);
        model.setChanged();
        model.notifyObservers(new ApiErrorHandler(t));
    }

    @Override
    public void onResponse(Call<PublicProfile> call, Response<PublicProfile> response) {

        model.setLoading(false);

        if (response.isSuccessful()) {

            model.setAccount(response.body());

        } else {

            model.setChanged();
            model.notifyObservers(new ApiErrorHandler(response));
        }
    }
}
