/*
 * Checks the cash history list inside the wallet's cash section, opened with ScreenTest's openCash
 * and read through the history fragment's private binding. stripe reads the colour of a row's
 * first grandchild so each payout's status colour can be compared with app colours, and an invoice
 * row is the parent of the view with id invoice. One test counts three payouts, checks their
 * colours, the hidden invoice of the third and the viewer intent the first one starts; the other
 * checks amount formats under the Italian locale and an account with no payouts.
 */
package com.almenix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.binding.RequestsBindingBase;

import java.util.Locale;

import org.junit.Test;

/** Cash history: payouts with their status colours and invoices; amounts and empty lists. */
public class WalletCashHistoryFragmentTest extends ScreenTest {

    private RecyclerView history() throws Exception {
        // Looked up on each call so it follows whichever activity the latest openCash created.
        return field(field(find(main.getSupportFragmentManager(), WalletCashHistoryFragment.class), "binding"), "recyclerView");
    }

    private static int stripe(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The stripe is the first child of the row's first child; its background has to be a
        // ColorDrawable or the cast fails.
        return ((ColorDrawable) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(0).getBackground()).getColor();
    }

    @Test
    public void payoutsShowTheirStatusColourAndOpenTheirInvoice() throws Exception {
        openCash("sess-rita");
        RecyclerView list = history();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(ContextCompat.getColor(main, R.color.medium_turquoise), stripe(list, 0));
        assertEquals(ContextCompat.getColor(main, R.color.dark_orchid), stripe(list, 1));
        assertEquals(ContextCompat.getColor(main, R.color.radical_red), stripe(list, 2));
        // The third payout offers no invoice, so its invoice row is GONE.
        assertEquals(View.GONE, ((View) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.invoice).getParent()).getVisibility());

        ((View) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.invoice).getParent()).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The data string doubles as the assert message, so a failure shows the whole URI.
        assertTrue(viewer.getDataString(), viewer.getDataString().startsWith("https://docs.google.com/viewerng/viewer?url="));
        // The invoice link reaches the viewer whole, its own query included.
        String invoice = viewer.getData().getQueryParameter("url");
        // getQueryParameter decodes the url parameter; finding both download and sig in it means
        // the invoice's own query was encoded into the viewer link rather than split off. The host
        // is the local test server on a port that varies per run.
        assertTrue(invoice, invoice.startsWith("http://127.0.0.1:") && invoice.endsWith("/media/invoice-1.pdf?download=1&sig=ab"));
    }

    @Test
    public void amountsFollowTheirFormatAndEmptyListsSayTheyAreEmpty() throws Exception {
        // Payouts use the locale's separators; the balance always a decimal comma and no grouping.
        Locale.setDefault(Locale.ITALY);
        // The default locale is restored in finally so later tests do not format with it, even
        // when an assert fails.
        try {
            openCash("sess-rita");
            // The amount is the third child of the invoice row's great-grandparent.
            TextView amount = (TextView) ((ViewGroup) history().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.invoice).getParent().getParent().getParent()).getChildAt(2);
            // Under the Italian locale the payout shows a decimal comma and the euro sign after a
            // space.
            assertEquals("150,00 €", amount.getText().toString());
        } finally {
            Locale.setDefault(Locale.US);
        }
        main.finish();
        openCash("sess-vera");
        RequestsBindingBase requests = field(find(main.getSupportFragmentManager(), WalletCashRequestFragment.class), "binding");
        // The balance reads 0,00 € with a comma although the locale is back to US, matching the
        // rule stated above.
        assertEquals("0,00 €", ((TextView) requests.mTotalAmountContainer.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, requests.mList.getVisibility());
        assertEquals(View.VISIBLE, requests.mBalanceText.getVisibility());
        RecyclerView payouts = history();
        assertEquals(0, payouts.getAdapter().getItemCount());
        // With no payouts the adapter is empty and titleView is visible.
        assertEquals(View.VISIBLE, ((View) field(field(find(main.getSupportFragmentManager(), WalletCashHistoryFragment.class), "binding"), "titleView")).getVisibility());
    }
}
