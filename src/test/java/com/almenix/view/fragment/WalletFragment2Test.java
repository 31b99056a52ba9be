/*
 * Drives the wallet tab's sub-tabs through WalletFragment2's private binding. The first test opens
 * on credits, taps the label Cash to swap WalletCreditFragment for WalletFragment and check
 * divider and footer visibility, then taps Credits to swap back. Another session sees
 * contentLayout gone and the Cash label not shown, and a state bundle with the tab index set to 1
 * opens straight on the cash fragment.
 */
package com.almenix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.View;

import com.almenix.binding.BaseMainActivityBinding;

import org.junit.Test;

/** The wallet tab switches between credits and cash; cash is offered to verified users only. */
public class WalletFragment2Test extends ScreenTest {

    @Test
    public void theWalletOpensOnCreditsAndSwitchesToCash() throws Exception {
        BaseMainActivityBinding wallet = field(openWallet("sess-rita", null), "binding");
        assertNotNull(find(main.getSupportFragmentManager(), WalletCreditFragment.class));
        assertEquals(View.VISIBLE, ((View) field(wallet, "contentLayout")).getVisibility());

        withText(wallet.getRoot(), "Cash").performClick();
        settle();
        assertNotNull(find(main.getSupportFragmentManager(), WalletFragment.class));
        // The credit fragment has to be removed or detached, not just hidden, since find skips
        // only fragments that are not added or are detached.
        assertNull(find(main.getSupportFragmentManager(), WalletCreditFragment.class));
        assertEquals(View.VISIBLE, wallet.divider.getVisibility());
        assertEquals(View.GONE, wallet.footer.getVisibility());

        withText(wallet.getRoot(), "Credits").performClick();
        settle();
        assertNotNull(find(main.getSupportFragmentManager(), WalletCreditFragment.class));
    }

    @Test
    public void cashIsHiddenFromUnverifiedUsers() throws Exception {
        BaseMainActivityBinding wallet = field(openWallet("sess-ugo", null), "binding");
        assertEquals(View.GONE, ((View) field(wallet, "contentLayout")).getVisibility());
        assertFalse(withText(wallet.getRoot(), "Cash").isShown());
    }

    @Test
    public void theSubTabIsRestoredFromTheTabIndex() throws Exception {
        Bundle state = new Bundle();
        // The key has to match exactly; the checks below show that 1 selects cash.
        state.putInt("com.almenix.TAB_INDEX", 1);
        openWallet("sess-rita", state);
        assertNotNull(find(main.getSupportFragmentManager(), WalletFragment.class));
        assertNull(find(main.getSupportFragmentManager(), WalletCreditFragment.class));
    }
}
