/*
 * Sends a bank token to the payment endpoint's hyperwallet call and leaves the outcome to
 * PaymentCallback, which clears the loading flag raised here.
 */
package com.almenix.viewmodel;

import com.almenix.App;
import com.almenix.data.repository.PaymentEndPoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

import com.google.gson.JsonObject;

public class PaymentViewModel2 extends BaseViewModel {
    private final PreferencesHelper prefs;

    public PaymentViewModel2() {
        prefs = PreferencesProvider.getPreferences(App.getInstance().asContext());
    }

    public void submitBankToken(String token) {
        // The request body is a JSON object with one property; for example, token "abc" becomes
        // {"bankToken":"abc"}.
        JsonObject obj = new JsonObject();
        obj.addProperty("bankToken", token);
        postHyperwallet(obj);
    }

    private void postHyperwallet(JsonObject data) {
        setLoading(true);
        // Credentials come from the "token" preference, with an empty string used when none is
        // stored.
        RetrofitProvider.createService(PaymentEndPoint.class).hyperwallet(RequestHeaders.authHeaders(prefs.getString("token", "")), data).enqueue(new PaymentCallback(this));
    }

    public void reset() {}
}
