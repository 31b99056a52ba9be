/*
 * Drives the draft editors end to end. openSlot opens a campaign's channel tab through
 * ChannelDetailFragmentTest, flips to an activity and taps its last row, which starts an editor.
 * Each test then fills in text and media, goes through submitThroughPreview and
 * closeSubmittedDialog, and reads the saved draft back from the local API server with draft. The
 * picker helpers (pickFromGallery, paths, mediaFile, clip, picked) build the results that are
 * handed to the editors through receiveResult. The root field is set by openSlot and read by
 * visiblePage, visibleRows and the tests, so openSlot must run first.
 */
package com.almenix.view.activity.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almenix.AppTest;
import com.almenix.R;
import com.almenix.view.activity.CampaignRootActivity;
import com.almenix.view.activity.CarouselPhotoActivity;
import com.almenix.view.fragment.PreviewDialogFragment;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Writing drafts from a channel's empty slots: share, text post, stories, photo/video. */
public class CreateDraftActivityTest extends AppTest {

    /**
     * Assigned on each openSlot call; visiblePage dereferences it, so calling visiblePage or
     * visibleRows before openSlot throws NullPointerException.
     */
    CampaignRootActivity root;

    /** Opens the campaign's channel tab and taps the row of that activity's empty slot. */
    <T extends Activity> T openSlot(String campaignId, int tab, int activity, Class<T> editor) throws Exception {
        // Returns the root activity with the given tab selected; its rows may not exist yet, hence
        // the wait that follows.
        root = com.almenix.view.fragment.ChannelDetailFragmentTest.openCampaignTab(campaignId, tab);
        // A one-element array lets the lambdas store the RecyclerView they find, since a lambda
        // can only capture effectively final locals.
        final RecyclerView[] rows = new RecyclerView[1];
        idleUntil(() -> (rows[0] = visibleRows()) != null && rows[0].getChildCount() > 0);
        // Settles only the channel fragment whose tab is visible, then looks the rows up again
        // instead of trusting the reference found before settling.
        for (Fragment f : root.getSupportFragmentManager().getFragments())
            if (f instanceof com.almenix.view.fragment.ChannelDetailFragment && f.getUserVisibleHint()) com.almenix.view.fragment.ChannelDetailFragmentTest.settle(f);
        idleUntil(() -> (rows[0] = visibleRows()) != null && rows[0].getChildCount() > 0);
        // Activity 0 is already on screen, so the flipper is only advanced for later ones; for
        // activity 2 showNext runs twice.
        if (activity > 0) {
            com.almenix.view.customs.ViewFlipperIndicator flipper = (com.almenix.view.customs.ViewFlipperIndicator) find(visiblePage(), com.almenix.view.customs.ViewFlipperIndicator.class).get(0);
            // The flipper's page for the activity selects it, and the rows follow.
            RecyclerView.Adapter<?> before = rows[0].getAdapter();
            for (int i = 0; i < activity; i++) flipper.showNext();
            // Comparing against the adapter captured before flipping makes the wait end only after
            // the rows have been rebuilt for the new activity and hold children.
            idleUntil(() -> rows[0].getAdapter() != before && rows[0].getChildCount() > 0);
        }
        // The empty slot is the activity's last row.
        int last = rows[0].getAdapter().getItemCount() - 1;
        // Scrolling first makes the RecyclerView bind the last position, so
        // findViewHolderForAdapterPosition returns a holder rather than null.
        rows[0].scrollToPosition(last);
        idleUntil(() -> rows[0].findViewHolderForAdapterPosition(last) != null);
        rows[0].findViewHolderForAdapterPosition(last).itemView.performClick();
        // With a null editor class nothing is followed and null is returned, leaving the started
        // activity for the caller to follow itself.
        return editor == null ? null : follow(root, editor);
    }

    /** The channel page on screen. */
    View visiblePage() {
        // Counts only a ChannelDetailFragment that is user-visible and already has a view; null
        // before then is what the idleUntil checks in openSlot wait out.
        for (Fragment f : root.getSupportFragmentManager().getFragments())
            if (f instanceof com.almenix.view.fragment.ChannelDetailFragment && f.getUserVisibleHint() && f.getView() != null)
                return f.getView();
        return null;
    }

