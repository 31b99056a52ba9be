/*
 * Drives CampaignRootActivity from its launch intent and reads its state only from the view tree:
 * the tab strip, each tab view's enabled and visible flags, and the brief fragment's data binding.
 * open, brief, tabs and usable are public and static so other tests can reuse them. The same
 * campaign id shows differently per session: one session gets only the first tab usable, and back
 * returns the campaign type; the other gets all three tabs usable, with the second one selected.
 */
package com.almenix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;

import com.almenix.AppTest;
import com.almenix.R;
import com.almenix.binding.LoadingContentBinding;
import com.almenix.view.fragment.CampaignDetailFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A campaign as a brief tab plus one tab per channel, usable only once joined and running. */
public class CampaignRootActivityTest extends AppTest {

    /** Opens the campaign as a row tap does and waits for its tabs. */
    public static CampaignRootActivity open(String session, String campaignId) throws Exception {
        // Signs in first, so the activity starts with that session.
        signIn(session);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CampaignRootActivity.class);
        intent.putExtra("com.almenix.CAMPAIGN_ID", campaignId);
        CampaignRootActivity root = Robolectric.buildActivity(CampaignRootActivity.class, intent).setup().get();
        // Waits until tabs exist, the brief fragment's view is attached and its loading indicator
        // is gone; brief is checked for null before its indicator is read.
        idleUntil(() -> tabs(root).getTabCount() > 0 && brief(root) != null && brief(root).loadingIndicator.getVisibility() == View.GONE);
        return root;
    }

    /** The brief tab's binding once its view exists. */
    public static LoadingContentBinding brief(CampaignRootActivity root) {
        // Scans every fragment rather than looking one up by tag; a detail fragment with no view
        // yet is skipped, and null is returned if none has a view.
        for (Fragment f : root.getSupportFragmentManager().getFragments()) {
            if (f instanceof CampaignDetailFragment && f.getView() != null) {
                return DataBindingUtil.getBinding(f.getView());
            }
        }
        return null;
    }

    public static TabLayout tabs(Activity root) {
        return root.findViewById(R.id.tabs);
    }

    /** Which tabs the user can tap: enabled and shown. */
    public static String usable(Activity root) {
        // The TabLayout's first child is the strip that holds one view per tab, in tab order.
        ViewGroup strip = (ViewGroup) tabs(root).getChildAt(0);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            // One character per tab: for example '+--' when only the first tab is both enabled and
            // visible.
            out.append(tab.isEnabled() && tab.getVisibility() == View.VISIBLE ? '+' : '-');
        }
        return out.toString();
    }

    @Test
    public void onlyTheBriefIsUsableUntilJoinedAndBackReturnsTheType() throws Exception {
        CampaignRootActivity root = open("sess-vera", "c1");
        // Not joined: only the brief is usable, and it is selected.
        assertEquals("+--", usable(root));
        assertEquals(0, tabs(root).getSelectedTabPosition());

        root.onBackPressed();
        assertTrue(root.isFinishing());
        // Back finishes the screen with RESULT_CANCELED but still returns the campaign's type in
        // the result intent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(root).getResultCode());
        assertEquals("content", shadowOf(root).getResultIntent().getStringExtra("com.almenix.CAMPAIGN_TYPE"));
    }

    @Test
    public void aJoinedRunningCampaignOpensOnItsFirstChannel() throws Exception {
        CampaignRootActivity root = open("sess-rita", "c1");
        // Joined and running: all three tabs are usable, and index 1, the first channel tab, is
        // selected.
        assertEquals("+++", usable(root));
        assertEquals(1, tabs(root).getSelectedTabPosition());
    }
}
