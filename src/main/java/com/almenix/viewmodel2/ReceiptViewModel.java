/*
 * Presents a CreditTransaction as a row with locale-formatted credits, a colour by sign, a date
 * without the time, and an invoice link opened in the Google Docs viewer.
 */
package com.almenix.viewmodel2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.almenix.R;
import com.almenix.model.CreditTransaction;
import com.almenix.utils.AppUtils;
import com.almenix.account.base.BaseViewModel;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ReceiptViewModel extends BaseViewModel {

    private CreditTransaction receipt;
    private int colorRes;

    public ReceiptViewModel(CreditTransaction receipt) {
        setReceipt(receipt);
    }

    public void setReceipt(CreditTransaction receipt) {
        this.receipt = receipt;

        ObserverNotifier.notifyChange(this, 24);

        setAmountColor(receipt.credits);
    }

    public int getColorRes() {
        return (colorRes == 0) ? R.color.white : colorRes;
    }

    /**
     * Formats with the default locale on every call, so 1234 credits reads "1,234" in English.
     */
    public String getAmount() {
        NumberFormat decimalFormat = NumberFormat.getInstance(Locale.getDefault());

        return  decimalFormat.format(receipt.credits);
    }

    public String getDate() {
        String data = "";
        // Returns an empty string when AppUtils rejects the receipt or its date, and again if the
        // date does not match the pattern.
        if(!AppUtils.isNonEmpty(receipt) || !AppUtils.hasContent(receipt.date)) return data;

        // The input must be in dd/MM/yyyy HH:mm. The time part is parsed and then dropped when the
        // date is re-formatted as dd/MM/yyyy, and both formats use the default locale and time
        // zone.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        Date date = null;
        try {
            date = dateFormat.parse(receipt.date);
        } catch (ParseException e) {
            e.printStackTrace();

            return data;
        }
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        data = dateFormat.format(date);

        return data;
    }

    public CreditTransaction getReceipt() {
        return receipt;
    }

    public void setAmountColor(int amount) {
        // Zero credits take the non-negative colour, dark_orchid, and negative amounts take
        // medium_turquoise.
        if (amount >= 0) {
            colorRes = R.color.dark_orchid;
        } else {
            colorRes = R.color.medium_turquoise;
        }

        ObserverNotifier.notifyChange(this, 47);
    }

    public void openDocumentViewer(View view) {
        Uri uri = Uri.parse("https://docs.google.com/viewerng/viewer?url=".concat(Uri.encode(receipt.invoice)));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "text/html");
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        view.getContext().startActivity(intent);
    }
}
