/*
 * Drives the pricing page reached from the payment screen with Robolectric. openPricing signs in,
 * builds PaymentActivity, clicks the payment fragment's second button and returns the pricing
 * fragment's binding, read through ScreenTest's reflective field and find helpers. row, toggle and
 * price walk fixed child indexes under that binding's actionBar container, so any change to the
 * row layout shifts every one of them. One test sets a price, taps the page's third control,
 * reopens the screen and expects the values back, so that tap has to persist them. The other
 * checks the row order, that a comma decimal empties the field and that switching a channel off
 * zeroes its prices.
 */
package com.almenix.view.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.almenix.binding.DraftLayoutBinding;
import com.almenix.view.activity.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Prices per channel and event: set, parsed and saved to the server. */
public class PaymentPricingFragmentTest extends ScreenTest {

    /**
     * Kept so the first test can finish this activity before openPricing builds a new one for the
     * same session.
     */
    private PaymentActivity screen;

    private DraftLayoutBinding openPricing(String session) throws Exception {
        signIn(session);
        screen = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        // The payment fragment has to exist before its binding is read on the next line, so the
        // main looper is run first.
        settle();
        ((View) field(field(find(screen.getSupportFragmentManager(), PaymentFragment.class), "binding"), "mButtonSecond")).performClick();
        // The pricing fragment is only added once the click has been processed, which is why the
        // looper runs again before find.
        settle();
        return field(find(screen.getSupportFragmentManager(), PaymentPricingFragment.class), "binding");
    }

    /** The channel's row, found by the name it shows. */
    private static ViewGroup row(DraftLayoutBinding page, String channel) {
        for (int i = 0; i < page.actionBar.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) page.actionBar.getChildAt(i);
            // A row's first child holds the channel name at index 1, and the text must match
            // exactly, case included.
            if (((TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(1)).getText().toString().equals(channel)) return row;
        }
        // Fails the test instead of returning null, so a renamed channel shows up as a clear
        // error.
        throw new AssertionError("no row for " + channel);
    }

    private static Switch toggle(ViewGroup row) {
        // The switch is child 1 of the first child of the row's second child; these indexes mirror
        // the row layout.
        return (Switch) ((ViewGroup) ((ViewGroup) row.getChildAt(1)).getChildAt(0)).getChildAt(1);
    }

    /** The price field of the event at position i, in the order the server lists them. */
    private static EditText price(ViewGroup row, int i) {
        ViewGroup events = (ViewGroup) ((ViewGroup) row.getChildAt(1)).getChildAt(1);
        return (EditText) ((ViewGroup) ((ViewGroup) ((ViewGroup) events.getChildAt(i)).getChildAt(0)).getChildAt(0)).getChildAt(1);
    }

    @Test
    public void aUserPricesInstagramStoriesAndTheServerKeepsIt() throws Exception {
        DraftLayoutBinding page = openPricing("sess-vera");
        ViewGroup instagram = row(page, "Instagram");
        instagram.getChildAt(0).performClick();
        toggle(instagram).performClick();
        settle();
        // Only the second event is changed, so the reopened page can show both the saved value and
        // the untouched first one, which reads 0.0.
        price(instagram, 1).setText("12.5");
        ((ViewGroup) page.actionBar.getParent()).getChildAt(2).performClick();
        settle();
        // The activity is finished first, so the values seen after the second openPricing cannot
        // come from this instance.
        screen.finish();

        instagram = row(openPricing("sess-vera"), "Instagram");
        assertEquals(true, toggle(instagram).isChecked());
        assertEquals("12.5", price(instagram, 1).getText().toString());
        assertEquals("0.0", price(instagram, 0).getText().toString());
    }

    @Test
    public void onlyDotDecimalsParseAndSwitchingAChannelOffZeroesItsPrices() throws Exception {
        DraftLayoutBinding page = openPricing("sess-rita");
        // The plans show in the order the server lists them.
        assertEquals(page.actionBar.getChildAt(0), row(page, "Instagram"));
        assertEquals(page.actionBar.getChildAt(1), row(page, "Facebook page"));
        ViewGroup instagram = row(page, "Instagram");
        assertEquals("40.0", price(instagram, 0).getText().toString());
        price(instagram, 0).setText("12,5");
        settle();
        // The comma decimal does not parse, and once the looper has run the field is empty rather
        // than keeping the typed text.
        assertEquals("", price(instagram, 0).getText().toString());
        toggle(instagram).performClick();
        settle();
        // The channel starts switched on for this session, so one click turns it off, and
        // afterwards its second event's price reads 0.0.
        assertEquals(false, toggle(instagram).isChecked());
        assertEquals("0.0", price(instagram, 1).getText().toString());
    }
}
