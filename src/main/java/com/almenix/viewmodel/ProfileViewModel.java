/*
 * Backs the profile screen. refresh loads the current user through ProfileUserDetailCallback.
 * setProfile copies the reply into bindable fields, and each setter notifies its own property id.
 * Four actions post TaggedValue messages for navigation or logout, each after setChanged. The
 * username and the company name are both taken from profile.image.
 */
package com.almenix.viewmodel;

import android.app.Activity;
import android.content.Context;

import com.almenix.data.repository.UsersEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.CreditsSummary;
import com.almenix.model.PublicProfile;
import com.almenix.model.TaggedValue;
import com.almenix.utils.AppUtils;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

import retrofit2.Call;

public class ProfileViewModel extends BaseViewModel {
    //region Helpers
    private String tag = ProfileViewModel.class.getSimpleName();
    private PreferencesHelper prefs;

    private Context context;
    private Activity activity;

    //endregion

    //region Data
    public String username;
    public String firstName;
    public String lastName;

    public PublicProfile profile;
    public boolean linked;
    public CreditsSummary plan;
    //endregion


    //region Constructor
    public ProfileViewModel(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

        prefs = PreferencesProvider.getPreferences(this.context);
    }
    //endregion


    //region load Remote data

    private void loadUser() {

        setLoading(true);

        //instantiate the create service
        UsersEndpoint userService = RetrofitProvider.createService(UsersEndpoint.class);

        //prepare create call
        Call<PublicProfile> detailCall = userService.detail(RequestHeaders.authHeaders(prefs.getString("token", "")));
        // Auth headers use the stored "token" ("" when none is stored); the reply arrives
        // asynchronously.
        detailCall.enqueue(new ProfileUserDetailCallback(this));

    }
    //endregion

    //region Getters
    public String getFullName() {
        // A missing part becomes empty but the separating space always stays: a first name alone
        // gives that name followed by a space, and with both parts missing the result is a single
        // space.
        return new StringBuilder()
                .append(AppUtils.isNonEmpty((Object) firstName) ? firstName : "")
                .append(" ")
                .append(AppUtils.isNonEmpty((Object) lastName) ? lastName : "").toString();
    }


    /**
     * Returns profile.image when the profile exists and the image passes isNonEmpty; otherwise it
     * returns "".
     */
    public String getCompanyName() {
        if (profile != null) {
            if (profile.image != null) {
                if (AppUtils.isNonEmpty((Object) profile.image)) {

                    return profile.image;
                }
            }
        }

        return "";
    }

    /**
     * Returns the profile's metrics, or null when there is no profile or no metrics.
     */
    public CreditsSummary getPlan() {
        if (profile != null) {

            if (profile.metrics != null) {
                return profile.metrics;
            }
        }

        return null;
    }

    public boolean isActive() {

        // False until a profile has been loaded, then it follows the verified flag.
        return profile != null && profile.verified;

    }
    //endregion


    //region Bindable
    public void openLinkChannel() {

        //set message
        setChanged();
        notifyObservers(new TaggedValue("navigation_link_channel"));

    }

    public void openContact() {

        //set message
        setChanged();
        notifyObservers(new TaggedValue("navigation_contact"));

    }

    public void logout() {
        //set message
        setChanged();
        notifyObservers(new TaggedValue("logout"));
    }

    public void openPayment() {
        //set message
        setChanged();
        notifyObservers(new TaggedValue("navigation_payment"));
    }
    //endregion

    //region Observable
    public void refresh() {

        loadUser();
    }

    public void setProfile(PublicProfile profile) {
        this.profile = profile;

        // profile must be non-null. Each of the four setters sends its own property change, so
        // bindings update one group of fields at a time.
        setName(profile.firstName, profile.lastName);
        setUsername(profile.image);

        setLinked(profile.verified);
        setPlan(profile.metrics);
    }

    public void setName(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;

        // A single property id covers both name parts, so getFullName is read again after either
        // one changes.
        propertyRegistry.notifyChange(this, 91);
    }

    public void setLinked(boolean linked) {
        this.linked = linked;
        propertyRegistry.notifyChange(this, 39);
    }

    public void setUsername(String username) {
        this.username = username;

        propertyRegistry.notifyChange(this, 15);
    }

    public void setPlan(CreditsSummary plan) {
        this.plan = plan;

        propertyRegistry.notifyChange(this, 38);
    }
    //endregion
}
