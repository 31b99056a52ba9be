/*
 * Holds one profile and exposes it through getUserDetail. reload fetches the profile from
 * UsersMockEndpoint with the stored token. MockUserDetailCallback stores the body through
 * setUserDetail, which then tells bindings through ObserverNotifier. refresh goes through
 * loadContent instead and never reaches loadUserDetail.
 */
package com.almenix.viewmodel;

import com.almenix.viewmodel2.ObserverNotifier;
import com.almenix.App;
import com.almenix.data.repository.mock.UsersMockEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.ConversionRecord;
import com.almenix.model.PublicProfile;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

public class MockUserViewModel extends BaseViewModel {
    private String tag = MockUserViewModel.class.getSimpleName();

    private PreferencesHelper preferences;

    private int userId;

    private PublicProfile userDetail;

    public MockUserViewModel(int userId) {
        this.preferences = PreferencesProvider.getPreferences(App.getInstance().asContext());

        this.userId = userId;

        this.draft = new ConversionRecord();

    }

    private ConversionRecord draft;

    private void loadUserDetail() {
        // The request carries only the auth headers built from the stored token; the userId given
        // to the constructor is not part of it.
        RetrofitProvider.createService(UsersMockEndpoint.class)
                .detail(RequestHeaders.authHeaders(preferences.getString("token", "")))
                .enqueue(new MockUserDetailCallback(this));
    }

    public void refresh() {
        loadContent();
    }

    private void loadContent() {
    }

    public void onPause() {
    }

    public void setUserDetail(PublicProfile data) {
        this.userDetail = data;
        // Bindings are notified right after the field changes, so getUserDetail already returns
        // the new profile when they read it.
        ObserverNotifier.notifyChange(this, 0);
    }

    public PublicProfile getUserDetail() {
        return userDetail;
    }

    public void reload(int page) {
        loadUserDetail();
    }
}
