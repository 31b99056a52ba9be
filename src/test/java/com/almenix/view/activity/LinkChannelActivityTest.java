/*
 * Tests LinkChannelActivity. It lists a session's linked channels in a ListView and shows a grid
 * of linkable types; the grid's area is visible with one linked channel and gone with two. Adding
 * or renewing goes through a screen started for a result: the page chooser for a Facebook page,
 * Facebook's sign-in for a profile, and Instagram's auth for an expired channel. The test builds
 * each answer and feeds it back with receiveResult. Removal is a tap on a row followed by the
 * dialog's confirm. open takes a session and the row count the list should first reach.
 */
package com.almenix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.almenix.AppTest;
import com.almenix.R;
import com.almenix.model.UserProfile;
import com.almenix.view.fragment.ProfileFragmentTest;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.instagram.instagramapi.activities.InstagramAuthActivity;

import instagram.kit.api.engine.InstagramKeys;
import instagram.kit.api.session.InstagramSession;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Linked channels: listed, added (a Facebook page through the page list), renewed and removed. */
public class LinkChannelActivityTest extends AppTest {

    private LinkChannelActivity open(String session, int linked) throws Exception {
        signIn(session);
        LinkChannelActivity activity = Robolectric.buildActivity(LinkChannelActivity.class).setup().get();
        // Waits until the adapter holds the expected count, which shows the server's list has
        // arrived.
        idleUntil(() -> linked(activity).getAdapter().getCount() == linked);
        return activity;
    }

    private static ListView linked(Activity activity) {
        return activity.findViewById(R.id.list_linked);
    }

    private static View addArea(Activity activity) {
        // The parent of the linkable layout is the whole add area whose visibility the tests
        // check.
        return (View) activity.findViewById(R.id.linkable_layout).getParent();
    }

    /** Taps the linkable type's icon once the grid shows it. */
    private static void tapLinkable(Activity activity, String type) throws Exception {
        RecyclerView grid = activity.findViewById(R.id.linkable_grid);
        View[] icon = new View[1];
        // A RecyclerView creates child views only after measure and layout, so each poll lays the
        // grid out at 1000x1000 before matching icons by content description.
        idleUntil(() -> {
            grid.measure(0, 0);
            grid.layout(0, 0, 1000, 1000);
            for (int i = 0; i < grid.getChildCount(); i++) {
                // The last match wins; the one-element array lets the lambda hand the view out.
                if (type.contentEquals(grid.getChildAt(i).getContentDescription())) icon[0] = grid.getChildAt(i);
            }
            return icon[0] != null;
        });
        icon[0].performClick();
    }

