/*
 * Drives the main screen under Robolectric: openList signs in, builds MainActivity, taps the
 * toolbar bell and waits for the first page of notifications. The helpers read the activity kept
 * in the static main field, so each test calls openList before any of them. The tests check
 * paging, unread colours, mark-all-read and the back button. They also check that a tap, or
 * FragmentNavigator given a notification parsed from JSON, opens the screen that matches the
 * notification's type.
 */
package com.almenix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.almenix.AppTest;
import com.almenix.R;
import com.almenix.model.ResponseWrapper;
import com.almenix.view.activity.CampaignRootActivity;
import com.almenix.view.activity.ContactActivity;
import com.almenix.view.activity.LinkChannelActivity;
import com.almenix.view.activity.MainActivity;
import com.almenix.view.activity.PaymentActivity;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The notification list, reached from the toolbar bell of the main screen. */
public class NotificationListFragmentTest extends AppTest {

    /**
     * Shared by every static helper below and replaced by each openList call.
     */
    static MainActivity main;

    /** Starts the main screen signed in and taps the bell of the campaigns tab. */
    static NotificationListFragment openList(String session) throws Exception {
        // The session is set before the activity is built, so the main screen starts signed in.
        signIn(session);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bell().performClick();
        // The bell replaces the fragment in R.id.frame, which shown() returns.
        NotificationListFragment list = (NotificationListFragment) shown();
        // The adapter is empty until the first page answers, so this waits for at least one row.
        idleUntil(() -> count(list) > 0);
        return list;
    }

