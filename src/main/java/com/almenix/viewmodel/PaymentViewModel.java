/*
 * Holds a user profile and a paid flag that switches between two payment screens. refresh loads
 * the profile through PaymentUserDetailCallback. setProfile stores it and posts a FlaggedValue
 * "navigation_payment_info" carrying the verified flag. openPaymentInfo acts only while paid is
 * false, and openPaymentPricing only while it is true; each flips the flag before posting, so
 * repeated taps post nothing.
 */
package com.almenix.viewmodel;

import com.almenix.App;
import com.almenix.data.repository.UsersEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.FlaggedValue;
import com.almenix.model.PublicProfile;
import com.almenix.model.TaggedValue;
import com.almenix.utils.AppUtils;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

import retrofit2.Call;

public class PaymentViewModel extends BaseViewModel {

    /**
     * The helper is resolved from the application instance when the object is built, because this
     * model has no constructor taking a context.
     */
    private PreferencesHelper prefs = PreferencesProvider.getPreferences(App.getInstance().asContext());

    //region Data
    public PublicProfile profile;
    public boolean paid;
    //endregion

    private void loadUser(){
        setLoading(true);

        //instantiate the create service
        UsersEndpoint userService = RetrofitProvider.createService(UsersEndpoint.class);

        //prepare create call
        Call<PublicProfile> detailCall = userService.detail(RequestHeaders.authHeaders(prefs.getString("token", "")));
        // Auth headers use the stored "token" ("" when none is stored); the reply reaches
        // setProfile or an ApiErrorHandler.
        detailCall.enqueue(new PaymentUserDetailCallback(this));

    }

    /**
     * Returns profile only when AppUtils.isNonEmpty accepts it, otherwise null.
     */
    public PublicProfile getProfile() {
        if (AppUtils.isNonEmpty(profile)) {
            return profile;
        } else {
            return null;
        }
    }

    public boolean isPaid() {
        return paid;
    }

    public void openPaymentInfo() {
        if (!paid) {
            setPaid(true);

            //set message
            setChanged();
            notifyObservers(new TaggedValue("navigation_payment_info"));
        }
    }

    public void openPaymentPricing() {
        if (paid) {
            setPaid(false);

            //set message
            setChanged();
            notifyObservers(new TaggedValue("navigation_payment_pricing"));
        }
    }

    public void refresh() {

        loadUser();
    }

    /**
     * Posts the verified flag under the same key that openPaymentInfo uses, but as a FlaggedValue
     * and not a TaggedValue.
     */
    private void notifyPaymentInfo(boolean isVerified){

        setChanged();
        notifyObservers(new FlaggedValue("navigation_payment_info", isVerified));

    }

    public void clear() {

    }

    public void setProfile(PublicProfile profile) {
        this.profile = profile;
        propertyRegistry.notifyChange(this, 94);

        // profile must be non-null here because its verified field is read.
        notifyPaymentInfo(profile.verified);
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
        propertyRegistry.notifyChange(this, 62);
    }
}
