/*
 * Presents a Campaign2 as a row. Its status becomes the title, its interests become a comma-joined
 * details line, and a click asks observers to open a new activity for its campaignId. A static
 * helper sets a status badge background on any TextView.
 */
package com.almenix.viewmodel2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.model.Campaign2;
import com.almenix.model.TaggedValue;
import com.almenix.utils.AppUtils;
import com.almenix.account.base.BaseViewModel;

import java.util.List;

public class PaymentViewModel extends BaseViewModel {
    public String title;
    public String details;
    public Campaign2 payment;

    private String tag = PaymentViewModel.class.getSimpleName();

    public PaymentViewModel(Campaign2 payment, Context context) {

        setPayment(payment);
    }

    /**
     * Only "new", "active" and "closed" set a drawable. Any other non-empty status leaves the
     * current background in place, while a status that AppUtils.isNonEmpty rejects clears it.
     */
    public static void applyStatusBackground(TextView view, String status) {
        if(AppUtils.isNonEmpty(status)) {
            switch (status) {
                case "new":
                    view.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.status_new));
                    break;
                case "active":
                    view.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.status_active));
                    break;
                case "closed":
                    view.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.status_closed));
                    break;
            }
        } else
            view.setBackground(null);
    }

    public Campaign2 getPayment() {
        return payment;
    }

    /**
     * Both getters return an empty string in place of whatever AppUtils.isNonEmpty rejects, so
     * bound text never receives null.
     */
    public String getDetails() {
        return AppUtils.isNonEmpty(details) ? details : "";
    }

    public String getTitle() {
        return AppUtils.isNonEmpty(title) ? title : "";
    }

    public void setPayment(Campaign2 payment) {
        this.payment = payment;

        ObserverNotifier.notifyChange(this, 34);

        // The title is the payment's status string, not a separate name field.
        setTitle(payment.status);
        setDetails(payment.interests);
    }

    public void setTitle(String title) {
        this.title = title;

        ObserverNotifier.notifyChange(this, 43);
    }

    public void setDetails(List<String> interests) {
        StringBuilder details = new StringBuilder();

        if(interests != null) {
            // Puts ", " between items, so ["a", "b", "c"] becomes "a, b, c". A null or empty list
            // gives an empty string.
            for (int i = 0; i < interests.size(); i++) {
                if (i == 0)
                    details.append(interests.get(i));
                else
                    details.append(", ").append(interests.get(i));
            }
        }

        this.details = details.toString();

        ObserverNotifier.notifyChange(this, 93);
    }

    public void onNewActivityClick(View view) {
        setChanged();
        notifyObservers(new TaggedValue("navigation_new_activity", payment.campaignId));
    }
}