    /** The toolbar bell of the screen shown: the frame holding the bell icon and its counter. */
    static ViewGroup bell() {
        ArrayList<View> found = new ArrayList<>();
        // The bell is matched by content description, not by visible text; the frame's child 1 is
        // the counter checked at the end of the first test.
        shown().getView().findViewsWithText(found,
                main.getString(R.string.layouts_notifications), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return (ViewGroup) found.get(0).getParent();
    }

    static int count(NotificationListFragment list) {
        return list.binding.recyclerView.getAdapter().getItemCount();
    }

    /** The colour of a row's side bar: the type's colour while unread, grey once read. */
    static int rowColor(NotificationListFragment list, int position) {
        RecyclerView recycler = list.binding.recyclerView;
        // Idling first lets the recycler lay out its rows; findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 of the item view is the row's inner group, and its child 0 is the side bar whose
        // ColorDrawable background carries the colour.
        ViewGroup row = (ViewGroup) ((ViewGroup) recycler.findViewHolderForAdapterPosition(position).itemView).getChildAt(0);
        return ((ColorDrawable) row.getChildAt(0).getBackground()).getColor();
    }

    static int color(int res) {
        return ContextCompat.getColor(main, res);
    }

    @Test
    public void pagesOfNineLoadOnScrollAndReadAllClearsTheUnread() throws Exception {
        NotificationListFragment list = openList("sess-rita");
        AHBottomNavigation tabs = main.findViewById(R.id.bottom_navigation);
        // The bottom tabs hide while the list is shown and come back once it is left.
        assertTrue(tabs.isHidden());
        assertEquals(9, count(list));
        assertEquals(color(R.color.medium_turquoise), rowColor(list, 0));

        // the end of the list, reached again while page 2 is on its way, asks for it once
        EndlessScrollListener atEnd = new EndlessScrollListener(list);
        atEnd.onLoadMore();
        atEnd.onLoadMore();
        list.binding.recyclerView.scrollToPosition(8);
        idleUntil(() -> count(list) == 12);
        // The first page has 9 rows and the second adds 3, so 12 means page 2 was added exactly
        // once; row 8 is already read and shows grey.
        assertEquals(color(R.color.grey_suit), rowColor(list, 8));
        list.binding.recyclerView.scrollToPosition(11);
        // Idling with short sleeps gives a background answer time to post; the count staying at 12
        // shows that reaching the end again loads nothing more.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(12, count(list));

        ArrayList<View> found = new ArrayList<>();
        list.getView().findViewsWithText(found, main.getString(R.string.layouts_mark_all_read), View.FIND_VIEWS_WITH_TEXT);
        // Marking all read reloads from the first page, so the list drops back to 9 rows with row
        // 0 now grey.
        found.get(0).performClick();
        list.binding.recyclerView.scrollToPosition(0);
        idleUntil(() -> count(list) == 9 && rowColor(list, 0) == color(R.color.grey_suit));

        found.clear();
        list.getView().findViewsWithText(found, main.getString(R.string.layouts_back), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        assertTrue(shown() instanceof CampaignListFragment);
        assertFalse(tabs.isHidden());
        // The counter on the bell hides once nothing is unread.
        idleUntil(() -> bell().getChildAt(1).getVisibility() != View.VISIBLE);
    }

    /** Taps a row as a finger would, once it is laid out. */
    static void tap(NotificationListFragment list, int position) throws Exception {
        // Scrolling, then idling, makes sure the holder exists before it is looked up.
        list.binding.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup row = (ViewGroup) list.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        // The click listener sits on the item view's first child, not on the item view itself.
        row.getChildAt(0).performClick();
    }

    static Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    static Fragment walletPage() {
        // The wallet screen hosts its pages in its own child manager, under the same frame id.
        return shown().getChildFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void tappingANotificationOpensItsScreen() throws Exception {
        NotificationListFragment list = openList("sess-rita");
        tap(list, 0);
        Intent campaign = awaitStarted(main);
        assertEquals(CampaignRootActivity.class.getName(), campaign.getComponent().getClassName());
        assertEquals("c2", campaign.getStringExtra("com.almenix.CAMPAIGN_ID"));

        // Row 1 switches the main frame to WalletFragment2, whose inner page is WalletFragment,
        // and shows the tabs again.
        tap(list, 1);
        idleUntil(() -> shown() instanceof WalletFragment2);
        idleUntil(() -> walletPage() instanceof WalletFragment);
        assertFalse(((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).isHidden());
    }

    static void navigate(String json, Fragment from) {
        ResponseWrapper notification = new Gson().fromJson(json, ResponseWrapper.class);
        new FragmentNavigator.Builder(notification).build().navigate(from);
    }

    static String startedBy(Fragment from, String type) throws Exception {
        navigate("{\"id\": \"x\", \"type\": \"" + type + "\"}", from);
        // getNextStartedActivity consumes the intent, so each call sees only the activity started
        // by its own navigate.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void notificationsRouteByType() throws Exception {
        NotificationListFragment list = openList("sess-rita");
        AHBottomNavigation tabs = main.findViewById(R.id.bottom_navigation);
        assertEquals(ContactActivity.class.getName(), startedBy(list, "alert"));
        assertEquals(LinkChannelActivity.class.getName(), startedBy(list, "channel"));
        assertEquals(PaymentActivity.class.getName(), startedBy(list, "verified"));
        // A type with no screen makes navigate throw IllegalArgumentException.
        try {
            navigate("{\"id\": \"x\", \"type\": \"news\"}", list);
            fail("news has no screen");
        } catch (IllegalArgumentException expected) {
        }

        navigate("{\"id\": \"x\", \"type\": \"cash\"}", list);
        idleUntil(() -> walletPage() instanceof WalletFragment);
        // Resetting to tab 0 first shows that the navigation itself moves the tabs: credits to tab
        // 1, profile to tab 2.
        tabs.setCurrentItem(0);
        navigate("{\"id\": \"x\", \"type\": \"credits\"}", list);
        assertEquals(1, tabs.getCurrentItem());
        idleUntil(() -> walletPage() instanceof WalletCreditFragment);

        tabs.setCurrentItem(0);
        navigate("{\"id\": \"x\", \"type\": \"profile\"}", list);
        assertEquals(2, tabs.getCurrentItem());
        assertTrue(shown() instanceof ProfileFragment);
    }
}
