/*
 * Backs a channel detail screen: it loads a channel with its campaigns, exposes the selected
 * campaign's drafts to a RecyclerView, and routes draft actions either to sharing through an
 * installed app or to publishing on the server. setIds stores the channel and campaign ids and
 * starts the channel request. setChannel replaces the campaign list. The view is kept up to date
 * in two ways: bindable property ids sent through propertyRegistry, and observer messages (mostly
 * TaggedValue) sent after setChanged. selectedIndex is shared state: every getter that reads the
 * selected campaign indexes activities with it, so it must stay inside the list's bounds.
 */
package com.almenix.viewmodel;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.almenix.R;
import com.almenix.callback.LifecycleCallback;
import com.almenix.data.repository.CampaignsEndpoint;
import com.almenix.data.repository.DraftsEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.Campaign;
import com.almenix.model.Channel;
import com.almenix.model.Content;
import com.almenix.model.ErrorResponse;
import com.almenix.model.TaggedValue;
import com.almenix.social.model.ChannelSection;
import com.almenix.social.model.DraftStatus;
import com.almenix.social.model.PostType;
import com.almenix.ui.adapter.DraftStatusAdapter;
import com.almenix.listener.DraftListener;
import com.almenix.utils.AppUtils;
import com.almenix.utils.Dialogs;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.utils.android.permission.PermissionUtils;
import com.almenix.view.fragment.PreviewDialogFragment;
import com.almenix.account.base.BaseViewModel;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class ChannelDetailViewModel extends BaseViewModel {

    LifecycleCallback observer;

    //region Data
    short selectedIndex;
    /**
     * Ids stored by setIds; refresh and server-side publishing reuse them, so they stay null until
     * setIds has run.
     */
    private String channelId;
    private String campaignId;
    /**
     * Set by dispatchDraft to the id of the draft currently being shared.
     */
    private String draftId;

    Channel channel;
    /**
     * Set through setFragment; ChannelDraftListener asks for storage permissions through it only
     * when it is a ChannelDetailFragment.
     */
    public Fragment fragment;
    /**
     * Campaigns of the current channel, copied from channel.activities in setChannel;
     * selectedIndex points into this list.
     */
    private List<Campaign> activities;
    /**
     * Holds the last adapter returned by createAdapter.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    //endregion

    //region Helpers

    private DraftListener draftListener;

    //activity context
    Context context;
    /**
     * Used to start intents, resolve strings, host dialogs and run the share tasks;
     * openDraftPreview also casts it to AppCompatActivity.
     */
    Activity activity;

    private PreferencesHelper prefs;

    //endregion


    public ChannelDetailViewModel(Context context, Activity activity) {

        //initialize data
        this.observer = new DraftPublishListener(this);
        this.draftListener = new ChannelDraftListener(this);
        this.context = context;
        this.activity = activity;

        //instantiate shared preference helper
        prefs = PreferencesProvider.getPreferences(context);

    }

    //region Getters
    public String getSelectedActivityId() {
        // Returns the selected campaign's activitiesCounter as text, or "0" when there are no
        // campaigns; a counter of 7 gives "7".
        return String.valueOf(AppUtils.isNonEmpty(activities) ? activities.get(selectedIndex).activitiesCounter : 0);
    }

    public Channel getChannel() {
        return channel;
    }

    /**
     * Scans the selected campaign's drafts and returns at the first one whose DraftStatus text is
     * "draft_waiting_publication"; with no selected campaign or no match it returns false.
     */
    public boolean hasWaitingDraft() {
        Campaign campaign = getSelectedActivity();

        if (AppUtils.isNonEmpty(campaign)) {
            for (Content draft : campaign.drafts) {

                String status = new DraftStatus(draft.status).toString();
                if (status.equals("draft_waiting_publication")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True only when the selected campaign's PostType resolves to "blog"; false when there is no
     * selected campaign.
     */
    public boolean isBlog() {
        Campaign campaign = getSelectedActivity();

        if (AppUtils.isNonEmpty(campaign)) {
            String type = new PostType(campaign.type).getType();
            if (type.equals("blog")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the selected campaign's linksCounter as a string, or "0" when the list is empty.
     */
    public String getSelectedTitle() {
        return String.valueOf(AppUtils.isNonEmpty(activities) ? activities.get(selectedIndex).linksCounter : 0);
    }

    public List<Campaign> getActivities() {
        return activities;
    }

    public Campaign getSelectedActivity() {
        // A null or empty list gives null here.
        return AppUtils.isNonEmpty(activities) ? activities.get(selectedIndex) : null;
    }

    /**
     * Builds a DraftStatusAdapter over the selected campaign's drafts, with draftListener
     * receiving row taps, and stores it in adapter. Returns null when there are no campaigns, so
     * callers must handle null. The adapter is bound to the list that is current at call time, so
     * it must be rebuilt to show another campaign.
     */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter() {
        if (AppUtils.isNonEmpty(activities)) {
            return adapter = new DraftStatusAdapter(activities.get(selectedIndex).drafts, draftListener);
        }

        return null;
    }
    //endregion

    //region Bindable
    private void postInstagramVideo(String videoUrl, String text) {

        // Runs an InstagramVideoShareCallback task on the video URL, bound to the activity.
        InstagramVideoShareCallback shareCallback = new InstagramVideoShareCallback(this, this.activity);
        shareCallback.execute(videoUrl);

    }

    /**
     * The clicked view is a LinearLayout that holds an ExpandableRelativeLayout at child 2 or
     * child 1. The index that matches also decides where the arrow ImageView sits and which icon
     * colour is used. Example: a match at 2 takes the arrow from getChildAt(1).getChildAt(1) and
     * uses the green icons; a match at 1 takes it from getChildAt(0).getChildAt(1) and uses the
     * red icons.
     */
    private void toggleExpandable(View view) {

        //handle child view
        ViewGroup moreOptionsView = (ViewGroup) view;

        //find appropriate layout with expandable aware
        int position = -1;
        // Index 2 is checked before index 1, so a layout with expandables at both positions
        // resolves to 2.
        int firstChild = 2;
        int secondChild = 1;

        if (moreOptionsView.getChildAt(firstChild) instanceof ExpandableRelativeLayout) {
            position = firstChild;
        } else if (moreOptionsView.getChildAt(secondChild) instanceof ExpandableRelativeLayout) {
            position = secondChild;
        } else {
            Toast.makeText(view.getContext(), "Expandable info error", Toast.LENGTH_SHORT).show();
        }

        final ExpandableRelativeLayout moreDetailsLayout = (ExpandableRelativeLayout) moreOptionsView.getChildAt(position);

        //handle arrow icon
        ImageView arrowView;
        if (position == firstChild) {    //this is completed draft arrow
            arrowView = (ImageView) ((ViewGroup) ((LinearLayout) view).getChildAt(1)).getChildAt(1);
        } else {
            arrowView = (ImageView) ((ViewGroup) ((LinearLayout) view).getChildAt(0)).getChildAt(1);
        }


        //toggle the expandable layout
        if (moreDetailsLayout.isExpanded()) {

            // The expanded flag is set before the collapse or expand animation starts, so
            // isExpanded reports the new state on the next click.
            moreDetailsLayout.setExpanded(false);
            AppUtils.collapse(moreDetailsLayout, null);

            if (position == firstChild) {    //this is completed draft arrow
                arrowView.setImageResource(R.drawable.ic_arrow_down_green);
            } else {
                arrowView.setImageResource(R.drawable.ic_arrow_down_red);
            }

        } else {

            moreDetailsLayout.setExpanded(true);
            AnimationEndListener listener = new AnimationEndListener(this);

            AppUtils.expand(moreDetailsLayout, null);

            if (position == firstChild) {    //this is completed draft arrow
                arrowView.setImageResource(R.drawable.ic_arrow_up_green);
            } else {
                arrowView.setImageResource(R.drawable.ic_arrow_up_red);
            }
        }
    }

    /**
     * Arrow and info clicks both run the same toggle on the clicked container.
     */
    public void onExpandArrowClicked(View view) {
        toggleExpandable(view);
    }

    public void onInfoClicked(View view) {
        toggleExpandable(view);
    }

    /**
     * Packs the selected campaign and the channel into a Bundle, using the keys the navigation
     * handler reads, and posts "navigation_new_activity". setChanged precedes notifyObservers, the
     * same pairing used for every observer message here.
     */
    public void onNewActivityClicked(View view) {

        setChanged();

        Bundle dataBundle = new Bundle();
        dataBundle.putParcelable("com.almenix.ACTIVITY_OBJECT", this.getSelectedActivity());
        dataBundle.putParcelable("com.almenix.CHANNEL_OBJECT", this.getChannel());

        notifyObservers(new TaggedValue("navigation_new_activity", dataBundle));

    }

    public void onRefreshClicked(View view) {

        // Passes the stored campaignId as the activity id to loadDrafts. This starts a cron scan
        // request, not a new channel load.
        loadDrafts(this.channelId, this.campaignId);

    }
    //endregion

    //region Observable
    public void setFragment(Fragment fragment) {
        // The fragment is stored so ChannelDraftListener can ask it for runtime permissions.
        this.fragment = fragment;
    }

    /**
     * Stores the index without a bounds check, then notifies six bindable property ids so that
     * bindings read the selection-dependent getters again. The index must be a valid position in
     * activities.
     */
    public void setSelectedIndex(short selectedActIndex) {
        this.selectedIndex = selectedActIndex;

        propertyRegistry.notifyChange(this, 13);
        propertyRegistry.notifyChange(this, 87);
        propertyRegistry.notifyChange(this, 19);

        propertyRegistry.notifyChange(this, 11);
        propertyRegistry.notifyChange(this, 81);
        propertyRegistry.notifyChange(this, 68);
    }

    /**
     * channel must be non-null because channel.activities is read. Property 4 is notified, the
     * campaign list is swapped, and "activities_list" is posted so observers can rebuild the list.
     * selectedIndex is kept as it was, so it must still fit the new list.
     */
    void setChannel(Channel channel) {
        this.channel = channel;
        propertyRegistry.notifyChange(this, 4);

        //get all activities for the current channel
        activities = channel.activities;

        //refresh the list
        setChanged();
        notifyObservers(new TaggedValue("activities_list"));
    }
    //endregion


    //region load Remote data
    private void loadChannelDetail(String channelId, String campaignId) {

        //start loading
        setLoading(true);

        //instantiate the campaigns service
        CampaignsEndpoint channelDetailService = RetrofitProvider.createService(CampaignsEndpoint.class);

        //load channel and activities
        Call<Channel> channelCall = channelDetailService.channelDetail(RequestHeaders.authHeaders(prefs.getString("token", "")), channelId, campaignId);
        // loadChannelDetail sets the loading state and sends the request with auth headers built
        // from the stored "token" ("" when none is stored). ProfileDataCallback receives the reply
        // asynchronously.
        channelCall.enqueue(new ProfileDataCallback(this));

    }

    /**
     * Sets the loading state and enqueues the activeCronScan request for this channel and
     * activity; ScanPostCallback handles the reply.
     */
    private void loadDrafts(String channelId, String activityId) {

        //start loading
        setLoading(true);

        //instantiate the draft service
        DraftsEndpoint draftDetailService = RetrofitProvider.createService(DraftsEndpoint.class);

        //load all draft for the current activity
        Call<ErrorResponse> draftCall = draftDetailService.activeCronScan(RequestHeaders.authHeaders(prefs.getString("token", "")), channelId, activityId);
        draftCall.enqueue(new ScanPostCallback(this));

    }
    //endregion

    //region social sharing
    private void postFacebookVideo(String videoUrl, String text) {

        // FacebookShareTask runs on the URL, and its onResult turns the resulting local Uri into
        // video share content that carries the caption.
        FacebookShareTask shareTask = new FacebookShareTask(this, this.activity, text);
        shareTask.execute(videoUrl);

    }

    private void postFacebookImage(String mediaUrl, String text) {

        // Same pattern for images: a FacebookShareCallback task takes the caption and runs on the
        // media URL.
        FacebookShareCallback shareCallback = new FacebookShareCallback(this, this.activity, text);
        shareCallback.execute(mediaUrl);

    }

    private void postInstagramImage(String imageUrl, String text) {
        // Runs an InstagramImageShareCallback task on the image URL; the caption is not passed to
        // it.
        InstagramImageShareCallback imageShareCallback = new InstagramImageShareCallback(this, this.activity);
        imageShareCallback.execute(imageUrl);
    }

    //endregion

    public void onBottomSectionClicked(View view) {

        //find redirect url to open
        String url = getSelectedActivity().callToAction.url;

        //open app browser
        Intent i = new Intent(Intent.ACTION_VIEW);
        // onBottomSectionClicked opens the selected campaign's callToAction.url with ACTION_VIEW.
        // It needs a selected campaign, because getSelectedActivity returns null for an empty
        // list.
        i.setData(Uri.parse(url));
        this.activity.startActivity(i);

    }

    /**
     * Entry point for the screen: it stores both ids, which refresh and server-side publishing
     * need, and starts the channel load.
     */
    public void setIds(String channelId, String campaignId) {
        this.channelId = channelId;
        this.campaignId = campaignId;

        loadChannelDetail(this.channelId, this.campaignId);
    }

    /**
     * Records the draft id and copies the draft text to the clipboard before branching, so every
     * path has the text on the clipboard. The section key chooses the route. Example: "twprofile"
     * goes to shareDraft, then shareDraftOnSocial, then DraftPublishCallback. "fbprofile" and
     * "instagram_profile" go through an installed app instead. Any other key throws, with the
     * network name placed in a localized message.
     */
    void dispatchDraft(Content draftToShare, ChannelSection channelToShareOnto) throws Exception {

        draftId = draftToShare.id;

        copyToClipboard(draftToShare.content);

        switch (channelToShareOnto.getKey()) {
            case "instagram_profile":
                this.shareToInstagram(draftToShare);
                break;
            case "fbpage":
                this.shareDraft(draftToShare);
                break;
            case "fbprofile":
                this.shareToFacebook(draftToShare);
                break;
            case "twprofile":
                this.shareDraft(draftToShare);
                break;
            default:
                throw new Exception(String.format(this.activity.getString(R.string.exception_social_not_found), channelToShareOnto.getNetwork().getName()));
        }
    }

    private void shareDraft(Content draft) {
        shareDraftOnSocial(draft);
    }

    /**
     * Asks the server to publish the draft, using the channelId and campaignId stored by setIds
     * and the draft id; DraftPublishCallback receives the reply.
     */
    private void shareDraftOnSocial(Content draft) {

        //instantiate the draft detail service
        DraftsEndpoint draftDetailService = RetrofitProvider.createService(DraftsEndpoint.class);

        //prepare create call
        Call<ResponseBody> detailCall = draftDetailService.shareOnSocial(RequestHeaders.authHeaders(prefs.getString("token", "")), channelId, campaignId, draft.id);
        detailCall.enqueue(new DraftPublishCallback(this));
    }

    /**
     * Works only when the app's package is installed. The media type "image" or "video" picks the
     * task, and any other type does nothing. When the app is missing, a confirm dialog with the
     * not-installed message is shown.
     */
    private void shareToFacebook(Content draft) {
        if (AppUtils.isPackageInstalled(context, "com.facebook.katana")) {

            switch (draft.media.type) {
                case "image":
                    postFacebookImage(draft.media.url, draft.content);
                    break;
                case "video":
                    postFacebookVideo(draft.media.url, draft.content);
                    break;
            }
        } else {
            new Dialogs(context.getString(R.string.message_facebook_not_installed_error), null).showConfirmWithTitle(context, activity, (String) null, (LifecycleCallback) null);
        }
    }

    /**
     * Same checks as shareToFacebook, but for the other package. The missing-app dialog uses a
     * title, a message and a close-button string resource.
     */
    private void shareToInstagram(Content draft) {
        if (AppUtils.isPackageInstalled(context, "com.instagram.android")) {

            switch (draft.media.type) {
                case "image":
                    postInstagramImage(draft.media.url, draft.content);
                    break;
                case "video":
                    postInstagramVideo(draft.media.url, draft.content);
                    break;
            }
        } else {
            new Dialogs(context, R.string.exception_oops, R.string.message_instagram_not_installed_error).showConfirmWithButtonRes(context, activity, R.string.dialog_close, null);
        }
    }

    /**
     * "text_post" drafts open a PreviewDialogFragment built from a bundled drawable converted to
     * JPEG bytes plus the draft text. Every other type hands draft.media.url to
     * UploadResultHandler.
     */
    void openDraftPreview(Content draft) {
        PostType type = new PostType(draft.type);
        switch (type.getType()) {
            case "text_post":
                //open preview dialog
                PreviewDialogFragment dialog = PreviewDialogFragment.newInstance(AppUtils.drawableToJpegBytes(activity.getResources().getDrawable(R.drawable.dfh_text_post)), draft.content);
                dialog.setListener(new CashDismissListener(this, dialog));
                // The save, back-to-edit and preview buttons are hidden in the on-shown callback,
                // once the dialog's views exist.
                dialog.setOnShownListener(() -> {
                    dialog.setShowSaveButton(false);
                    dialog.setShowBackToEditButton(false);
                    dialog.setShowPreviewButton(false);
                });

                // Show DialogFragment
                dialog.show(((android.support.v7.app.AppCompatActivity) activity).getSupportFragmentManager(), "");
                break;
            default:
                new UploadResultHandler(this, activity, draft)
                        .execute(draft.media.url);
                break;
        }

    }

    //region Clipboard
    private void copyToClipboard(String text) {
        // Replaces the primary clip with a plain-text clip holding the draft text.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("DraftShareClipboard", text);
        clipboard.setPrimaryClip(clip);
    }


    /**
     * Only request code 2, the code ChannelDraftListener passes, is accepted; any other code
     * throws a RuntimeException. The outcome is only logged. onPublishTap checks the permissions
     * again on the next tap.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        //region if request code doesn't match to the one we previously set, we are not interested in it
        if (requestCode != 2) {
            throw new RuntimeException("Permission access not requested by the user ");
        }
        //endregion

        //region Log
        Log.i("ChannelDetailViewModel", "Received response for READ_EXTERNAL_STORAGE permission request.");
        //endregion

        // Check if the required permissions have been granted
        if (PermissionUtils.allGranted(grantResults)) {
            // Permission has been granted.
            Log.i("ChannelDetailViewModel", "READ_EXTERNAL_STORAGE permission has now been granted.");

        } else {
            //region Log
            Log.i("ChannelDetailViewModel", "READ_EXTERNAL_STORAGE permission was NOT granted.");
            //endregion
        }
    }
    //endregion
}
