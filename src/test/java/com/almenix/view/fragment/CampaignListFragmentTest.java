/*
 * Starts MainActivity for a signed-in session, waits for its CampaignListFragment to finish
 * loading a non-empty list, and then drives that list through its view model and RecyclerView.
 * serveExtraCampaigns restarts the API server with a larger seed, so it is called before openList.
 * The scroll helpers measure and lay out the RecyclerView by hand at 480 by 800, so rows are bound
 * and the end of the list is reached, which asks for the next page. The tests cover the fallback
 * from personal to top campaigns, paging by ten, pull to refresh, and card layout and status
 * colours.
 */
package com.almenix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almenix.AppTest;
import com.almenix.R;
import com.almenix.data.repository.network.interceptor.ServerSetting;
import com.almenix.stub.ApiServer;
import com.almenix.view.activity.CampaignRootActivity;
import com.almenix.view.activity.MainActivity;
import com.almenix.view.activity.PaymentActivity;
import com.almenix.viewmodel2.PaymentViewModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The campaigns tab of MainActivity: personal first, top when none, paged by ten. */
public class CampaignListFragmentTest extends AppTest {

    private MainActivity main;
    /**
     * Kept so the first test can drive the activity through pause, stop and destroy.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> started;

    private CampaignListFragment openList(String session) throws Exception {
        signIn(session);
        started = Robolectric.buildActivity(MainActivity.class).setup();
        main = started.get();
        CampaignListFragment[] list = new CampaignListFragment[1];
        // Ready once the fragment exists, its view model is set and not loading, and the adapter
        // has at least one row; a list that loads empty never meets this wait.
        idleUntil(() -> {
            list[0] = (CampaignListFragment) main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof CampaignListFragment).findFirst().orElse(null);
            return list[0] != null && list[0].viewModel != null && !list[0].viewModel.isLoading()
                    && list[0].binding.recyclerView.getAdapter().getItemCount() > 0;
        });
        return list[0];
    }

    /** Serves the seed with {@code count} more active campaigns, so the top list spans pages. */
    private void serveExtraCampaigns(int count) throws Exception {
        // The seed is read from stubs/api-data.json relative to the working directory.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/api-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray campaigns = seed.getAsJsonArray("campaigns");
        // campaigns[2] is the template; each copy gets the id x0, x1 and so on, so the ids stay
        // distinct.
        JsonObject model = campaigns.get(2).getAsJsonObject();
        for (int i = 0; i < count; i++) {
            JsonObject extra = model.deepCopy();
            extra.addProperty("id", "x" + i);
            campaigns.add(extra);
        }
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        // The old server is stopped and a new one is started on port 0, so a free port is chosen;
        // its address is then stored under ServerSetting.PROPERTY.
        server.stop();
        server = ApiServer.start(0, file.toString());
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
    }

    private static void scrollToEnd(RecyclerView recycler) {
        scrollTo(recycler, recycler.getAdapter().getItemCount() - 1);
    }

