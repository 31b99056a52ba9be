/*
 * Opens campaigns through CampaignRootActivityTest.open and taps brief buttons found by their
 * shown label or content description. It then checks which dialog, started activity, tab or result
 * follows. button fails at once when no shown view matches, and started polls until the root
 * activity has started another one. Sessions and campaign ids select the join branches: email
 * check, shipping form or immediate join.
 */
package com.almenix.view.fragment;

import static com.almenix.view.activity.CampaignRootActivityTest.brief;
import static com.almenix.view.activity.CampaignRootActivityTest.open;
import static com.almenix.view.activity.CampaignRootActivityTest.tabs;
import static com.almenix.view.activity.CampaignRootActivityTest.usable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almenix.AppTest;
import com.almenix.R;
import com.almenix.view.activity.CampaignRootActivity;
import com.almenix.view.activity.EmailVerificationActivity;
import com.almenix.view.activity.ShippingInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The brief: join (email check, shipping form, plain join), the approval wait, decline, preview. */
public class CampaignDetailFragmentTest extends AppTest {

    /** The shown view of the brief whose text or description is the given string. */
    static View button(CampaignRootActivity root, int text) {
        // Searches the brief's root view for the resource string, and asserts a match instead of
        // returning null.
        View found = find(brief(root).getRoot(), root.getString(text));
        assertNotNull(found);
        return found;
    }

    private static View find(View view, String text) {
        // A null content description becomes the string "null" through String.valueOf, so only a
        // text of "null" could match it.
        boolean named = view instanceof TextView && text.equals(((TextView) view).getText().toString())
                || text.equals(String.valueOf(view.getContentDescription()));
        // A hidden match is skipped but its children are still searched, depth first, and the
        // first shown match in child order wins.
        if (named && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String started(CampaignRootActivity root) throws Exception {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Polls until root has started an activity for a result; getNextStartedActivityForResult
        // consumes that record, so each call sees the next start.
        idleUntil(() -> (next[0] = shadowOf(root).getNextStartedActivityForResult()) != null);
        return next[0].intent.getComponent().getClassName();
    }

    @Test
    public void joiningWaitsForApprovalThenDeclineReturnsToPersonal() throws Exception {
        CampaignRootActivity root = open("sess-vera", "c5");
        button(root, R.string.layouts_join).performClick();

        // joined, the brand approves: the dialog says so, the channels stay closed
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(root.getString(R.string.campaigns_status_waiting_approval_title),
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.dismiss();
        // After the dialog is dismissed, usable(root) must still read "+-".
        assertEquals("+-", usable(root));

        button(root, R.string.layouts_decline).performClick();
        idleUntil(root::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(root).getResultCode());
        // Declining ends the campaign screen with RESULT_OK and a personal CAMPAIGN_TYPE, the
        // result the campaign list reacts to.
        assertEquals("personal", shadowOf(root).getResultIntent().getStringExtra("com.almenix.CAMPAIGN_TYPE"));
    }

    @Test
    public void joinChecksTheEmailThenShippingElseJoinsAtOnce() throws Exception {
        CampaignRootActivity ugo = open("sess-ugo", "c1");
        button(ugo, R.string.layouts_join).performClick();
        // This session's join must start email verification first.
        assertEquals(EmailVerificationActivity.class.getName(), started(ugo));

        CampaignRootActivity product = open("sess-vera", "c2");
        button(product, R.string.layouts_join).performClick();
        // Campaign c2 for this session must open the shipping form.
        assertEquals(ShippingInfoActivity.class.getName(), started(product));

        CampaignRootActivity plain = open("sess-vera", "c1");
        button(plain, R.string.layouts_join).performClick();
        // With neither check needed, joining selects tab 1 and usable(plain) reads "+++".
        idleUntil(() -> tabs(plain).getSelectedTabPosition() == 1);
        assertEquals("+++", usable(plain));
    }

    @Test
    public void theBriefShowsTheCouponAndTheProductImageOpensAPreview() throws Exception {
        CampaignRootActivity root = open("sess-vera", "c2");
        // The coupon and the price must both be found as shown text within the brief.
        assertNotNull(find(brief(root).getRoot(), "AROMA10"));
        assertNotNull(find(brief(root).getRoot(), "EUR 10"));
        button(root, R.string.layouts_product_image).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertNotNull(preview.findViewById(R.id.preview));
    }
}
