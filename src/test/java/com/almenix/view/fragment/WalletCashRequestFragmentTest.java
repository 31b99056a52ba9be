/*
 * Opens the cash section for one session and checks the request fragment's binding: the balance
 * text, two requests in the list, and that tapping the first row's badge opens a dialog titled
 * with the coming-soon string.
 */
package com.almenix.view.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.binding.RequestsBindingBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Cash requests: the balance, the requests, and the coming-soon answer to a tap. */
public class WalletCashRequestFragmentTest extends ScreenTest {

    @Test
    public void theCashTabShowsTheBalanceAndRequestsATapSaysComingSoon() throws Exception {
        openCash("sess-rita");
        RequestsBindingBase page = field(find(main.getSupportFragmentManager(), WalletCashRequestFragment.class), "binding");
        // The balance keeps a decimal comma and no grouping, so it reads 1234,50 rather than
        // 1.234,50.
        assertEquals("1234,50 €", ((TextView) page.mTotalAmountContainer.getChildAt(1)).getText().toString());
        assertEquals(2, page.mList.getAdapter().getItemCount());

        RecyclerView.ViewHolder row = page.mList.findViewHolderForAdapterPosition(0);
        ((View) field(field(row, "binding"), "badge")).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.coming_soon_title), ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
    }
}
