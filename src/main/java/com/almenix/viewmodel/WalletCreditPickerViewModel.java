/*
 * Backs a screen for converting wallet credits. refresh resets the selection to 0 and starts two
 * requests: one for the user's profile, which supplies the balance, and one for the table of
 * credit packages. When setConversions receives a package list, it also derives minCredits, the
 * smallest package value, which clamps the selected amount and gates canConvert. onConvertClicked
 * submits the clamped amount with the conversion type, and openCreditPicker hands the loaded
 * packages to observers.
 */
package com.almenix.viewmodel;

import com.almenix.viewmodel2.ObserverNotifier;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.almenix.data.repository.UsersEndpoint;
import com.almenix.data.repository.WalletsEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.CreditPackage;
import com.almenix.model.Credits;
import com.almenix.model.PublicProfile;
import com.almenix.model.TaggedValue;
import com.almenix.utils.AppUtils;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;

public class WalletCreditPickerViewModel extends BaseViewModel {

    private Context context;
    private Activity activity;
    private PreferencesHelper preferences;

    private List<CreditPackage> conversions;

    /**
     * Starts at 50 and is replaced by the smallest package value whenever a package list arrives.
     */
    private float minCredits = 50f;
    private PublicProfile userDetail;
    private int selectedCredits;
    private String conversionType = "AmazonIt";

    public WalletCreditPickerViewModel(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        preferences = PreferencesProvider.getPreferences(this.context);

        conversions = new ArrayList<>();
    }

    private void loadConversions() {
        RetrofitProvider.createService(WalletsEndpoint.class)
                .conversions(RequestHeaders.authHeaders(preferences.getString("token", "")))
                .enqueue(new ChannelListCallback2(this));
    }

    private void loadUserDetail() {
        RetrofitProvider.createService(UsersEndpoint.class)
                .detail(RequestHeaders.authHeaders(preferences.getString("token", "")))
                .enqueue(new DetailCallback(this));
    }

    void setConversions(List<CreditPackage> entries) {
        this.conversions.clear();
        this.conversions.addAll(entries);

        setChanged();
        // The list event is sent before the minimum is recomputed, so observers reacting to it
        // still see the previous minCredits.
        notifyObservers(new TaggedValue("wallet_credit_conversion_list"));

        // update min amount
        updateMinCredits(entries);
    }

    void setUserDetail(PublicProfile data) {
        this.userDetail = data;
        ObserverNotifier.notifyChange(this, 63);
    }

    private void submitConversion() {
        // Sends the clamped value shown by getSelectedCreditsLabel.
        final Credits credits = new Credits(getSelectedCreditsLabel(), conversionType);

        RetrofitProvider.createService(WalletsEndpoint.class)
                .convertCredits(RequestHeaders.authHeaders(preferences.getString("token", "")), credits)
                .enqueue(new AnalyticsLogCallback(this));
    }

    private void updateMinCredits(List<CreditPackage> entries) {
        CreditPackage minPackage = null;

        // Starting from Integer.MAX_VALUE, any package is smaller. With an empty list the value
        // stays there on both paths, because the stream path's NoSuchElementException is caught,
        // and minCredits takes that large value.
        float minValue = Integer.MAX_VALUE;
        // Streams need API level 24, so older devices take the loop, which finds the same minimum.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
            try {
                // Example: packages of 100, 50 and 200 credits give a minimum of 50.
                minPackage = entries.stream()
                .min(Comparator.comparing(CreditPackage::getCredits))
                .orElseThrow(NoSuchElementException::new);

                minValue = minPackage.getCredits();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            for (CreditPackage p : entries) {
                if (p.getCredits() < minValue) {
                    minValue = p.getCredits();
                }
            }
        }

        // set min threshold
        minCredits = minValue;

        ObserverNotifier.notifyChange(this, 7);
    }

    public void refresh() {
        // reset selection
        setSelectedCredits(0);

        // update balance
        loadUserDetail();

        // load conversion table
        loadConversions();
    }

    public void openCreditPicker(View view) {

        // bubble event
        setChanged();
        // The event carries the live conversions list, which setConversions refills in place.
        notifyObservers(new TaggedValue("navigation_wallet_credit_picker", conversions));
    }

    public String getSelectedCreditsLabel() {
        int currentCredits = selectedCredits;

        // Example: with minCredits 50, a selection of 0 or 30 shows 50 and a selection of 80 shows
        // 80; a fractional minimum such as 49.5 is truncated to 49 by the cast.
        if(currentCredits <= (int) minCredits) {
            currentCredits = (int) minCredits;
        }

        return String.valueOf(currentCredits);
    }

    public void setSelectedCredits(int credits) {
        this.selectedCredits = credits;

        ObserverNotifier.notifyChange(this, 74);
    }

    public String getBalance() {
        // Without a loaded profile the balance is the string 0; once a profile is loaded,
        // wallet.balance is returned as received.
        return userDetail != null ? userDetail.wallet.balance : "0";
    }

    public void onConvertClicked(View view) {
        submitConversion();
    }

    public Boolean canConvert() {
        // Example: with minCredits 50, a profile holding 50 credits cannot convert and one holding
        // 51 can, because the comparison is strict; a missing profile counts as 0.
        long currentCredits = AppUtils.isNonEmpty(userDetail) ? userDetail.credits : 0;
        return currentCredits > (int) minCredits;
    }

    public List<CreditPackage> getConversions() {
        return conversions;
    }
}
