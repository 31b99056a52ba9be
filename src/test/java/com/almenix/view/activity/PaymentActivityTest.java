/*
 * Opens PaymentActivity for a signed-in session, lets the requests answer, and then inspects its
 * fragment manager. A verified session gets the billing info fragment and can switch to pricing.
 * An unverified one gets no info fragment, only an alert titled with the not-verified string.
 */
package com.almenix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.almenix.R;
import com.almenix.view.fragment.PaymentFragment;
import com.almenix.view.fragment.PaymentInfoFragment;
import com.almenix.view.fragment.PaymentPricingFragment;
import com.almenix.view.fragment.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The payment screen: billing info for verified users (else an alert), or the pricing. */
public class PaymentActivityTest extends ScreenTest {

    private PaymentActivity open(String session) throws Exception {
        signIn(session);
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        // Settling lets the user's verification state load before the tests look for fragments or
        // the alert.
        settle();
        return screen;
    }

    @Test
    public void aVerifiedUserGetsTheBillingInfoAndCanSwitchToPricing() throws Exception {
        PaymentActivity screen = open("sess-vera");
        assertNotNull(find(screen.getSupportFragmentManager(), PaymentInfoFragment.class));
        PaymentFragment hub = find(screen.getSupportFragmentManager(), PaymentFragment.class);
        ((View) field(field(hub, "binding"), "mButtonSecond")).performClick();
        settle();
        assertNotNull(find(screen.getSupportFragmentManager(), PaymentPricingFragment.class));
        // Pricing replaces the info fragment rather than stacking on top of it.
        assertNull(find(screen.getSupportFragmentManager(), PaymentInfoFragment.class));
    }

    @Test
    public void anUnverifiedUserIsToldBillingNeedsVerification() throws Exception {
        PaymentActivity screen = open("sess-ugo");
        assertNull(find(screen.getSupportFragmentManager(), PaymentInfoFragment.class));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.payment_user_notverified_title), shadowOf(alert).getTitle().toString());
    }
}
