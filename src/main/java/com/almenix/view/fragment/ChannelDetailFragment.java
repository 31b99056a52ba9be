/*
 * Shows one channel of a campaign as a swipeable flipper of its activities and reacts to
 * everything its ChannelDetailViewModel reports. onCreate reads the campaign and channel ids from
 * the arguments. onCreateView inflates the data-bound layout, creates the view model, registers
 * this fragment as its observer and then hands it the ids. From then on, update() receives
 * TaggedValue notifications and acts on them: it logs analytics, starts the scan or draft-editor
 * screens, shares to Facebook or Instagram, or tells the ChannelDetailListener about progress.
 * Results from those screens come back through onActivityResult under request codes 200 and 201,
 * and either rebuild the fragment or reload the data through setUserVisibleHint.
 */
package com.almenix.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.widget.LinearLayoutManager;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.social.model.ChannelSection;
import com.almenix.social.model.PostType;
import com.almenix.model.ActionHandler;
import com.almenix.model.Campaign;
import com.almenix.model.Channel;
import com.almenix.model.Content;
import com.almenix.model.TaggedValue;
import com.almenix.model2.BooleanFlag;
import com.almenix.binding.FlipperBaseBinding;
import com.almenix.viewmodel.ChannelDetailViewModel;
import com.almenix.utils.AppUtils;
import com.almenix.utils.Dialogs;
import com.almenix.utils.constants.PermissionGroups;
import com.almenix.utils.android.permission.PermissionUtils;
import com.almenix.gesture.FlipGestureListener;
import com.almenix.view.activity.CampaignRootActivity;
import com.almenix.view.activity.ScanPostActivity;
import com.almenix.view.activity.draft.CreateDraftActivity;
import com.almenix.view.activity.draft.CreateDraftStoriesActivity;
import com.almenix.view.activity.draft.CreateDraftTextActivity;
import com.almenix.view.activity.draft.CreateDraftVideoActivity;
import com.almenix.view.customs.ViewFlipperIndicator;
import com.crashlytics.android.Crashlytics;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.firebase.FirebaseException;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Observer so that notifications from the view model arrive in update().
 */
public class ChannelDetailFragment extends BaseFragment implements Observer {

    private static final String LOG_TAG = "ChannelDetailFragment";
    /**
     * Comes from the arguments and is sent to the view model, the listener and every started
     * screen.
     */
    String channelId;
    ChannelDetailViewModel presenter;
    private FlipperBaseBinding binding;
    private String campaignId;
    private GestureDetector gestureDetector;
    ChannelDetailListener channelListener;
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private boolean enableBack = false;
    /**
     * A value of -1 means no flipper position has been saved. setUserVisibleHint captures the
     * position from the adapter, and the "activities_list" case restores it after a reload.
     */
    private short selectedPosition = -1;

    private Intent pendingIntent = null;

    /**
     * Holds Facebook share content while the share permissions are requested under code 2.
     * onRequestPermissionsResult clears it before it decides whether to show the dialog.
     */
    private ShareContent pendingShareContent = null;
    private FirebaseAnalytics analytics = null;

    /**
     * Maps the section kind to a publish event name. For an unmapped kind, the exception is built
     * only to produce a message; it is caught straight away and logged to Crashlytics, so nothing
     * propagates.
     */
    void trackPublish(ChannelSection.SectionKind type){
        switch (type) {
            case FBPROFILE: AppUtils.logEvent(analytics,LOG_TAG, "publish_fbprofile"); break;
            case FBPAGE:    AppUtils.logEvent(analytics,LOG_TAG, "publish_fbpage"); break;
            case TWPROFILE: AppUtils.logEvent(analytics,LOG_TAG, "publish_twitter"); break;
            case INSTAGRAM_PROFILE: AppUtils.logEvent(analytics,LOG_TAG, "publish_instagram"); break;
            default:
                try {
                    throw new FirebaseException("ChannelType.Enum : " + type + " is unmapped on availables defined type");
                } catch (FirebaseException e) {
                    Crashlytics.log(e.getLocalizedMessage());
                }
        }
    };

