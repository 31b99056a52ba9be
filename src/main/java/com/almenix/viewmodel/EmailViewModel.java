/*
 * Backs an email verification screen. refreshProfile fetches the user detail, and
 * UserDetailCallback writes the profile's email into this model through setEmail. Text changes run
 * validateEmail, which publishes the result through setEmailValid. sendVerification posts the
 * current email to the verify endpoint, and VerifyEmailCallback reports the outcome. Both requests
 * use the stored "token" for auth headers and set loading to true; their callbacks reset it to
 * false on both success and failure.
 */
package com.almenix.viewmodel;

import com.almenix.viewmodel2.ObserverNotifier;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;

import com.almenix.data.repository.UsersEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.EmailValidator;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;
import com.google.gson.JsonObject;

public class EmailViewModel extends BaseViewModel {
    private Context context;
    private Activity activity;
    private PreferencesHelper prefs;
    /**
     * Package-visible so UserDetailCallback can log under this tag.
     */
    String tag = EmailViewModel.class.getSimpleName();
    private String email = null;
    private Boolean emailValid = false;

    public EmailViewModel(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        this.prefs = PreferencesProvider.getPreferences(context);
    }

    private Boolean validateEmail() {
        // Null, empty or rejected by EmailValidator all count as invalid; for example an email of
        // "" stops at the isEmpty check and publishes false.
        if (email == null || email.isEmpty() || !EmailValidator.isValidEmail(email)) {
            setChanged();
            setEmailValid(false);
            return false;
        } else {
            setChanged();
            setEmailValid(true);
            return true;
        }
    }

    private void requestVerification() {
        setLoading(true);
        JsonObject body = new JsonObject();
        // Whatever email is stored is sent, even null, because requestVerification does not
        // consult emailValid.
        body.addProperty("email", email);
        UsersEndpoint api = RetrofitProvider.createService(UsersEndpoint.class);
        api.verifyEmail(RequestHeaders.authHeaders(prefs.getString("token", "")), body)
                .enqueue(new VerifyEmailCallback(this));
    }

    private void loadProfile() {
        setLoading(true);
        UsersEndpoint api = RetrofitProvider.createService(UsersEndpoint.class);
        api.detail(RequestHeaders.authHeaders(prefs.getString("token", "")))
                .enqueue(new UserDetailCallback(this));
    }

    /**
     * Stores the validation state of the email and notifies the bound observers.
     *
     * @param emailValid as the new state, updated and notified against all registered observers.
     */
    public void setEmailValid(Boolean emailValid) {
        this.emailValid = emailValid;
        setChanged();
        ObserverNotifier.notifyChange(this, 92);
    }

    public String getEmail() {
        return email;
    }

    public Boolean isEmailValid() {
        return emailValid;
    }

    public void sendVerification() {
        requestVerification();
    }

    public void refreshProfile() {
        loadProfile();
    }

    /**
     * Stores the email and notifies the bound observers.
     *
     * @param email as the new value
     */
    public void setEmail(String email) {
        this.email = email;
        setChanged();
        ObserverNotifier.notifyChange(this, 71);
    }

    /**
     * Called by the binding when the input text changes; checks the current value
     * through {@link #validateEmail()}.
     */
    public void onEmailChanged(Editable editable) {
        // The editable argument is ignored: the check reads the stored email field, so the binding
        // must call setEmail before this runs or the previous value is validated.
        validateEmail();
    }
}
