/*
 * Drives MainActivity under Robolectric after signing in with a named session. It checks the
 * bottom tabs and their back stack, the unread count on the toolbar bell and in the launcher badge
 * broadcast, the one-time email verification prompt, start intents that carry a notification id,
 * and the messages button. The static helpers find views by content description inside the current
 * fragment, so they depend on that layout. Results that come from requests are awaited with
 * idleUntil or settle instead of being asserted at once.
 */
package com.almenix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almenix.AppTest;
import com.almenix.R;
import com.almenix.view.fragment.CampaignListFragment;
import com.almenix.view.fragment.NotificationListFragment;
import com.almenix.view.fragment.ProfileFragment;
import com.almenix.view.fragment.WalletFragment;
import com.almenix.view.fragment.WalletFragment2;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its tabs, the unread counter and badge, the email check and the deep link. */
public class MainActivityTest extends AppTest {

    /**
     * Signing in must come before building, since setup runs create, start and resume in one call.
     */
    static MainActivity startMain(String session) {
        signIn(session);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The toolbar bell of the fragment shown: the frame holding the bell icon and its counter. */
    static ViewGroup bell(MainActivity main) {
        ArrayList<View> found = new ArrayList<>();
        // The search covers only the current fragment's view, so the bell found belongs to the tab
        // on screen. A fragment without that content description leaves the list empty, and get(0)
        // then throws IndexOutOfBoundsException.
        main.navigator.getCurrentFrag().getView().findViewsWithText(found,
                main.getString(R.string.layouts_notifications), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The described view is the icon, and its parent frame is returned: the tests tap this
        // frame and read the counter from it.
        return (ViewGroup) found.get(0).getParent();
    }

    /** Selects a bottom tab as a tap would, and lets the tab's bindings run. */
    static void tab(MainActivity main, int index) {
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(index);
        // Idling runs whatever the selection posted to the main looper, so the navigator reports
        // the new fragment before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TextView counter(MainActivity main) {
        // Index 1 means the counter must stay the frame's second child.
        return (TextView) bell(main).getChildAt(1);
    }

    @Test
    public void tabsSwitchAndBackPopsThenLeaves() throws Exception {
        MainActivity main = startMain("sess-rita");
        AHBottomNavigation tabs = main.findViewById(R.id.bottom_navigation);
        // The following asserts map the tabs to indexes: 0 is campaigns, 1 is wallet and 2 is
        // profile.
        assertEquals(3, tabs.getItemsCount());
        assertTrue(main.navigator.getCurrentFrag() instanceof CampaignListFragment);

        tab(main, 1);
        assertTrue(main.navigator.getCurrentFrag() instanceof WalletFragment2);
        tab(main, 2);
        assertTrue(main.navigator.getCurrentFrag() instanceof ProfileFragment);

        tab(main, 1);
        // Opening notifications from the wallet tab pushes it on that tab's stack. The first back
        // pops to the wallet without finishing, and the second finishes the activity because
        // nothing is left to pop.
        bell(main).performClick();
        assertTrue(main.navigator.getCurrentFrag() instanceof NotificationListFragment);
        main.onBackPressed();
        assertTrue(main.navigator.getCurrentFrag() instanceof WalletFragment2);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void unreadCountShowsOnTheBellAndTheLauncherBadge() throws Exception {
        // A launcher that listens for badge counts, as the home screen of a phone would.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        launcher.activityInfo.name = "BadgeReceiver";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);

        MainActivity main = startMain("sess-ugo");
        // The count arrives from a request, so the test polls until the counter reads 3 rather
        // than asserting at once.
        idleUntil(() -> "3".equals(counter(main).getText().toString()));
        assertEquals(View.VISIBLE, counter(main).getVisibility());
        idleUntil(() -> badge() == 3);
    }

    /**
     * Returns the badge_count extra of the last badge broadcast sent, because each later match
     * overwrites count. It returns -1 when no badge broadcast was sent or the last one lacks the
     * extra.
     */
    static int badge() {
        int count = -1;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction())) {
                count = sent.getIntExtra("badge_count", -1);
            }
        }
        return count;
    }

    @Test
    public void anUnverifiedEmailOpensTheVerificationOnceAndItsResultIsToasted() throws Exception {
        // In these tests sess-ugo is unverified, so starting main launches the verification
        // screen.
        signIn("sess-ugo");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Intent started = awaitStarted(main);
        assertEquals(EmailVerificationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(666, shadowOf(main).getNextStartedActivityForResult().requestCode);

        // Returning RESULT_OK for the intent that was started produces the success toast.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals("Email is verified", ShadowToast.getTextOfLatestToast());
        // Coming back refreshes the profile, but the prompt is shown once.
        controller.pause().resume();
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());

        // sess-rita is verified: once her counter shows 4 the data has loaded, and still no
        // activity is started.
        MainActivity verified = startMain("sess-rita");
        idleUntil(() -> "4".equals(counter(verified).getText().toString()));
        settle();
        assertNull(shadowOf(verified).getNextStartedActivity());
    }

    /** Lets the requests in flight answer. */
    static void settle() throws Exception {
        // Thirty rounds of idling plus a 10 ms sleep give background requests about 300 ms to
        // answer and post back to the main looper.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aStartIntentWithANotificationIdOpensItsScreen() throws Exception {
        signIn("sess-rita");
        // The detail-id extra leads to the wallet tab, index 1, and then to the WalletFragment
        // page inside it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("com.almenix.NOTIFICATION_DETAIL_ID", "n11");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idleUntil(() -> main.navigator.getCurrentFrag() instanceof WalletFragment2);
        assertEquals(1, ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getCurrentItem());
        idleUntil(() -> walletPage(main) instanceof WalletFragment);

        intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("notification_id", "n12");
        MainActivity other = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent campaign = awaitStarted(other);
        assertEquals(CampaignRootActivity.class.getName(), campaign.getComponent().getClassName());
        assertEquals("c2", campaign.getStringExtra("com.almenix.CAMPAIGN_ID"));
    }

    /** The page the wallet tab shows: credits or cash. */
    static Fragment walletPage(MainActivity main) {
        // The wallet tab hosts its pages in its child fragment manager under R.id.frame, so the
        // page is looked up there and not in the activity's manager.
        return main.navigator.getCurrentFrag().getChildFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void theToolbarMessagesButtonOpensMessengerInTheStore() throws Exception {
        MainActivity main = startMain("sess-rita");
        ArrayList<View> found = new ArrayList<>();
        main.navigator.getCurrentFrag().getView().findViewsWithText(found,
                main.getString(R.string.layouts_messages), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Messenger is not installed here (the SDK checks its signature), so its store page opens.
        found.get(0).performClick();
        // ACTION_VIEW with the package id in its data string is the store page intent. The
        // assertion message shows the whole data string if it fails.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().contains("id=com.facebook.orca"));
    }
}