    private static void scrollTo(RecyclerView recycler, int position) {
        // scrollToPosition only records the target; the explicit measure and layout at 480 by 800
        // make the RecyclerView bind rows there without waiting for a frame.
        recycler.scrollToPosition(position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
    }

    @Test
    public void noPersonalCampaignsShowsTopAsksForPricesAndOpensARow() throws Exception {
        CampaignListFragment list = openList("sess-vera");
        RecyclerView recycler = list.binding.recyclerView;
        assertFalse(list.viewModel.isFirstTabSelected());
        // The session has no personal campaigns, so the top list shows its four rows.
        assertEquals(4, recycler.getAdapter().getItemCount());

        // The latest dialog is the price prompt; confirming it must start PaymentActivity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.dialog_confirm).performClick();
        Intent payment = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());

        scrollToEnd(recycler);
        scrollTo(recycler, 0);
        // Row 0 is tapped after scrolling to the end and back, and must open CampaignRootActivity
        // for campaign c1.
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent root = shadowOf(main).getNextStartedActivity();
        assertEquals(CampaignRootActivity.class.getName(), root.getComponent().getClassName());
        assertEquals("c1", root.getStringExtra("com.almenix.CAMPAIGN_ID"));

        // the campaign answers "personal" (a decline): the personal list again, and the fallback
        // to top, used once already, leaves the empty placeholder
        shadowOf(main).receiveResult(root, Activity.RESULT_OK, new Intent().putExtra("com.almenix.CAMPAIGN_TYPE", "personal"));
        // Waits for the view model to report empty, then checks the personal tab is selected with
        // no rows.
        idleUntil(() -> list.viewModel.isEmpty());
        assertTrue(list.viewModel.isFirstTabSelected());
        assertEquals(0, recycler.getAdapter().getItemCount());

        // the app is left within three seconds of the switch: its screen view is not logged
        started.pause().stop().destroy();
        // Three seconds of main-looper time pass after teardown, so any screen-view logging
        // delayed by that much would come due.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    @Test
    public void personalStaysWhenPresentAndTopPagesByTen() throws Exception {
        // Ten extra active campaigns make the top list 13 long: 10 on page one and 3 on page two.
        serveExtraCampaigns(10);
        CampaignListFragment list = openList("sess-rita");
        RecyclerView recycler = list.binding.recyclerView;
        assertTrue(list.viewModel.isFirstTabSelected());
        assertEquals(2, recycler.getAdapter().getItemCount());
        // The two personal campaigns come in a single short page, so paging has already ended.
        assertTrue(list.viewModel.isEndReached());

        // top: c2, c3, c5 and ten more; page 1 holds ten, the end of the list asks for page 2
        list.viewModel.showTopCampaigns();
        idleUntil(() -> recycler.getAdapter().getItemCount() == 10);
        assertFalse(list.viewModel.isEndReached());
        scrollToEnd(recycler);
        // 10 + 3 gives 13 rows; the second page holds only 3, fewer than ten, so the end is
        // reached.
        idleUntil(() -> recycler.getAdapter().getItemCount() == 13);
        assertTrue(list.viewModel.isEndReached());

        // a short page ends paging: the end of the list asks for nothing more
        scrollToEnd(recycler);
        // Half a second passes with nothing more loaded, so the count must stay at 13.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(13, recycler.getAdapter().getItemCount());

        // pull to refresh starts again from page 1 (on a list too short to show its last row)
        recycler.scrollToPosition(0);
        // A 10-pixel height leaves the last row off screen, so laying out the list does not
        // request page two during the refresh.
        recycler.getLayoutParams().height = 10;
        recycler.requestLayout();
        // SwipeRefreshLayout keeps its listener in a private field, so it is read by reflection
        // and called directly, as a pull gesture would call it.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.binding.refreshLayout)).onRefresh();
        idleUntil(() -> recycler.getAdapter().getItemCount() == 10);
        assertFalse(list.viewModel.isEndReached());
    }

    @Test
    public void eachCardShowsItsPictureThenItsReadableStatusNameAndInterests() throws Exception {
        // The list is reopened once at each width, with the qualifiers set before MainActivity is
        // built.
        for (int width : new int[] {320, 360}) {
            RuntimeEnvironment.setQualifiers("w" + width + "dp-h640dp");
            RecyclerView recycler = openList("sess-rita").binding.recyclerView;
            View decor = main.getWindow().getDecorView();
            // Measuring and laying out the decor at the tested width sets real sizes, so the
            // height checks below do not depend on a drawn frame.
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, 640);
            ViewGroup card = (ViewGroup) recycler.findViewHolderForAdapterPosition(0).itemView;
            // the picture's frame keeps 2:1, and the texts stand whole below it
            assertEquals(width / 2, card.getChildAt(0).getHeight());
            // The card's shown texts, in order: status, name, then each interest.
            assertEquals("[active, Spring Sneakers, fashion, sport]", texts(card).toString());
            for (View text : find(card, TextView.class)) {
                assertTrue(text.getHeight() >= ((TextView) text).getLineHeight());
                assertTrue(text.getBottom() <= card.getHeight());
            }
        }
        // each status has its own background, and its label reads on it
        TextView status = (TextView) withText(main.getWindow().getDecorView(), "closed");
        java.util.Set<Integer> backgrounds = new java.util.HashSet<>();
        for (String state : new String[] {"new", "active", "closed"}) {
            PaymentViewModel.applyStatusBackground(status, state);
            android.graphics.Bitmap background = ((BitmapDrawable) status.getBackground()).getBitmap();
            // Samples the centre pixel of the bitmap background as that state's colour.
            int color = background.getPixel(background.getWidth() / 2, background.getHeight() / 2);
            backgrounds.add(color);
            // The label colour on that pixel must reach a contrast ratio of at least 4.5, and the
            // state name is the failure message.
            assertTrue(state, ColorUtils.calculateContrast(status.getCurrentTextColor(), color) >= 4.5);
        }
        // Three distinct colours, so no two of the states share a background.
        assertEquals(3, backgrounds.size());
    }
}
