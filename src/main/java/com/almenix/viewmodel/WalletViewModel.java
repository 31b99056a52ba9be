/*
 * Holds a fetched public profile and tracks which wallet, cash or credit, is selected. reload
 * fetches the profile through UserDetailCallback4, whose setUser stores it and sets cashSelected
 * from its verified flag. The open methods set the credit flag and then post a navigation tag.
 * Each selection setter calls ObserverNotifier with its own property id so bound views refresh.
 */
package com.almenix.viewmodel;

import com.almenix.viewmodel2.ObserverNotifier;
import com.almenix.App;
import com.almenix.data.repository.UsersEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.PublicProfile;
import com.almenix.model.TaggedValue;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

public class WalletViewModel extends BaseViewModel {
    private PreferencesHelper prefs;

    public PublicProfile user;

    public WalletViewModel() {
        prefs = PreferencesProvider.getPreferences(App.getInstance().asContext());
    }

    private void loadUser() {
        RetrofitProvider.createService(UsersEndpoint.class).detail(RequestHeaders.authHeaders(prefs.getString("token", ""))).enqueue(new UserDetailCallback4(this));
    }

    public boolean isVerified() {
        // Returns false while no profile has loaded, so it can be called before reload finishes.
        return user != null && user.verified;
    }


    public void openCashWallet() {
        // The flag is set before the navigation tag is posted, so observers reading
        // getCreditSelected see the new value. cashSelected is left unchanged.
        setCreditSelected(false);
        setChanged();
        notifyObservers(new TaggedValue("navigation_wallet_cash"));
    }

    public void openCreditWallet() {
        setCreditSelected(true);
        setChanged();
        notifyObservers(new TaggedValue("navigation_wallet_credit"));
    }


    public void reload() {
        loadUser();
    }

    public void setUser(PublicProfile user) {
        this.user = user;
        setCashSelected(user.verified);
    }

    public boolean creditSelected;

    public boolean getCreditSelected() {
        return creditSelected;
    }

    public boolean cashSelected;

    public void setCashSelected(boolean cashSelected) {
        this.cashSelected = cashSelected;
        // notify bound views of the property change
        ObserverNotifier.notifyChange(this, 39);
    }

    public void setCreditSelected(boolean creditSelected) {
        this.creditSelected = creditSelected;
        ObserverNotifier.notifyChange(this, 60);
    }
}
