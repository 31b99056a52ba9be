/*
 * Presents a ConversionRecord as a list row with a status colour, a date range, a two-decimal
 * amount and a navigation click. setContract stores the record first and then derives the colour
 * and the DateRange from it. The record and its status must therefore be non-null.
 */
package com.almenix.viewmodel2;

import com.almenix.R;
import com.almenix.model.ConversionRecord;
import com.almenix.model.DateRange;
import com.almenix.model.TaggedValue;
import com.almenix.utils.AppUtils;
import com.almenix.account.base.BaseViewModel;

import java.text.DecimalFormat;
import java.util.Locale;

public class ContractViewModel extends BaseViewModel {

    public ConversionRecord contract;

    private int colorRes;

    public DateRange dateRange;

    public ContractViewModel(ConversionRecord contract) {

        setContract(contract);
    }

    public void setContract(ConversionRecord contract) {
        this.contract = contract;
        ObserverNotifier.notifyChange(this, 44);

        setStatusColor(contract.status);
        setDateRange(new DateRange(contract.startDate, contract.endDate));
    }

    /**
     * Statuses the switch does not list leave colorRes unchanged, and while it is still 0 this
     * returns white.
     */
    public int getElementColor() {
        return (colorRes == 0) ? R.color.white : colorRes;
    }

    public String getDateRangeText() {

        if (this.contract == null || this.contract.startDate == null || this.contract.endDate == null) {
            return "";
        }

        // Each date goes through AppUtils.convertDateFormat with the patterns yyyy/MM/dd and
        // dd/MM/yyyy, and the two results are joined by " - ". A missing record or date gives an
        // empty string instead.
        return AppUtils.convertDateFormat(this.contract.startDate, "yyyy/MM/dd", "dd/MM/yyyy") +
                " - " + AppUtils.convertDateFormat(this.contract.endDate, "yyyy/MM/dd", "dd/MM/yyyy");
    }

    public ConversionRecord getContract() {
        return contract;
    }

    /**
     * Always shows two fraction digits with the default locale's separators, so in English 12.5
     * becomes "12.50" and 3.456 rounds to "3.46".
     */
    public String getFormattedAmount() {
        DecimalFormat df = (DecimalFormat)DecimalFormat.getInstance(Locale.getDefault());
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        return df.format(contract.value);
    }


    public void onNavigateClick() {
        setChanged();
        notifyObservers(new TaggedValue("navigation_new_activity", contract.campaignId));
    }

    /**
     * A switch on a null status throws NullPointerException. Unlisted statuses keep the previous
     * colour. "declined" uses radical_red, and the four other listed statuses share dark_orchid.
     */
    public void setStatusColor(String status) {
        switch (status) {
            case "requested":
                colorRes = R.color.dark_orchid;
                break;
            case "external":
                colorRes = R.color.dark_orchid;
                break;
            case "to_check":
                colorRes = R.color.dark_orchid;
                break;
            case "pending":
                colorRes = R.color.dark_orchid;
                break;
            case "declined":
                colorRes = R.color.radical_red;
                break;
        }

        ObserverNotifier.notifyChange(this, 47);
    }

    public void setDateRange(DateRange dateRange) {
        this.dateRange = dateRange;
        ObserverNotifier.notifyChange(this, 17);
    }
}
