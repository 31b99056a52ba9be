/*
 * Keeps the wallet balance, the currency symbol and the list of cash conversion requests. refresh
 * starts the profile and request-list calls together. UserDetailCallback3 hands the profile to
 * setAccount, which reformats balance and symbol when the account has cash. CashRequestsCallback
 * hands the list to setRequests, which refills the list and notifies observers with the
 * "wallet_request_list" tag.
 */
package com.almenix.viewmodel;

import com.almenix.App;
import com.almenix.data.repository.UsersEndpoint;
import com.almenix.data.repository.WalletsEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.ConversionRecord;
import com.almenix.model.PublicProfile;
import com.almenix.model.TaggedValue;
import com.almenix.utils.AppUtils;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WalletRequestsModel extends BaseViewModel {

    /**
     * Shown until a profile with cash arrives; setBalance then replaces it with a two-decimal
     * string.
     */
    private String balance = "0";
    /**
     * Default symbol, kept until setAccount finds cash data.
     */
    private String currencySymbol = "\u20ac";
    private boolean hasMore;
    private PublicProfile account;
    private List<ConversionRecord> requests;
    private PreferencesHelper preferences;

    public WalletRequestsModel() {

        preferences = PreferencesProvider.getPreferences(App.getInstance());
        requests = new ArrayList<>();

    }

    private void loadUserDetail(){
        setLoading(true);

        RetrofitProvider.createService(UsersEndpoint.class)
                .detail(RequestHeaders.authHeaders(preferences.getString("token", ""))).enqueue(new UserDetailCallback3(this));

    }

    private void loadCashRequests(){
        setLoading(true);

        RetrofitProvider.createService(WalletsEndpoint.class)
                .cashRequests(RequestHeaders.authHeaders(preferences.getString("token", ""))).enqueue(new CashRequestsCallback(this));

    }

    public List<ConversionRecord> getRequests() {
        return this.requests;
    }

    public void refresh() {

        // Both requests are enqueued without waiting and may finish in either order; each callback
        // clears the busy flag on its own.
        loadUserDetail();
        loadCashRequests();

    }

    private void updateRequests(List<ConversionRecord> list){


        requests.clear();

        requests.addAll(list);

        // Set true only when the list is empty: 0 requests give true and 4 give false.
        setHasMore(list.size() <= 0);

        setChanged();
        notifyObservers(new TaggedValue("wallet_request_list"));
    }

    public void setRequests(List<ConversionRecord> list) {

        updateRequests(list);

    }

    public boolean hasMore() {
        return this.hasMore;
    }

    public String getBalance() {
        return this.balance;
    }

    public void setAccount(PublicProfile account) {
        this.account = account;
        notifyPropertyChanged(94);

        // When isNonEmpty rejects account.cash, balance and symbol keep their previous values.
        if(AppUtils.isNonEmpty(account.cash)) {

            setBalance(account.cash.amount.floatValue());
            setCurrencySymbol(account.cash.currency.symbol);

        }

    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        notifyPropertyChanged(80);
    }

    public void setBalance(float balance) {
        // Starts from the default locale's symbols and then overwrites both separators, so the
        // comma and dot do not depend on the device locale.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());

        decimalFormatSymbols.setDecimalSeparator(',');
        decimalFormatSymbols.setGroupingSeparator('.');

        // The pattern "0.00" always prints two decimals and has no grouping, so the grouping
        // separator never appears: 1234.5f becomes "1234,50" and 0f becomes "0,00".
        this.balance = new DecimalFormat("0.00", decimalFormatSymbols).format(balance);

        notifyPropertyChanged(29);
    }

    public String getCurrencySymbol() {
        return this.currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
        notifyPropertyChanged(65);
    }
}