    /**
     * Uses the same mapping and unmapped-kind handling as trackPublish, with draft-submit event
     * names.
     */
    private void trackDraftSubmit(ChannelSection.SectionKind type){
        switch (type) {
            case FBPROFILE: AppUtils.logEvent(analytics,LOG_TAG, "draft_submit_fbprofile"); break;
            case FBPAGE:    AppUtils.logEvent(analytics,LOG_TAG, "draft_submit_fbpage"); break;
            case TWPROFILE: AppUtils.logEvent(analytics,LOG_TAG, "draft_submit_twitter"); break;
            case INSTAGRAM_PROFILE: AppUtils.logEvent(analytics,LOG_TAG, "draft_submit_instagram"); break;
            default:
                try {
                    throw new FirebaseException("ChannelType.Enum : " + type + " is unmapped on availables defined type");
                } catch (FirebaseException e) {
                    Crashlytics.log(e.getLocalizedMessage());
                }
        }
    };

    /**
     * Uses the same mapping as trackPublish, with scan-post event names; it is reached from the
     * "analytics_log_action_scan_post" notification.
     */
    private void trackScanPost(ChannelSection.SectionKind type){
        switch (type) {
            case FBPROFILE: AppUtils.logEvent(analytics,LOG_TAG, "scan_post_fbprofile"); break;
            case FBPAGE:    AppUtils.logEvent(analytics,LOG_TAG, "scan_post_fbpage"); break;
            case TWPROFILE: AppUtils.logEvent(analytics,LOG_TAG, "scan_post_twitter"); break;
            case INSTAGRAM_PROFILE: AppUtils.logEvent(analytics,LOG_TAG, "scan_post_instagram"); break;
            default:
                try {
                    throw new FirebaseException("ChannelType.Enum : " + type + " is unmapped on availables defined type");
                } catch (FirebaseException e) {
                    Crashlytics.log(e.getLocalizedMessage());
                }
        }
    };
    
    /**
     * Receives the outcome of every Facebook share dialog. showShareDialog registers it on each
     * new dialog.
     */
    FacebookCallback<Sharer.Result> shareCallback = new ChannelShareCallback(this);
    /**
     * Captured in onCreate and used as the Context for the intents built in update() and
     * startDraftActivity.
     */
    private  Context context;
    private void
    initCallbackManager(){
        callbackManager = CallbackManager.Factory.create();
    }

    private void
    initAnalytics(){
        analytics = AppUtils.getAnalytics(this, LOG_TAG);
    }

