/*
 * Loads the user's credit transactions into one list that the UI reads through getCreditHistory.
 * loadCreditsHistory, which refresh also calls, sets loading and sends an authenticated request.
 * CreditsHistoryCallback then clears loading and calls updateCreditHistory, which swaps the list
 * contents and tells observers through the wallet_credit_history_list tag.
 */
package com.almenix.viewmodel;

import com.almenix.App;
import com.almenix.data.repository.UsersEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.CreditTransaction;
import com.almenix.model.TaggedValue;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class CreditsHistoryViewModel extends BaseViewModel {

    private PreferencesHelper preferences;

    private List<CreditTransaction> creditHistory;

    public CreditsHistoryViewModel() {
        // The token comes from preferences obtained through the App instance, so the constructor
        // needs no Context argument.
        preferences = PreferencesProvider.getPreferences(App.getInstance());

        creditHistory = new ArrayList<>();
    }

    public void loadCreditsHistory() {
        // show loading
        setLoading(true);

        RetrofitProvider.createService(UsersEndpoint.class)
                .creditsHistory(RequestHeaders.authHeaders(preferences.getString("token", "")))
                .enqueue(new CreditsHistoryCallback(this));

    }

    public void refresh() {
        loadCreditsHistory();
    }

    void updateCreditHistory(List<CreditTransaction> entries) {
        // The list is emptied and refilled in place rather than replaced, so a caller holding the
        // object from getCreditHistory sees the new entries.
        this.creditHistory.clear();
        this.creditHistory.addAll(entries);

        setChanged();
        notifyObservers(new TaggedValue("wallet_credit_history_list"));
    }

    public List<CreditTransaction> getCreditHistory() {
        return creditHistory;
    }
}
