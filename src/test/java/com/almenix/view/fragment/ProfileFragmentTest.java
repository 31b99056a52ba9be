/*
 * Tests the profile tab of MainActivity with Robolectric. openProfile signs in, builds the
 * activity, selects bottom navigation item 2, idles until slot 2 of the profile view has text,
 * then clears recorded activity starts so later asserts see only what a test triggers. text and
 * bound reach views by fixed child paths instead of ids, and tapEntry finds a row by its label
 * text and clicks that view's parent. The tests check the shown name, two metrics and the verified
 * badge, and that logout ends the session only on the dialog's positive button and keeps it when
 * the server is stopped.
 */
package com.almenix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.almenix.AppTest;
import com.almenix.R;
import com.almenix.view.activity.LoginActivity;
import com.almenix.view.activity.MainActivity;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile tab: who I am, and logging out. */
public class ProfileFragmentTest extends AppTest {

    /** Main opened signed in, switched to the profile tab once the user has loaded. */
    public static MainActivity openProfile(String session) throws Exception {
        signIn(session);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        // Waiting for a non-empty name keeps tests from reading slots before the profile has been
        // filled in.
        idleUntil(() -> !text(main, 2).isEmpty());
        // Without this, starts made while opening would be returned by getNextStartedActivity in
        // the logout tests.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** The text of the profile's view tagged binding_{@code slot} in fragment_profile. */
    private static String text(MainActivity main, int slot) {
        ProfileFragment profile = (ProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame);
        // Before the fragment is attached or its view exists, an empty string comes back so
        // idleUntil keeps polling instead of throwing.
        if (profile == null || profile.getView() == null) return "";
        return ((TextView) bound(profile.getView(), slot)).getText().toString().trim();
    }

    /** fragment_profile's views in binding order (the binding clears the tags it maps). */
    private static View bound(View root, int slot) {
        // Slot 0 is the root itself; each other row lists child indexes from the root, e.g. slot 2
        // goes to child 0, then 0, 0, 1 and finally 1. Only slots 0 to 6 exist; any other slot
        // throws ArrayIndexOutOfBoundsException.
        int[][] path = {{}, {0, 0, 0, 0}, {0, 0, 0, 1, 1}, {0, 0, 0, 1, 0}, {0, 0, 0, 1, 2}, {0, 0, 1, 0, 0}, {0, 0, 1, 1, 0}};
        View v = root;
        for (int i : path[slot]) v = ((android.view.ViewGroup) v).getChildAt(i);
        return v;
    }

    /** Taps the profile's entry row labelled with {@code label}. */
    public static void tapEntry(MainActivity main, int label) {
        ProfileFragment profile = (ProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Collects views whose text contains the label; get(0) below throws if none was found, and
        // the click goes to the first match's parent, taken to be the row.
        profile.getView().findViewsWithText(found, main.getString(label), View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        // Idling runs what the click posted, such as the dialog the logout tests read next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapLogout(MainActivity main) {
        tapEntry(main, R.string.layouts_logout);
    }

    @Test
    public void theProfileShowsNameAndMetrics() throws Exception {
        MainActivity main = openProfile("sess-rita");
        assertEquals("Rita Rossi", text(main, 2));
        assertEquals("320", text(main, 5));
        assertEquals("3", text(main, 6));
        assertTrue(verifiedBadge(main).isShown());
        // The second call opens a fresh activity for another session, whose badge exists but is
        // not shown.
        assertFalse(verifiedBadge(openProfile("sess-ugo")).isShown());
    }

    private static View verifiedBadge(MainActivity main) {
        View badge = bound(main.getSupportFragmentManager().findFragmentById(R.id.frame).getView(), 4);
        // The content description check confirms slot 4 really is the badge, so a layout change
        // fails here instead of testing the wrong view.
        assertEquals(main.getString(R.string.layouts_verified), badge.getContentDescription());
        return badge;
    }

    @Test
    public void logoutAsksFirstThenEndsTheSession() throws Exception {
        MainActivity main = openProfile("sess-rita");
        tapLogout(main);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The sleep lets work on other threads finish before the looper is idled, so a late
        // navigation after cancelling would still be caught by the null check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        // The stored token still equals the session, so cancelling kept the user signed in.
        assertEquals("sess-rita", preferences().getString("token", ""));

        tapLogout(main);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
        assertEquals("", preferences().getString("token", ""));
    }

    @Test
    public void aFailedLogoutShowsItsErrorAndKeepsTheSession() throws Exception {
        MainActivity main = openProfile("sess-rita");
        tapLogout(main);
        // Stopping the server before confirming makes the logout call fail; the test then waits
        // for a toast and expects no navigation and the token unchanged.
        server.stop();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("sess-rita", preferences().getString("token", ""));
    }
}
