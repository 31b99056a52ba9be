/*
 * Opens the wallet tab for one session and reads the credit history fragment's binding and view
 * model by reflection. It checks two entries, that a refresh shows the loading indicator until it
 * hides again, and that the second entry's invoice row starts a view intent pointing at the local
 * server's invoice.
 */
package com.almenix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.almenix.R;

import org.junit.Test;

/** Credit history: the user's credit movements, each opening its invoice. */
public class WalletCreditHistoryFragmentTest extends ScreenTest {

    @Test
    public void theHistoryListsMovementsAndOpensAnInvoice() throws Exception {
        openWallet("sess-rita", null);
        WalletCreditHistoryFragment history = find(main.getSupportFragmentManager(), WalletCreditHistoryFragment.class);
        com.almenix.binding.CreditHistoryBinding binding = field(history, "binding");
        RecyclerView list = binding.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());

        // a refresh shows the loading indicator until the history is back
        View loading = field(binding, "loadingIndicator");
        ((com.almenix.viewmodel.CreditsHistoryViewModel) field(history, "historyModel")).refresh();
        // executePendingBindings applies the refresh to the views at once, so the indicator can be
        // checked before the looper runs.
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, loading.getVisibility());
        idleUntil(() -> loading.getVisibility() == View.GONE);

        View row = list.findViewHolderForAdapterPosition(1).itemView;
        ((View) row.findViewById(R.id.invoice).getParent()).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertTrue(viewer.getDataString(), viewer.getDataString().startsWith("https://docs.google.com/viewerng/viewer?url="));
        // The decoded url has to match the local host with any port and the invoice path, with
        // nothing after it.
        assertTrue(viewer.getData().getQueryParameter("url").matches("http://127.0.0.1:\\d+/media/invoice-2.pdf"));
    }
}
