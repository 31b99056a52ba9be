/*
 * Keeps the user's cash payment history. refresh starts the request with the saved "token" as
 * auth, and CashHistoryCallback returns the list through the static deliverHistory bridge.
 * setHistory then refills the one list instance, sets the no-events flag and notifies observers
 * with the "wallet_cash_history_list" tag.
 */
package com.almenix.viewmodel;

import com.almenix.App;
import com.almenix.data.repository.WalletsEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.PaymentRecord;
import com.almenix.model.TaggedValue;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class WalletHistoryModel extends BaseViewModel {

    private boolean noEvents;
    private List<PaymentRecord> history;
    private PreferencesHelper preferences;

    public WalletHistoryModel() {

        preferences = PreferencesProvider.getPreferences(App.getInstance());
        // Created once and only refilled, never replaced, so getHistory always returns the same
        // list object.
        history = new ArrayList<>();

    }

    // Lets the response callback reach the private list update.
    static void deliverHistory(WalletHistoryModel model, List<PaymentRecord> list) {
        model.setHistory(list);
    }

    private void loadCashHistory(){
        setLoading(true);

        RetrofitProvider.createService(WalletsEndpoint.class)
                .cashHistory(RequestHeaders.authHeaders(preferences.getString("token", ""))).enqueue(new CashHistoryCallback(this));

    }

    public List<PaymentRecord> getHistory() {
        return this.history;
    }

    public void refresh() {

        loadCashHistory();

    }

    public boolean hasNoEvents() {
        return this.noEvents;
    }

    private void setHistory(List<PaymentRecord> list) {

        // Cleared before refilling, so a refresh replaces the old records instead of appending to
        // them.
        history.clear();

        history.addAll(list);

        // The flag is true only for an empty list: 0 records give true and 3 give false.
        setHasMore(list.size() <= 0);

        setChanged();
        notifyObservers(new TaggedValue("wallet_cash_history_list"));

    }

    public void setHasMore(boolean noEvents) {
        this.noEvents = noEvents;
        notifyPropertyChanged(80);
    }

    public void clearHistory() {
    }
}
