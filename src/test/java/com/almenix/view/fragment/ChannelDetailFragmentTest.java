package com.almenix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almenix.AppTest;
import com.almenix.R;
import com.almenix.view.activity.CampaignRootActivity;
import com.almenix.view.activity.ScanPostActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A channel of a joined campaign: its activities, my drafts, scan, publish and preview. */
public class ChannelDetailFragmentTest extends AppTest {

    private CampaignRootActivity root;

    /** Opens the campaign as the campaign list does and selects the channel's tab. */
    public static CampaignRootActivity openCampaignTab(String campaignId, int tab) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CampaignRootActivity.class);
        intent.putExtra("com.almenix.CAMPAIGN_ID", campaignId);
        CampaignRootActivity campaign = Robolectric.buildActivity(CampaignRootActivity.class, intent).setup().get();
        idleUntil(() -> ((TabLayout) campaign.findViewById(R.id.tabs)).getTabCount() > tab);
        // The brief's own load may still move the pager to the first channel.
        idleUntilQuiet();
        ((TabLayout) campaign.findViewById(R.id.tabs)).getTabAt(tab).select();
        return campaign;
    }

    private ChannelDetailFragment openChannel(String campaignId, int tab) throws Exception {
        root = openCampaignTab(campaignId, tab);
        ChannelDetailFragment page = loaded();
        settle(page);
        return loaded();
    }

    /**
     * Lets the reload that a page asks 500 ms after it becomes visible answer, so it doesn't
     * replace what a test does next (it restores the flipper position seen when it was asked).
     */
    public static void settle(Fragment page) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        idleUntil(() -> !((ChannelDetailFragment) page).presenter.isLoading());
        idleUntilQuiet();
    }

    /** The visible channel page once its channel has loaded and its rows are laid out. */
    private ChannelDetailFragment loaded() throws Exception {
        final ChannelDetailFragment[] found = new ChannelDetailFragment[1];
        idleUntil(() -> {
            for (Fragment f : root.getSupportFragmentManager().getFragments())
                if (f instanceof ChannelDetailFragment && f.getUserVisibleHint() && f.getView() != null
                        && ((ChannelDetailFragment) f).presenter.getActivities() != null && rows((ChannelDetailFragment) f).getChildCount() > 0)
                    found[0] = (ChannelDetailFragment) f;
            return found[0] != null;
        });
        return found[0];
    }

    private static RecyclerView rows(ChannelDetailFragment f) {
        return (RecyclerView) find(f.getView(), RecyclerView.class).get(0);
    }

    private static String status(ChannelDetailFragment f, int row) {
        return f.presenter.getSelectedActivity().drafts.get(row).status;
    }

    /** The texts that show on the page: their view and all its parents shown. */
    private static List<String> shown(View in) {
        List<String> out = new ArrayList<>();
        for (View t : find(in, TextView.class)) if (t.isShown()) out.add(((TextView) t).getText().toString());
        return out;
    }

    private static String alertMessage() {
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void showsTheChannelsActivitiesAndMyDrafts() throws Exception {
        signIn("sess-rita");
        ChannelDetailFragment f = openChannel("c1", 1);
        // The Instagram channel asks for stories, a photo and a video; the flipper shows the first.
        assertEquals(3, f.presenter.getActivities().size());
        View flipper = find(f.getView(), com.almenix.view.customs.ViewFlipperIndicator.class).get(0);
        assertEquals("[Stories]", texts(flipper).toString());
        // The activity's name can be read on the flipper.
        assertNotEquals(((ColorDrawable) flipper.getBackground()).getColor(), ((TextView) withText(flipper, "Stories")).getCurrentTextColor());
        assertTrue(texts(f.getView()).contains("Two stories wearing the sneakers."));
        // The do panel opens from its header; the don't shows under its own heading.
        ViewGroup dos = (ViewGroup) withText(f.getView(), "What to do").getParent().getParent();
        assertEquals(0, dos.getChildAt(1).getHeight());
        dos.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(dos.getChildAt(1).getHeight() > 0);
        assertEquals("[What to do, Show the logo]", shown(dos).toString());
        List<String> page = shown(f.getView());
        assertEquals("No other brands", page.get(page.indexOf("What not to do") + 1));
        assertEquals(1, Collections.frequency(page, "Show the logo"));
        assertEquals(1, Collections.frequency(page, "No other brands"));
        // My two stories drafts: one approved and waiting to be published, one sent back to edit.
        RecyclerView list = rows(f);
        assertEquals(2, list.getChildCount());
        assertNotNull(list.getChildAt(0).findViewById(R.id.publish_draft));
        assertEquals(root.getString(R.string.activity_draft_edit_text), ((TextView) list.getChildAt(1).findViewById(R.id.text_status)).getText().toString());
    }

    @Test
    public void scanFindsMyPostAndReloads() throws Exception {
        signIn("sess-rita");
        ChannelDetailFragment f = openChannel("c1", 1);
        // The scan screen lists the activity's links and asks the server to look for my post.
        ((View) withText(f.getView(), root.getString(R.string.layouts_new_activity)).getParent()).performClick();
        ScanPostActivity scan = follow(root, ScanPostActivity.class);
        // The activity reaches it as a parcel, whole: its amount and call to action too.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeParcelable(scan.getIntent().getParcelableExtra("com.almenix.ACTIVITY"), 0);
        parcel.setDataPosition(0);
        com.almenix.model.Campaign sent = parcel.readParcelable(com.almenix.model.Campaign.class.getClassLoader());
        assertEquals(2, sent.amount);
        assertEquals("https://stride.example/spring", sent.callToAction.url);
        RecyclerView links = (RecyclerView) find(scan.findViewById(android.R.id.content), RecyclerView.class).get(0);
        assertEquals(1, links.getAdapter().getItemCount());
        withText(scan.findViewById(android.R.id.content), scan.getString(R.string.layouts_confirm)).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Found 1 new post(s) on Instagram", alertMessage());
        // Back on the channel, the page reloads: the approved story was found published.
        shadowOf(root).receiveResult(scan.getIntent(), android.app.Activity.RESULT_CANCELED, null);
        ChannelDetailFragment page = f;
        idleUntil(() -> page.presenter.getSelectedActivity() != null && status(page, 0).equals("draft_published"));
    }

    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static String dialogTexts() {
        return ShadowDialog.getLatestDialog() == null ? "" : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    @Test
    public void publishingAPageDraftAutopublishesIt() throws Exception {
        signIn("sess-rita");
        grantStorage();
        ChannelDetailFragment f = openChannel("c1", 2);
        assertEquals("draft_waiting_publication", status(f, 0));
        rows(f).getChildAt(0).findViewById(R.id.publish_draft).performClick();
        // A page is published by the platform: the confirm dialog, then its answer.
        idleUntil(() -> dialogTexts().contains(root.getString(R.string.draft_autopubblication_title)));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        idleUntil(() -> dialogTexts().contains("Your post is being published on Facebook page"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // The reload is asked 500 ms after the page becomes visible again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        idleUntil(() -> status(f, 0).equals("draft_publishing"));
    }

    @Test
    public void anInstagramDraftWithoutInstagramSaysSo() throws Exception {
        signIn("sess-rita");
        grantStorage();
        ChannelDetailFragment f = openChannel("c1", 1);
        rows(f).getChildAt(0).findViewById(R.id.publish_draft).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().contains(root.getString(R.string.draft_pubblication_title)));
        prompt.findViewById(R.id.dialog_confirm).performClick();
        assertTrue(dialogTexts().contains(root.getString(R.string.message_instagram_not_installed_error)));
        // The caption is on the clipboard for the user to paste.
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) root.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("My new Stride sneakers on the go #stride", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Decoding a file Uri into an ImageView under Robolectric on Java 17 needs java.io opened to it
     * (surefire argLine --add-opens java.base/java.io=ALL-UNNAMED); without it the test is skipped.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void previewShowsTheDraftsImageAndText() throws Exception {
        signIn("sess-rita");
        ChannelDetailFragment f = openChannel("c1", 1);
        rows(f).getChildAt(0).findViewById(R.id.icon_status).performClick();
        final PreviewDialogFragment[] preview = new PreviewDialogFragment[1];
        idleUntil(() -> {
            for (Fragment d : root.getSupportFragmentManager().getFragments())
                if (d instanceof PreviewDialogFragment && d.getView() != null) preview[0] = (PreviewDialogFragment) d;
            return preview[0] != null;
        });
        // The media was downloaded from the stand-in into the cache and is shown with the text.
        assertTrue(new java.io.File(root.getExternalCacheDir(), "draft-1.png").length() > 0);
        assertTrue(texts(preview[0].getView()).contains("My new Stride sneakers on the go #stride"));
        assertNotNull(((android.widget.ImageView) find(preview[0].getView(), android.widget.ImageView.class).get(0)).getDrawable());
    }

    /** The row the page's adapter builds for the draft at position. */
    private static View row(ChannelDetailFragment f, int position) {
        RecyclerView list = rows(f);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void eachDraftStatusGetsItsRowAndActions() throws Exception {
        signIn("sess-rita");
        ChannelDetailFragment f = openChannel("c1", 1);
        List<com.almenix.model.Content> drafts = f.presenter.getSelectedActivity().drafts;
        drafts.clear();
        for (String status : new String[]{"draft_add", "draft_edit", "draft_pending_approval", "draft_waiting_publication",
                "draft_publishing", "draft_published", "completed", "rejected"})
            drafts.add(new com.google.gson.Gson().fromJson("{id: 'c1.ig1.0.1', status: '" + status + "', content: 'x', type: '"
                    + (status.equals("draft_add") ? "draft_add" : "stories") + "'}", com.almenix.model.Content.class));
        f.presenter.setSelectedIndex((short) 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(8, rows(f).getAdapter().getItemCount());
        // An empty slot is numbered and opens the editor for a new draft; a draft to edit opens it for that draft.
        assertEquals("Draft 1", ((TextView) row(f, 0).findViewById(R.id.text_status)).getText().toString());
        row(f, 0).performClick();
        Intent add = awaitStarted(root);
        assertEquals("com.almenix.view.activity.draft.CreateDraftStoriesActivity", add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("isNewDraft", false));
        assertEquals(root.getString(R.string.activity_draft_edit_text), ((TextView) row(f, 1).findViewById(R.id.text_status)).getText().toString());
        row(f, 1).performClick();
        assertEquals(false, awaitStarted(root).getBooleanExtra("isNewDraft", true));
        // Waiting for approval, completed and unknown statuses offer nothing to tap.
        for (int i : new int[]{2, 6, 7}) assertEquals(0, find(row(f, i), View.class).stream().filter(View::hasOnClickListeners).count());
        // An approved draft can be previewed and published; publishing and published ones previewed.
        assertTrue(row(f, 3).findViewById(R.id.publish_draft).hasOnClickListeners());
        for (int i : new int[]{3, 4, 5}) assertTrue(row(f, i).findViewById(R.id.icon_status).hasOnClickListeners());
    }

    @Test
    public void publishingFollowsTheChannelType() throws Exception {
        signIn("sess-rita");
        ChannelDetailFragment f = openChannel("c1", 2);
        // Without storage permission the tap only asks for it.
        rows(f).getChildAt(0).findViewById(R.id.publish_draft).performClick();
        assertEquals(2, shadowOf(root).getLastRequestedPermission().requestCode & 0xffff);
        assertEquals(null, ShadowDialog.getLatestDialog());
        grantStorage();
        // Profiles are posted by hand (a prompt), pages, Twitter, blogs and VK by the platform (a confirm).
        String[][] cases = {{"fbprofile", "draft_pubblication_title", "message_facebook_not_installed_error"},
                {"instagram_profile", "draft_pubblication_title", "message_instagram_not_installed_error"},
                {"vk_profile", "draft_autopubblication_title", null}, {"blog", "draft_autopubblication_title", null}};
        for (String[] c : cases) {
            f.presenter.getChannel().type = c[0];
            rows(f).getChildAt(0).findViewById(R.id.publish_draft).performClick();
            Dialog asked = ShadowDialog.getLatestDialog();
            assertTrue(c[0], dialogTexts().contains(root.getString(root.getResources().getIdentifier(c[1], "string", root.getPackageName()))));
            asked.findViewById(R.id.dialog_confirm).performClick();
            if (c[2] != null) {
                assertTrue(c[0], dialogTexts().contains(root.getString(root.getResources().getIdentifier(c[2], "string", root.getPackageName()))));
            } else {
                // No publishing route exists for these: nothing follows.
                assertTrue(c[0], ShadowDialog.getLatestDialog() == asked);
            }
        }
        // Twitter goes through the platform like a page.
        f.presenter.getChannel().type = "twprofile";
        rows(f).getChildAt(0).findViewById(R.id.publish_draft).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_confirm).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != confirm);
        assertTrue(dialogTexts().contains("Your post is being published on Facebook page"));
    }

    @Test
    public void aProfileDraftIsSharedThroughTheInstalledApp() throws Exception {
        signIn("sess-rita");
        grantStorage();
        android.content.pm.PackageInfo instagram = new android.content.pm.PackageInfo();
        instagram.packageName = "com.instagram.android";
        android.content.pm.PackageInfo facebook = new android.content.pm.PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(instagram);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        // The host creates the manifest's providers at process start; Facebook's initialises its SDK.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class, "com.almenix.FacebookInitProvider");
        ChannelDetailFragment f = openChannel("c1", 1);
        // Instagram: the media is downloaded and handed to Instagram's share screen for stories.
        rows(f).getChildAt(0).findViewById(R.id.publish_draft).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        Intent share = ((Intent) awaitStarted(root).getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals("com.instagram.share.handleractivity.StoryShareHandlerActivity", share.getComponent().getClassName());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("draft-1.png"));
        // Facebook profile: the media is downloaded and Facebook's share dialog opens (the SDK's
        // activity, which the stand-in host answers without the real app's protocol).
        f.presenter.getChannel().type = "fbprofile";
        rows(f).getChildAt(0).findViewById(R.id.publish_draft).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals("com.facebook.FacebookActivity", awaitStarted(root).getComponent().getClassName());
    }
}