    /** The draft rows of the channel page on screen. */
    RecyclerView visibleRows() {
        // Takes the first RecyclerView found under the visible page, and passes null through when
        // no page is visible.
        return visiblePage() == null ? null : (RecyclerView) find(visiblePage(), RecyclerView.class).get(0);
    }

    @Test
    public void aShareDraftTakesACampaignImageAndText() throws Exception {
        signIn("sess-rita");
        // Tab 2, activity 0 of campaign c1 is expected to open CreateDraftActivity, the share
        // editor.
        CreateDraftActivity editor = openSlot("c1", 2, 0, CreateDraftActivity.class);
        TabLayout images = editor.findViewById(R.id.tabs);
        // The image tabs fill asynchronously; three tabs matches the three carousel pages asserted
        // below.
        idleUntil(() -> images.getTabCount() == 3);
        // Picks the second image in the carousel.
        images.getTabAt(1).getCustomView().performClick();
        // Tapping tab index 1 starts the carousel, which must open on that same index among its 3
        // pages.
        CarouselPhotoActivity carousel = follow(editor, CarouselPhotoActivity.class);
        com.synnapps.carouselview.CarouselView pages = (com.synnapps.carouselview.CarouselView) find(carousel.findViewById(android.R.id.content), com.synnapps.carouselview.CarouselView.class).get(0);
        assertEquals(3, pages.getPageCount());
        assertEquals(1, pages.getCurrentItem());
        // The carousel's inner ViewPager keeps several page views attached; the one whose left
        // edge equals the pager's scroll offset is the page on screen, and tapping it chooses that
        // image and finishes the carousel.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) find(pages, android.support.v4.view.ViewPager.class).get(0);
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        assertTrue(carousel.isFinishing());
        // Robolectric does not pass results between activities, so the carousel's result code and
        // intent are delivered to the editor by hand.
        shadowOf(editor).receiveResult(carousel.getIntent(), shadowOf(carousel).getResultCode(), shadowOf(carousel).getResultIntent());
        // The chosen image can be zoomed in the photo preview.
        editor.findViewById(R.id.zoom).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.preview) instanceof com.almenix.utils.android.TouchImageView);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close).performClick();
        // Writes the text; a drag that the list takes over leaves it as it is, and a tap on the
        // first suggested hashtag appends its short link.
        EditText post = editor.findViewById(R.id.et_post);
        post.setText("Light and comfy ");
        View hashtag = ((RecyclerView) editor.findViewById(R.id.rv_hashtag)).getChildAt(0);
        // DOWN followed by CANCEL is what a row sees when a parent takes over the gesture; no
        // click completes, so the text must stay as typed.
        hashtag.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        hashtag.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertEquals("Light and comfy ", post.getText().toString());
        // touch sends DOWN then UP, which completes a click and appends the hashtag's link.
        touch(hashtag);
        assertEquals("Light and comfy https://stri.de/s1", post.getText().toString());
        // Submit shows the preview; saving it uploads the image and sends the draft.
        editor.findViewById(R.id.submit).performClick();
        // The preview is a dialog fragment added asynchronously, so the main looper is drained
        // before it is looked up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PreviewDialogFragment preview = (PreviewDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("FRAGMENT PREVIEW");
        preview.getView().findViewById(R.id.savePreview).performClick();
        closeSubmittedDialog(editor);
        // The new draft is read at index 2 of activity 0 on channel fp1, the same third row the
        // channel is later expected to show as pending.
        com.google.gson.JsonObject saved = draft("c1", "fp1", 0, 2);
        assertEquals("draft_pending_approval", saved.get("status").getAsString());
        assertEquals("Light and comfy https://stri.de/s1", saved.get("content").getAsString());
        assertTrue(saved.getAsJsonObject("media").get("url").getAsString().endsWith("/media/c1-2.png"));
        // Back on the channel, the new draft waits for approval.
        shadowOf(root).receiveResult(editor.getIntent(), Activity.RESULT_OK, null);
        // Advances 600 ms of main-looper time first, so posts delayed by the result handling run
        // before polling starts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        idleUntil(() -> {
            RecyclerView.Adapter<?> rows = visibleRows().getAdapter();
            // The third row's view type must equal the code of a DraftStatus built from the same
            // pending status string.
            return rows.getItemCount() == 3 && rows.getItemViewType(2) == new com.almenix.social.model.DraftStatus("draft_pending_approval").getCode();
        });
    }

    /** Taps submit, then save on the preview that submit opens. */
    static void submitThroughPreview(android.support.v7.app.AppCompatActivity editor) throws Exception {
        // Clicking runs the listener even when submit is not clickable, since performClick ignores
        // that flag; this lets the validation test force a refused submit.
        editor.findViewById(R.id.submit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Save is tapped on each PreviewDialogFragment found by type; when submit was refused and
        // no preview opened, nothing is tapped and the refusal alert stays the latest dialog.
        for (Fragment f : editor.getSupportFragmentManager().getFragments())
            if (f instanceof PreviewDialogFragment) f.getView().findViewById(R.id.savePreview).performClick();
    }

    @Test
    public void aTextPostIsSentForApproval() throws Exception {
        signIn("sess-rita");
        // Tab 2, activity 1 is expected to open the text post editor.
        CreateDraftTextActivity editor = openSlot("c1", 2, 1, CreateDraftTextActivity.class);
        // Waits for the two suggested hashtags to be bound before typing.
        idleUntil(() -> ((RecyclerView) editor.findViewById(R.id.rv_hashtag)).getChildCount() == 2);
        ((EditText) editor.findViewById(R.id.et_post)).setText("So light I forget I wear them");
        submitThroughPreview(editor);
        closeSubmittedDialog(editor);
        // The new text draft is read back at index 1 of activity 1.
        com.google.gson.JsonObject saved = draft("c1", "fp1", 1, 1);
        assertEquals("draft_pending_approval", saved.get("status").getAsString());
        assertEquals("So light I forget I wear them", saved.get("content").getAsString());
    }

    /** A file the camera or gallery would hand back, in the app's cache. */
    static String mediaFile(Activity editor, String name) throws Exception {
        // The editor's cache directory is a real folder under Robolectric, so the written path
        // exists for the editor and the upload code.
        java.io.File file = new java.io.File(editor.getCacheDir(), name);
        // Twelve fixed bytes; the upload tests assert exactly this length when they read the media
        // back.
        java.nio.file.Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        return file.getAbsolutePath();
    }

    /** Chooses the gallery for a video (or an image) as the picker dialog offers, and returns the picker's request. */
    static Intent pickFromGallery(Activity editor, boolean video) throws Exception {
        // Granting camera and storage permissions up front lets the picker start without a runtime
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The choose-media control is found by its label text inside the llType_other container.
        withText(editor.findViewById(R.id.llType_other), editor.getString(R.string.activities_choose_media)).performClick();
        // The stories editor asks photo or video; the others pick by the activity's type.
        if (ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            android.app.AlertDialog choice = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            // The positive button picks video and the negative one picks image.
            choice.getButton(video ? android.app.AlertDialog.BUTTON_POSITIVE : android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        }
        // Returns the intent the editor started, so the test can answer it with receiveResult.
        return awaitStarted(editor);
    }

    /**
     * Builds a result intent carrying one path as a single-element string list under the given
     * extra key.
     */
    static Intent paths(String extra, String path) {
        Intent data = new Intent();
        data.putStringArrayListExtra(extra, new ArrayList<>(java.util.Collections.singletonList(path)));
        return data;
    }

    @Test
    public void aStoryIsRewrittenWithAVideoFromTheGallery() throws Exception {
        signIn("sess-rita");
        // The story the brand sent back to edit: its text and the reason show.
        openSlot("c1", 1, 0, null);
        CreateDraftStoriesActivity editor = follow(root, CreateDraftStoriesActivity.class);
        EditText post = editor.findViewById(R.id.et_post);
        // The draft's text loads asynchronously; the wait ends once the returned text is in the
        // field.
        idleUntil(() -> post.getText().toString().equals("Sneakers!"));
        assertEquals("Please show the logo.", ((TextView) editor.findViewById(R.id.reason)).getText().toString());
        Intent picker = pickFromGallery(editor, true);
        // Answers the picker with one 12-byte video file under EXTRA_VIDEO_PATH.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, paths("EXTRA_VIDEO_PATH", mediaFile(editor, "story.mp4")));
        post.setText("Sneakers with the logo #stride");
        submitThroughPreview(editor);
        closeSubmittedDialog(editor);
        // The rewritten story is read back at index 1 of activity 0 on channel ig1.
        com.google.gson.JsonObject saved = draft("c1", "ig1", 0, 1);
        assertEquals("draft_pending_approval", saved.get("status").getAsString());
        assertEquals("Sneakers with the logo #stride", saved.get("content").getAsString());
        assertEquals("video", saved.getAsJsonObject("media").get("type").getAsString());
        // The clip's bytes were uploaded to the ticket's URL, which now serves them.
        assertEquals(12, bytesAt(saved.getAsJsonObject("media").get("url").getAsString()).length);
    }

    /** A clip in the app's cache whose length the media retriever reports. */
    static String clip(Activity editor, String name, long millis) throws Exception {
        String path = mediaFile(editor, name);
        // Registers a duration for this path with Robolectric's metadata retriever shadow, so a
        // MediaMetadataRetriever opened on it reports that many milliseconds.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        return path;
    }

    @Test
    public void anInstagramVideoWithinAMinuteIsSent() throws Exception {
        signIn("sess-rita");
        // Tab 1, activity 2 is the Instagram video slot; the 45000 ms clip below stays under a
        // minute.
        CreateDraftVideoActivity editor = openSlot("c1", 1, 2, CreateDraftVideoActivity.class);
        idleUntil(() -> ((RecyclerView) editor.findViewById(R.id.rv_hashtag)).getChildCount() == 2);
        Intent picker = pickFromGallery(editor, true);
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, paths("EXTRA_VIDEO_PATH", clip(editor, "walk.mp4", 45_000)));
        ((EditText) editor.findViewById(R.id.et_post)).setText("Walking in Stride");
        submitThroughPreview(editor);
        closeSubmittedDialog(editor);
        // The video draft is activity 2's first draft, index 0.
        com.google.gson.JsonObject saved = draft("c1", "ig1", 2, 0);
        assertEquals("draft_pending_approval", saved.get("status").getAsString());
        assertEquals("Walking in Stride", saved.get("content").getAsString());
        assertEquals(12, bytesAt(saved.getAsJsonObject("media").get("url").getAsString()).length);
    }

    static String alertMessage() {
        // Reads the message view of the latest dialog, which must be an alert-style layout with
        // android.R.id.message, or this throws NullPointerException.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void editorsRefuseADraftWithoutPhotoOrTextOrOverTheLengthLimit() throws Exception {
        signIn("sess-rita");
        // Share: with text but no photo submit stays disabled, and forcing it names the photo first.
        CreateDraftActivity share = openSlot("c1", 2, 0, CreateDraftActivity.class);
        idleUntil(() -> ((TabLayout) share.findViewById(R.id.tabs)).getTabCount() == 3);
        EditText post = share.findViewById(R.id.et_post);
        post.setText("No photo yet");
        // Submit is disabled, yet submitThroughPreview still clicks it, and the refused submit
        // must name the missing photo first.
        assertTrue(!share.findViewById(R.id.submit).isClickable());
        submitThroughPreview(share);
        assertEquals(share.getString(R.string.channel_draft_error_photo), alertMessage());
        // With a photo and no text it names the text.
        ((TabLayout) share.findViewById(R.id.tabs)).getTabAt(0).getCustomView().performClick();
        // The carousel's result is replaced with picked(0), an intent choosing image position 0.
        shadowOf(share).receiveResult(follow(share, CarouselPhotoActivity.class).getIntent(), Activity.RESULT_OK, picked(0));
        post.setText("");
        assertTrue(!share.findViewById(R.id.submit).isClickable());
        submitThroughPreview(share);
        assertEquals(share.getString(R.string.channel_draft_error_post), alertMessage());
        post.setText("Now it can go");
        assertTrue(share.findViewById(R.id.submit).isClickable());

        // Video for Instagram: a 90-second clip is refused with Instagram's limit, a 60-second one is taken.
        CreateDraftVideoActivity video = openSlot("c1", 1, 2, CreateDraftVideoActivity.class);
        idleUntil(() -> ((RecyclerView) video.findViewById(R.id.rv_hashtag)).getChildCount() == 2);
        ((EditText) video.findViewById(R.id.et_post)).setText("Walking in Stride");
        Intent picker = pickFromGallery(video, true);
        // A 90000 ms clip is over the limit: a toast names Instagram's threshold and submit stays
        // disabled.
        shadowOf(video).receiveResult(picker, Activity.RESULT_OK, paths("EXTRA_VIDEO_PATH", clip(video, "long.mp4", 90_000)));
        assertEquals(video.getString(R.string.draft_video_instagram_exceeded_threshold), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!video.findViewById(R.id.submit).isClickable());
        // The same picker intent is answered again with a clip of exactly 60000 ms, and this
        // boundary value is accepted.
        shadowOf(video).receiveResult(picker, Activity.RESULT_OK, paths("EXTRA_VIDEO_PATH", clip(video, "minute.mp4", 60_000)));
        assertTrue(video.findViewById(R.id.submit).isClickable());
    }

    @Test
    public void aDraftTheServerRefusesEndsWithMinusTwoAndTheChannelSaysSo() throws Exception {
        signIn("sess-rita");
        CreateDraftTextActivity editor = openSlot("c1", 2, 1, CreateDraftTextActivity.class);
        idleUntil(() -> ((RecyclerView) editor.findViewById(R.id.rv_hashtag)).getChildCount() == 2);
        ((EditText) editor.findViewById(R.id.et_post)).setText("Sent twice");
        submitThroughPreview(editor);
        // Waits for the submitted dialog without closing it, so the editor is still open for a
        // second submit of the same text.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Sent again while it waits for approval: the stand-in refuses it.
        submitThroughPreview(editor);
        idleUntil(editor::isFinishing);
        // The refused draft ends the editor with result code -2 instead of RESULT_OK.
        assertEquals(-2, shadowOf(editor).getResultCode());
        // Passing -2 back to root by hand makes the channel show its error dialog, whose texts are
        // checked next.
        shadowOf(root).receiveResult(editor.getIntent(), -2, null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(root.getString(R.string.channel_draft_error_submit)));
    }

    static Intent picked(int position) {
        Intent pick = new Intent();
        // Builds the result the carousel would return, with the chosen index cast to short.
        pick.putExtra("com.almenix.INTENT_CHANNEL_ACTIVITY_IMAGE_POSITION", (short) position);
        return pick;
    }

    static void touch(View v) {
        // DOWN then UP at (1,1) completes a tap; the share test's DOWN then CANCEL pair uses the
        // same coordinates and does not.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Closes the "draft submitted" dialog: the editor ends with RESULT_OK. */
    static void closeSubmittedDialog(Activity editor) throws Exception {
        // Polls until the latest dialog carries the submitted title, because the upload and send
        // finish asynchronously.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString().equals(editor.getString(R.string.draft_submitted_title)));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close).performClick();
        // Closing that dialog must leave RESULT_OK as the editor's result and finish it.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
    }

    static byte[] bytesAt(String url) throws Exception {
        // try-with-resources closes the stream; read returns -1 at the end, and a non-empty buffer
        // never yields 0, so the loop stops only when the body ends.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** A draft of Rita's as the stand-in answers it in the channel, read over its API. */
    com.google.gson.JsonObject draft(String campaign, String channel, int activity, int n) throws Exception {
        // Fetches the channel from the local API server with the session's bearer token, then
        // indexes activities[activity].drafts[n]; an index past either end throws
        // IndexOutOfBoundsException.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server.port()
                + "/mobileappapi/v1/campaigns/" + campaign + "/channels/" + channel).openConnection();
        c.setRequestProperty("Authorization", "Bearer sess-rita");
        com.google.gson.JsonObject answer = new com.google.gson.JsonParser().parse(new java.io.InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        return answer.getAsJsonArray("activities").get(activity).getAsJsonObject().getAsJsonArray("drafts").get(n).getAsJsonObject();
    }
}
