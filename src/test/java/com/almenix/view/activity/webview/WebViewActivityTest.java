/*
 * Opens the payment screen, taps add account and builds WebViewActivity from the intent the
 * payment screen started for a result. It checks the URL and Authorization header that the WebView
 * loaded. It then calls the WebView's client directly with navigation requests to play the
 * provider's redirects: an empty token shows a dialog and hides the loading indicator, and a
 * non-empty token finishes the page with RESULT_OK. That result is delivered to the payment screen
 * by hand, after which the form shows the new account.
 */
package com.almenix.view.activity.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.almenix.R;
import com.almenix.binding.MainContentBinding2;
import com.almenix.view.activity.PaymentActivity;
import com.almenix.view.fragment.PaymentInfoFragment;
import com.almenix.view.fragment.ScreenTest;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Adding a payout account on the provider's page, whose redirect closes it. */
public class WebViewActivityTest extends ScreenTest {

    /** What the WebView hands its client when the page navigates. */
    private static WebResourceRequest navigation(String url) {
        // A main-frame GET redirect with no gesture and no headers; only the URL varies between
        // calls.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void theProviderRedirectAddsTheAccountAndTheFormListsIt() throws Exception {
        signIn("sess-rita");
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        settle();
        PaymentInfoFragment info = find(payment.getSupportFragmentManager(), PaymentInfoFragment.class);
        MainContentBinding2 form = field(info, "binding");
        assertEquals("Bank account ****4321", form.paymentMethod.getText().toString());
        ((View) payment.findViewById(R.id.add_payment_account).getParent()).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(payment).getNextStartedActivityForResult();
        // Robolectric records the started activity without launching it, so the page is built from
        // that recorded intent.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, asked.intent).setup().get();

        WebView web = page.findViewById(R.id.webview);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The loaded URL is the assertion message, so a failure prints it.
        assertTrue(loaded, loaded.endsWith("/users/me/payments/hyperwallet?billingCountry=IT&billingType=vat&token=usr-rita&lang=en"));
        assertEquals("Bearer sess-rita", shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));

        // a redirect without a token is refused: the message shows and the loading ends
        View loading = field(field(page, "binding"), "loadingIndicator");
        // The return value of this call is not checked; only the dialog and the hidden loading
        // indicator are.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, navigation("com.almenix://closewebview?token="));
        idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertEquals(View.GONE, loading.getVisibility());
        // The redirect with a token must be reported as handled by the client.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, navigation("com.almenix://closewebview?token=trm-new-9876")));
        idleUntil(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        // The page's RESULT_OK is passed back by hand; settling then lets the form show the new
        // account.
        shadowOf(payment).receiveResult(asked.intent, Activity.RESULT_OK, null);
        settle();
        assertEquals("Bank account ****9876", form.paymentMethod.getText().toString());
    }
}
