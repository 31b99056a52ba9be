/*
 * Presents a PaymentRecord payout as a row with a status colour, a two-decimal amount and an
 * invoice link that opens in the Google Docs viewer. setPayout stores the record, then derives the
 * colour and keeps the invoice URL for the viewer.
 */
package com.almenix.viewmodel2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.almenix.R;
import com.almenix.model.PaymentRecord;
import com.almenix.account.base.BaseViewModel;

import java.text.DecimalFormat;
import java.util.Locale;

public class PayoutViewModel extends BaseViewModel {

    private PaymentRecord payout;
    private int colorRes;
    private String url;

    public PayoutViewModel(PaymentRecord payout) {
        setPayout(payout);
    }

    public void setPayout(PaymentRecord payout) {
        this.payout = payout;

        ObserverNotifier.notifyChange(this, 24);

        setStatusColor(payout.status);
        setUrl(payout.invoiceUrl);
    }

    /**
     * The cast throws ClassCastException if invoiceUrl is anything other than a String or null.
     */
    public void setUrl(Object invoiceUrl) {
        this.url = (String) invoiceUrl;
    }

    public int getColorRes() {
        return (colorRes == 0) ? R.color.white : colorRes;
    }

    public PaymentRecord getPayout() {
        return payout;
    }

    /**
     * "done" is medium_turquoise, "declined" is radical_red, and every other listed status is
     * dark_orchid. Unlisted statuses keep the previous value, which getColorRes turns into white
     * only while it is 0. A null status throws from the switch.
     */
    public void setStatusColor(String status) {
        switch (status) {
            case "default":
                colorRes = R.color.dark_orchid;
                break;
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
            case "done":
                colorRes = R.color.medium_turquoise;
                break;
        }

        ObserverNotifier.notifyChange(this, 47);
    }

    public String getFormattedAmount() {
        DecimalFormat df = (DecimalFormat)DecimalFormat.getInstance(Locale.getDefault());
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        return df.format(payout.value);
    }

    public void openDocumentViewer(View view) {
        // Percent-encodes the stored invoice URL into the viewer's query, so characters such as ?
        // and & in it stay inside the url parameter.
        Uri uri = Uri.parse("https://docs.google.com/viewerng/viewer?url=".concat(Uri.encode(url)));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "text/html");
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        view.getContext().startActivity(intent);
    }
}