    private static View row(Activity activity, int position) {
        ListView list = linked(activity);
        // Builds a new row view from the adapter instead of the one on screen, so a row can be
        // read without laying out the list.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void linkedChannelsAreListed() throws Exception {
        MainActivity main = ProfileFragmentTest.openProfile("sess-rita");
        ProfileFragmentTest.tapEntry(main, R.string.layouts_linked_channels);
        LinkChannelActivity activity = follow(main, LinkChannelActivity.class);
        idleUntil(() -> linked(activity).getAdapter().getCount() == 1);
        // The row's text1 shows the channel's display name.
        assertEquals("Rita Rossi", ((TextView) row(activity, 0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals(View.VISIBLE, addArea(activity).getVisibility());
    }

    @Test
    public void aFacebookPageIsAddedFromThePageListThenUnlinked() throws Exception {
        LinkChannelActivity activity = open("sess-rita", 1);
        tapLinkable(activity, "fbpage");
        Intent choose = awaitStarted(activity);
        // The chooser is built from the intent the activity started, and its result is relayed by
        // hand.
        ChoosePageActivity chooser = Robolectric.buildActivity(ChoosePageActivity.class, choose).setup().get();
        RecyclerView pages = chooser.findViewById(R.id.list_pages);
        // Measure and layout make the RecyclerView create its rows.
        pages.measure(0, 0);
        pages.layout(0, 0, 1000, 1000);
        // Two pages are offered, and the add button stays disabled until a page is picked.
        assertEquals(2, pages.getAdapter().getItemCount());
        assertFalse(chooser.findViewById(R.id.add_page).isEnabled());
        pages.getChildAt(1).performClick();
        chooser.findViewById(R.id.add_page).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

        // The list grows to two rows and the add area disappears; removing the new row brings the
        // area back.
        idleUntil(() -> linked(activity).getAdapter().getCount() == 2);
        assertEquals("Rita Runs", ((TextView) row(activity, 1).findViewById(android.R.id.text1)).getText().toString());
        assertEquals(View.GONE, addArea(activity).getVisibility());

        row(activity, 1).performClick();
        // The confirm control lives in the latest dialog, not in the activity's layout.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        idleUntil(() -> linked(activity).getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, addArea(activity).getVisibility());
    }

    /** Facebook's sign-in screen answering the request it was started with, as its LoginClient does. */
    private static Intent facebookAnswer(Intent asked, String... granted) throws Exception {
        // Reads the login request the SDK placed in the started intent, so the reply answers that
        // exact request.
        Object request = asked.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // Token granting exactly the listed permissions and declining none.
        AccessToken token = new AccessToken("fb-token-ugo", FacebookSdk.getApplicationId(), "fb-3002", Arrays.asList(granted),
                Collections.<String>emptyList(), AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null);
        // createTokenResult and both nested classes are not public, so they are reached by
        // reflection and made accessible.
        Method result = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", Class.forName("com.facebook.login.LoginClient$Request"), AccessToken.class);
        result.setAccessible(true);
        // The result is put under the extra key that the started request's reply is read from.
        return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, token));
    }

    @Test
    public void anExpiredChannelIsRenewed() throws Exception {
        LinkChannelActivity activity = open("sess-ugo", 1);
        // This session's only channel has an expired token, so tapping it starts Instagram's auth
        // instead of offering removal.
        row(activity, 0).performClick();
        Intent auth = awaitStarted(activity);
        assertEquals(InstagramAuthActivity.class.getName(), auth.getComponent().getClassName());
        // The session carries the renewed token back in the result.
        shadowOf(activity).receiveResult(auth, Activity.RESULT_OK,
                new Intent().putExtra(InstagramKeys.SESSION, new InstagramSession("ig-token-renewed")));

        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Channel ugo.b renewed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Dismissing the dialog and then clearing started activities leaves no stale intent for
        // the check below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity).clearNextStartedActivities();
        // Renewed, the channel no longer asks for a login: tapping it offers to remove it.
        idleUntil(() -> !((UserProfile) linked(activity).getAdapter().getItem(0)).tokenExpired);
        row(activity, 0).performClick();
        // No activity is started; the removal dialog opens instead.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(R.id.dialog_confirm, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).getId());
    }

    @Test
    public void addAndUnlinkBranches() throws Exception {
        // A channel the server marks as not deletable stays, even when the removal is confirmed.
        LinkChannelActivity rita = open("sess-rita", 1);
        // Confirms the removal of a channel the server marks as not deletable.
        row(rita, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // The pause gives the removal request time to be answered before the looper is drained.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, linked(rita).getAdapter().getCount());
        assertEquals(null, ShadowToast.getLatestToast());

        // A Facebook profile: the read-permission sign-in, then the publish one, then the channel is saved.
        LinkChannelActivity ugo = open("sess-ugo", 1);
        tapLinkable(ugo, "fbprofile");
        Intent read = awaitStarted(ugo);
        // The first screen started is Facebook's own activity, answered with read permissions.
        assertEquals("com.facebook.FacebookActivity", read.getComponent().getClassName());
        shadowOf(ugo).receiveResult(read, Activity.RESULT_OK, facebookAnswer(read, "public_profile", "email", "user_posts"));
        // A second sign-in follows for publish permissions, and only after it answers does the
        // list reach two rows.
        Intent publish = awaitStarted(ugo);
        shadowOf(ugo).receiveResult(publish, Activity.RESULT_OK, facebookAnswer(publish, "publish_pages", "manage_pages"));
        idleUntil(() -> linked(ugo).getAdapter().getCount() == 2);
        assertEquals(View.GONE, addArea(ugo).getVisibility());
    }
}
