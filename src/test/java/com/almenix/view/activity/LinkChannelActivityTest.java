package com.almenix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.almenix.AppTest;
import com.almenix.R;
import com.facebook.internal.FacebookInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Linked channels: listed, added (a Facebook page through the page list), renewed and removed. */
public class LinkChannelActivityTest extends AppTest {

    /** The host creates the providers the manifest declares; Facebook's initialises its SDK. */
    @Before
    public void startFacebook() {
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.almenix.FacebookInitProvider");
    }

    private LinkChannelActivity open(String session, int linked) throws Exception {
        signIn(session);
        LinkChannelActivity activity = Robolectric.buildActivity(LinkChannelActivity.class).setup().get();
        idleUntil(() -> linked(activity).getAdapter().getCount() == linked);
        return activity;
    }

    private static ListView linked(Activity activity) {
        return activity.findViewById(R.id.list_linked);
    }

    private static View addArea(Activity activity) {
        return (View) activity.findViewById(R.id.linkable_layout).getParent();
    }

    /** Taps the linkable type's icon once the grid shows it. */
    private static void tapLinkable(Activity activity, String type) throws Exception {
        RecyclerView grid = activity.findViewById(R.id.linkable_grid);
        View[] icon = new View[1];
        idleUntil(() -> {
            grid.measure(0, 0);
            grid.layout(0, 0, 1000, 1000);
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (type.contentEquals(grid.getChildAt(i).getContentDescription())) icon[0] = grid.getChildAt(i);
            }
            return icon[0] != null;
        });
        icon[0].performClick();
    }

    private static View row(Activity activity, int position) {
        ListView list = linked(activity);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void linkedChannelsAreListed() throws Exception {
        LinkChannelActivity activity = open("sess-rita", 1);
        assertEquals("Rita Rossi", ((android.widget.TextView) row(activity, 0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals(View.VISIBLE, addArea(activity).getVisibility());
    }

    @Test
    public void aFacebookPageIsAddedFromThePageListThenUnlinked() throws Exception {
        LinkChannelActivity activity = open("sess-rita", 1);
        tapLinkable(activity, "fbpage");
        Intent choose = awaitStarted(activity);
        ChoosePageActivity chooser = Robolectric.buildActivity(ChoosePageActivity.class, choose).setup().get();
        RecyclerView pages = chooser.findViewById(R.id.list_pages);
        pages.measure(0, 0);
        pages.layout(0, 0, 1000, 1000);
        assertEquals(2, pages.getAdapter().getItemCount());
        pages.getChildAt(1).performClick();
        chooser.findViewById(R.id.add_page).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

        idleUntil(() -> linked(activity).getAdapter().getCount() == 2);
        assertEquals("Rita Runs", ((android.widget.TextView) row(activity, 1).findViewById(android.R.id.text1)).getText().toString());
        assertEquals(View.GONE, addArea(activity).getVisibility());

        row(activity, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        idleUntil(() -> linked(activity).getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, addArea(activity).getVisibility());
    }
}