    @Override
    public void
    onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to the callback manager is what lets the Facebook SDK deliver
        // share outcomes to shareCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        // 201 is the request code used for ScanPostActivity in update(), and 200 is the one used
        // by startDraftActivity. The fragment passes itself to replaceChildFragment after a scan
        // returns.
        if (requestCode == 201) {
            this.replaceChildFragment(this);
        } else if (requestCode == 200) {
            // valueOf throws IllegalArgumentException if the upper-cased channel type matches no
            // SectionKind.
            if (resultCode == Activity.RESULT_OK) {
                if (presenter != null) {
                    trackDraftSubmit(ChannelSection.SectionKind.valueOf(presenter.getChannel().type.toUpperCase(Locale.ROOT)));
                }
                // Re-applies the current hint. When the fragment is visible, this re-sends the ids
                // to the view model after 500 ms. Together with the call after the if block, a
                // successful draft submit triggers this twice.
                setUserVisibleHint(getUserVisibleHint());
            } else if (resultCode == -2) {
                new Dialogs(requireContext(), R.string.operation_error, R.string.channel_draft_error_submit)
                        .showConfirmWithTitle(requireContext(), requireActivity(), null, null);
            }
        }

        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void
    onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback manager is only created here, when arguments exist; newInstance always
        // supplies them.
        if (getArguments() != null) {
            enableBack = getArguments().getBoolean("com.almenix.ENABLE_BACK");
            campaignId = getArguments().getString("com.almenix.CAMPAIGN_ID");
            channelId = getArguments().getString("com.almenix.CHANNEL_ID");
            initCallbackManager();
        }
        context = getContext();
        initAnalytics();
    }

    @Override
    public View
    onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = setupView(inflater, container, savedInstanceState);

        onBindingReady(binding);

        // The observer is registered before setIds so that any notification the view model emits
        // in response reaches update().
        this.observe(presenter);
        presenter.setIds(campaignId,channelId);
        presenter.setFragment(this);
        return rootView;
    }

    @Override
    public void
    onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(presenter != null) {
            presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // Code 2 matches the requestPermissions call in the "draft_share_facebook" case. Because
        // the content is cleared first, a denial discards it and the dialog is not shown.
        if (requestCode == 2 && pendingShareContent != null) {
            ShareContent content = pendingShareContent;
            pendingShareContent = null;
            if (PermissionUtils.areAllPermissionsGranted(requireContext(), Arrays.asList(PermissionGroups.SHARE_PERMISSIONS))) {
                showShareDialog(content);
            }
        }
    }

    /**
     * Links open in the feed dialog; photos and videos in the native one.
     */
    private void showShareDialog(ShareContent content) {
        // A fresh dialog is created per share, and the shared callback is registered on it.
        this.shareDialog = new ShareDialog(this);
        this.shareDialog.registerCallback(callbackManager, shareCallback);

        if (content instanceof ShareLinkContent) {
            ShareLinkContent link = (ShareLinkContent) content;
            shareDialog.show(link, ShareDialog.Mode.FEED);
        } else if (content instanceof SharePhotoContent) {
            SharePhotoContent photo = (SharePhotoContent) content;
            shareDialog.show(photo, ShareDialog.Mode.NATIVE);
        } else {
            com.facebook.share.model.ShareVideoContent media = (ShareVideoContent) content;
            shareDialog.show(media, ShareDialog.Mode.NATIVE);
        }
    }

    @Override
    public void
    onResume() {
        super.onResume();
    }

    @Override
    public void
    onStart() {
        super.onStart();
        // Registration here is paired with unregistration in onStop, so the bus only delivers
        // events while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void
    onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void
    setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter is null until onCreateView, so calls made earlier by the framework do
        // nothing. For example, if the adapter last rendered index 2, selectedPosition becomes 2,
        // and the delayed setIds reload then ends in "activities_list", which restores it.
        if (presenter != null && isVisibleToUser) {
            if (binding.indicator.getAdapter() != null){
                selectedPosition = ((ActivityAdapter) binding.indicator.getAdapter()).getPosition();
            }
            new Handler().postDelayed(() -> presenter.setIds(campaignId,channelId), 500);
        }
    }

    @Override
    public void
    update(Observable observable, Object o) {
        // Everything except the final ActionHandler step applies only to TaggedValue payloads from
        // the view model; the tag selects the action.
        if (observable instanceof ChannelDetailViewModel) {
            ChannelDetailViewModel vm = (ChannelDetailViewModel)observable;
            if (o instanceof TaggedValue) {
                TaggedValue tv = (TaggedValue)o;
                switch (tv.tag) {
                    case "analytics_log_action_scan_post":
                        // valueOf throws IllegalArgumentException when the upper-cased value names
                        // no SectionKind.
                        trackScanPost(ChannelSection.SectionKind.valueOf(tv.value.toString().toUpperCase(Locale.ROOT)));
                        break;
                    case "analytics_log_action_publish_post":
                        trackPublish(ChannelSection.SectionKind.valueOf(tv.value.toString().toUpperCase(Locale.ROOT)));
                        break;
                    case "navigation_new_activity":
                        // The value must be a Bundle holding the campaign and channel parcelables.
                        // A missing channel sends a null channel type.
                        Bundle bundle = (Bundle) tv.value;
                        Campaign campaign = bundle.getParcelable("com.almenix.ACTIVITY_OBJECT");
                        Channel channel = bundle.getParcelable("com.almenix.CHANNEL_OBJECT");
                        Intent intent = new Intent(context, ScanPostActivity.class);
                        intent.putExtra("com.almenix.CAMPAIGN_ID", this.campaignId);
                        intent.putExtra("com.almenix.CHANNEL_ID",this.channelId);
                        intent.putExtra("com.almenix.ACTIVITY", campaign);
                        intent.putExtra("com.almenix.CHANNEL_TYPE", channel != null ? channel.type : null);
                        // Returns through onActivityResult with code 201, which rebuilds this
                        // fragment.
                        startActivityForResult(intent, 201);
                        break;
                    case "navigation_reload":
                        this.replaceChildFragment(this);
                        break;
                    case "navigation_data_reload":
                        setUserVisibleHint(getUserVisibleHint());
                        break;
                    case "activities_list":
                        // Once a position has been saved, a reload keeps the existing adapter and
                        // restores the position. Otherwise a new adapter is installed, and swiping
                        // is disabled when there are zero activities or one.
                        if (selectedPosition != -1 && binding.indicator.getAdapter() != null){
                            ((ActivityAdapter) binding.indicator.getAdapter()).setActivities(presenter.getActivities());
                            ((ActivityAdapter) binding.indicator.getAdapter()).setPosition(selectedPosition);
                        } else {
                            ActivityAdapter adapter = new ActivityAdapter();
                            adapter.setActivities(presenter.getActivities());
                            binding.indicator.setAdapter(adapter);
                            if (presenter.getActivities().size() <= 1) {
                                binding.indicator.setEnable(false);
                            }
                        }
                        // The listener is only told when the fragment is visible. The listener is
                        // checked again inside the delayed runnable because that runnable runs 500
                        // ms after onChannelSelected.
                        if (this.channelListener != null && this.getUserVisibleHint()) {
                            this.channelListener.onChannelSelected(this.channelId);
                            new Handler().postDelayed(() -> {
                                if (channelListener != null) {
                                    channelListener.onChannelLoaded(this, channelId);
                                }
                            }, 500);
                        }
                        break;

                    case "activity_complete":
                        if (channelListener == null) {
                            // A missing listener is treated as fatal here and in
                            // "draft_published".
                            throw new NullPointerException("mComunicatorRootListener must not be null");
                        }
                        channelListener.onChannelCompleted(this.channelId);
                        break;

                    case "animation_end":
                        // Scrolls to the bottom once the view model reports that an animation has
                        // ended.
                        binding.scrollView.fullScroll(View.FOCUS_DOWN);
                        break;


                    case "navigation_channel_create_draft":
                        Bundle bundleChannel = (Bundle) tv.value;
                        Channel channelState = bundleChannel.getParcelable("com.almenix.CHANNEL_OBJECT");
                        Campaign activity = bundleChannel.getParcelable("com.almenix.ACTIVITY_OBJECT");
                        Content draft = bundleChannel.getParcelable("com.almenix.DRAFT_OBJECT");
                        // The editor opens only if all three parcelables are present.
                        if (activity != null && draft != null && channelState != null) {
                            // Unknown activity types open no editor
                            switch (activity.type) {
                                case "video_native":
                                    startDraftActivity(CreateDraftVideoActivity.class, channelState, activity, draft);
                                    break;
                                case "text_post":
                                    startDraftActivity(CreateDraftTextActivity.class, channelState, activity, draft);
                                    break;
                                case "share":
                                    startDraftActivity(CreateDraftActivity.class, channelState, activity, draft);
                                    break;
                                case "photo_native":
                                    // Photo activities use the same editor as video activities.
                                    startDraftActivity(CreateDraftVideoActivity.class, channelState, activity, draft);
                                    break;
                                case "stories":
                                    startDraftActivity(CreateDraftStoriesActivity.class, channelState, activity, draft);
                                    break;
                            }
                        }
                        break;

                    case "draft_published":
                        if (channelListener == null) {
                            throw new NullPointerException("mComunicatorRootListener must not be null");
                        }
                        channelListener.onChannelCompleted(this.channelId);
                        break;

                    case "draft_share_instagram":
                        Intent shareIntent = (Intent) tv.value;
                        // Installs a VM policy built with no detections, so none of the StrictMode
                        // VM checks apply when the share intent is started.
                        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                        trackPublish(ChannelSection.SectionKind.valueOf(presenter.getChannel().type.toUpperCase(Locale.ROOT)));
                        // When AppUtils.isIntentAvailable accepts the intent, it is started
                        // directly; otherwise the user picks a target from a chooser.
                        if(AppUtils.isIntentAvailable(context, shareIntent)) {
                            startActivity(shareIntent);
                        } else {
                            startActivity(Intent.createChooser(shareIntent, "Share to"));
                        }
                        break;

                    case "draft_share_facebook":
                        String[] permissions = PermissionGroups.SHARE_PERMISSIONS;
                        // When permission is missing, the content waits in pendingShareContent
                        // until onRequestPermissionsResult receives code 2.
                        if (PermissionUtils.areAllPermissionsGranted(requireContext(), Arrays.asList(permissions))) {
                             showShareDialog((ShareContent) tv.value);
                             break;
                         } else {
                             pendingShareContent = (ShareContent) tv.value;
                             requestPermissions(permissions, 2);
                             break;
                         }
                }
            }
        }
        // Runs for every notification, including tags already handled above and non-TaggedValue
        // payloads. requireContext and requireActivity throw IllegalStateException when the
        // fragment is detached, and that case is only logged.
        try {
            ActionHandler actionHandler = new ActionHandler(requireContext(), requireActivity(), o);
            actionHandler.showMessage();
            actionHandler.execute();
        } catch (IllegalStateException e) {
            Log.d(LOG_TAG, o.toString());
            e.printStackTrace();
        }
    }

    // Advances the flipper until the activity of the given type is shown
    public void
    showActivity(String activity) {
        // Calls showNext once for each activity before the first one whose type matches. For
        // [share, stories, text_post] and "text_post", that is two calls. When no type matches, it
        // calls showNext once per activity.
        for (Campaign campaign : presenter.getActivities()) {
            if (!campaign.type.equals(activity) && binding.indicator != null){
                binding.indicator.showNext();
            } else {
                break;
            }
        }
    }

    /**
     * ENABLE_BACK is not put in the arguments, so onCreate reads false for it.
     */
    public static ChannelDetailFragment newInstance(int sectionNumber, String campaignId, String channelId) {
        ChannelDetailFragment fragment = new ChannelDetailFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        args.putString("com.almenix.CHANNEL_ID", channelId);
        args.putString("com.almenix.CAMPAIGN_ID", campaignId);
        fragment.setArguments(args);
        return fragment;
    }

    private void
    onBindingReady(FlipperBaseBinding binding) {
    }


    private View
    setupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the returned root view to the framework.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_channel_detail, container, false);
        View rootView = binding.getRoot();
        // A new view model is created on every view creation, and onCreateView registers the
        // fragment on each one.
        presenter = new ChannelDetailViewModel(getContext(), getActivity());
        binding.setViewModel(presenter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setupIndicator(binding.indicator);
        setupExpandables(rootView);
        binding.actionText.setMovementMethod(LinkMovementMethod.getInstance());
        return rootView;
    }

    private void
    setupExpandables(View rootView) {
        // Both expandable layouts are found by tag and moved to size 0 with zero duration. A
        // missing tag gives null, and the move call then throws.
        ExpandableRelativeLayout doExpandable = (ExpandableRelativeLayout) rootView.findViewWithTag("expandableDO");
        doExpandable.move(0, 0, null);
        ExpandableRelativeLayout dontExpandable = (ExpandableRelativeLayout) rootView.findViewWithTag("expandableDONT");
        dontExpandable.move(0, 0, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void
    setupIndicator(ViewFlipperIndicator indicator) {
        indicator.setRadius(3);
        indicator.setMargin(4);

        Paint current = new Paint();
        current.setColor(getResources().getColor(android.R.color.white));
        indicator.setPaintCurrent(current);

        Paint normal = new Paint();
        normal.setColor(getResources().getColor(R.color.grey_dot));
        indicator.setPaintNormal(normal);


        // Touches on the indicator go to FlipGestureListener. Returning true consumes every touch.
        gestureDetector = new GestureDetector(getContext(), new FlipGestureListener(indicator));
        indicator.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return true;
        });
    }


    private void
    observe(Observable ... items) {
        for (Observable item: items) {
            item.addObserver(this);
        }
    }

    /**
     * Starts the chosen editor under code 200, which onActivityResult handles. isNewDraft is true
     * only when the draft type is "draft_add", and notApprovedList is always sent empty.
     */
    private void
    startDraftActivity(Class<?> editorClass, Channel channelState, Campaign activity, Content draft) {
        Intent intent = new Intent(context, editorClass);
        intent.putExtra("com.almenix.CHANNEL_ID", this.channelId);
        intent.putExtra("com.almenix.CAMPAIGN_ID", this.campaignId);
        ChannelSection section = new ChannelSection(channelState.type);
        intent.putExtra("com.almenix.CHANNEL_TYPE", section.getKey());
        intent.putExtra("com.almenix.CHANNEL_ACTIVITY_TYPE", activity.type);
        intent.putExtra("isNewDraft", draft.type.equals("draft_add"));
        intent.putExtra("nextID", draft.id);
        ArrayList<String> notApprovedList = new ArrayList<>();
        intent.putStringArrayListExtra("notApprovedList", notApprovedList);
        startActivityForResult(intent, 200);
    }

    public void
    setListener(CampaignRootActivity owner) {
        // CampaignRootActivity is assigned directly as a ChannelDetailListener, so it implements
        // that interface.
        this.channelListener = owner;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void
    onEventMainThread(BooleanFlag event) {
    }

    /**
     * Feeds activities to the flipper indicator. position records the most recent index rendered
     * or set, and each change is pushed to presenter.setSelectedIndex.
     */
    public class
    ActivityAdapter extends BaseAdapter {
        private List<Campaign> activities;
        private short position;

        public void
        setActivities(List<Campaign> activities) {
            this.activities = activities;
            notifyDataSetChanged();
        }

        @Override
        public int
        getCount() {
            return activities != null ? activities.size() : 0;
        }

        @Override
        public Object
        getItem(int position) {
            return null;
        }

        @Override
        public long
        getItemId(int position) {
            return 0;
        }

        @Override
        public View
        getView(int position, View convertView, ViewGroup parent) {
            // A detached fragment has no context, so the recycled view is returned unchanged and
            // may be null.
            if (getContext() == null) {
                return convertView;
            }


            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new view is inflated on every call; convertView is not reused.
            View view = inflater.inflate(R.layout.item_activity, null);

            // Upper-cases the first character, so "stories" becomes "Stories". Names must be
            // non-empty, or substring(0,1) throws.
            final String name = activities.get(position).name.substring(0,1).toUpperCase() +
                    activities.get(position).name.substring(1);
            PostType type = new PostType(activities.get(position).type);
            TextView nameView = (TextView) view.findViewById(R.id.tv_activity);
            nameView.setText(name);
            ImageView iconView = (ImageView) view.findViewById(R.id.iv_activity);
            iconView.setImageResource(type.getIconRes());
            this.position = (short) position;
            presenter.setSelectedIndex(this.position);

            return view;
        }

        public short
        getPosition() {
            return position;
        }

        public void
        setPosition(int position) {
            this.position = (short) position;
            presenter.setSelectedIndex(this.position);
        }
    }

    /**
     * The fragment calls onChannelSelected and then, 500 ms later, onChannelLoaded after
     * activities load. It calls onChannelCompleted on "activity_complete" or "draft_published".
     */
    public interface
    ChannelDetailListener {
        void onChannelLoaded(ChannelDetailFragment fragment, String id);
        void onChannelSelected(String id);
        void onChannelCompleted(String id);
    }

}
