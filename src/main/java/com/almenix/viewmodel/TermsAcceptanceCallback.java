/*
 * Handles the server's reply to a social sign-up for a SocialLoginPresenter. An empty 2xx body
 * means the account is ready: the three session tokens come from response headers and are saved in
 * the presenter's session, the signup event is logged, and the profile fetch begins. A non-empty
 * body is read as JSON holding terms text and an accepted flag, stored in presenter.authBody, and
 * announced with the "terms_not_accepted" tag. Parse or read errors, failures and non-2xx statuses
 * reach observers as an ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.StringBundle;
import com.almenix.model.TaggedValue;
import com.almenix.model.TextMessage;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TermsAcceptanceCallback implements Callback<ResponseBody> {

    /**
     * The bundle's second value is the id passed to the signup analytics call.
     */
    final StringBundle bundle;
    final SocialLoginPresenter presenter;

    TermsAcceptanceCallback(SocialLoginPresenter presenter,StringBundle bundle){
        this.presenter = presenter;
        this.bundle = bundle;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        presenter.setLoading(false);
        presenter.setChanged();
        presenter.notifyObservers(new ApiErrorHandler(t));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        // Runs before branching, so the loading state ends on every response.
        presenter.setLoading(false);

        if (response.isSuccessful()) {

            try {
                // string() reads the whole body and can be called only once; a null body is
                // treated like an empty one.
                String body = response.body() == null ? "" : response.body().string();
                if (body == null || body.isEmpty()) {

                    // headers().get returns null for an absent header, and that null is what
                    // putString then receives.
                    String tokenBearer = response.headers().get("X-Token-Bearer");
                    String tokenRefresh = response.headers().get("X-Token-Refresh");
                    String tokenExpires = response.headers().get("X-Token-Expires");

                    presenter.session.putString("token", tokenBearer);
                    presenter.session.putString("token_refresh", tokenRefresh);
                    presenter.session.putString("token_expires", tokenExpires);

                    // Logs the register event before the profile fetch, using the provider id from
                    // the bundle.
                    SocialLoginPresenter.callLogSignupAnalytics(presenter, bundle.second);

                    presenter.fetchUserProfile();

                } else {

                    // Both "tos" and "accepted" are required; if either key is missing, getString
                    // or getBoolean throws JSONException and the catch below reports it.
                    JSONObject jsonObject = new JSONObject(body);
                    // A fresh TextMessage replaces any earlier authBody, so observers of the tag
                    // read only this reply's terms.
                    presenter.authBody = new TextMessage();
                    presenter.authBody.termsOfService = jsonObject.getString("tos");
                    presenter.authBody.accepted = jsonObject.getBoolean("accepted");
                    presenter.setChanged();
                    presenter.notifyObservers(new TaggedValue("terms_not_accepted"));
                }
            } catch (JSONException | IOException e) {

                // The error is reported twice: as a stack trace to the log and as an
                // ApiErrorHandler to observers.
                e.printStackTrace();

                presenter.setChanged();
                presenter.notifyObservers(new ApiErrorHandler(e));
            }

        } else {
            presenter.setLoading(false);

            presenter.setChanged();
            presenter.notifyObservers(new ApiErrorHandler(response));
        }


    }

}
