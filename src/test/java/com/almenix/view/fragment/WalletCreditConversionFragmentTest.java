/*
 * Exercises the credit conversion page on the wallet tab, opened with openWallet and read through
 * the conversion fragment's private binding. selectedCredits and convertButton pick children of
 * that binding by index, and mTitle holds the balance. The tests pick the largest value in the
 * picker dialog and convert it, then check the new balance, the disabled button and the credit
 * history with its invoice. They also cover a balance equal to the smallest package, a conversion
 * without a pick, and tearing the activity down as the packages arrive.
 */
package com.almenix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.binding.BaseMainActivityBinding;
import com.almenix.binding.TermsBindingBase;
import com.almenix.model.CreditTransaction;
import com.almenix.view.activity.MainActivity;

import java.time.Duration;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Converting credits: the packages, the picker, the conversion and the history it leaves. */
public class WalletCreditConversionFragmentTest extends ScreenTest {

    private TermsBindingBase conversionPage() throws Exception {
        return field(find(main.getSupportFragmentManager(), WalletCreditConversionFragment.class), "binding");
    }

    private static TextView selectedCredits(TermsBindingBase page) {
        return (TextView) page.mContainer.getChildAt(0);
    }

    private static View convertButton(TermsBindingBase page) {
        // The convert button is the third child of mListContainer.
        return ((ViewGroup) page.mListContainer).getChildAt(2);
    }

    @Test
    public void aUserPicksAPackageConvertsAndTheHistoryGainsIt() throws Exception {
        openWallet("sess-rita", null);
        TermsBindingBase page = conversionPage();
        assertEquals(2, page.mList.getAdapter().getItemCount());
        assertEquals("120", page.mTitle.getText().toString());

        page.mContainer.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = picker.findViewById(R.id.dialog_value_picker);
        // Setting the wheel to its maximum selects the largest amount the dialog offers, which
        // shows as 100 below.
        wheel.setValue(wheel.getMaxValue());
        picker.findViewById(R.id.dialog_confirm).performClick();
        settle();
        assertEquals("100", selectedCredits(page).getText().toString());

        assertTrue(convertButton(page).isEnabled());
        convertButton(page).performClick();
        settle();
        // The balance drops by the converted amount, 120 - 100 = 20, and the button turns off
        // afterwards.
        assertEquals("20", page.mTitle.getText().toString());
        assertFalse(convertButton(page).isEnabled());

        // Opening the credits again shows the history with the conversion on top.
        BaseMainActivityBinding wallet = field(find(main.getSupportFragmentManager(), WalletFragment2.class), "binding");
        // The subtitle tap moves to the cash section, as in openCash, and the title tap returns to
        // credits.
        wallet.subtitleText.performClick();
        settle();
        wallet.titleText.performClick();
        settle();
        RecyclerView history = field(field(find(main.getSupportFragmentManager(), WalletCreditHistoryFragment.class), "binding"), "recyclerView");
        // The adapter's private items list is read directly; the conversion is at index 0 as -100
        // credits among three entries.
        List<CreditTransaction> items = field(history.getAdapter(), "items");
        assertEquals(3, items.size());
        assertEquals(-100, items.get(0).credits);
        // The conversion's invoice is its own and names its credits.
        String invoice = new OkHttpClient().newCall(new Request.Builder().url(items.get(0).invoice).build()).execute().body().string();
        assertTrue(invoice, invoice.contains("Converted 100 credits"));
    }

    @Test
    public void onlyMoreThanTheSmallestPackageConverts() throws Exception {
        // 50 credits with a smallest package of 50: the picker shows the minimum, converting is off.
        openWallet("sess-ugo", null);
        TermsBindingBase page = conversionPage();
        assertEquals("50", page.mTitle.getText().toString());
        // Balance and starting pick are both 50 here; the disabled button shows that an amount
        // equal to the smallest package does not convert.
        assertEquals("50", selectedCredits(page).getText().toString());
        assertFalse(convertButton(page).isEnabled());
    }

    @Test
    public void convertingWithoutPickingConvertsTheAmountShown() throws Exception {
        openWallet("sess-rita", null);
        TermsBindingBase page = conversionPage();
        // Without a pick the shown amount is 50, and converting it takes the balance from 120 to
        // 70.
        assertEquals("50", selectedCredits(page).getText().toString());
        convertButton(page).performClick();
        settle();
        assertEquals("70", page.mTitle.getText().toString());
    }

    @Test
    public void leavingTheAppAsThePackagesArriveMeasuresNothingLater() throws Exception {
        signIn("sess-rita");
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        main = started.get();
        main.openDestination(1, null, null);
        // Waits until the fragment exists and its adapter holds both packages, so the teardown
        // happens right after they arrive.
        idleUntil(() -> find(main.getSupportFragmentManager(), WalletCreditConversionFragment.class) != null
                && conversionPage().mList.getAdapter().getItemCount() == 2);
        started.pause().stop().destroy();
        // Idling 600 ms after destroy runs anything still posted for the destroyed views; with no
        // asserts, the test passes as long as nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
