/*
 * Wraps a CreditPackage for display, notifying observers whenever it is replaced and showing its
 * credit count as locale-formatted text.
 */
package com.almenix.viewmodel2;

import com.almenix.model.CreditPackage;
import com.almenix.account.base.BaseViewModel;

import java.text.NumberFormat;
import java.util.Locale;

public class AmountViewModel extends BaseViewModel {


    private CreditPackage amount;

    public AmountViewModel(CreditPackage amount) {


        setAmount(amount);
    }

    public void setAmount(CreditPackage amount) {
        this.amount = amount;

        ObserverNotifier.notifyChange(this, 74);
    }

    public CreditPackage getAmount() {
        return amount;
    }


    /**
     * Uses the device's default locale on each call, so 1500 credits reads "1,500" in English and
     * "1.500" in German.
     */
    public String getFormattedValue() {
        NumberFormat decimalFormat = NumberFormat.getInstance(Locale.getDefault());

        return  decimalFormat.format(amount.credits);
    }
}
