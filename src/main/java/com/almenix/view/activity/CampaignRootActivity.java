/*
 * Hosts one campaign's screen: a tab strip whose first tab is the campaign brief and whose other
 * tabs are the campaign's channels, each backed by a pager page. onCreate reads the intent, binds
 * the toolbar and requests the campaign detail; setCampaign logs the screen and requests the
 * channels; setChannels inserts the brief entry, builds the pager and tabs, and picks the first
 * tab. setCampaign has to run before setChannels, because the tab setup reads campaign fields.
 * Extras from a notification can name a channel to open at start, and that data is cleared once
 * used or when no channel matches.
 */
package com.almenix.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.almenix.R;
import com.almenix.binding.TabsBinding;
import com.almenix.data.repository.CampaignsEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.Campaign2;
import com.almenix.model.Channel;
import com.almenix.model.TaggedValue;
import com.almenix.social.model.ChannelSection;
import com.almenix.utils.AppUtils;
import com.almenix.utils.CustomViewPager;
import com.almenix.utils.Dialogs;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.TabLayoutUtils;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.utils.constants.ScreenNames;
import com.almenix.view.customs.TabItemView;
import com.almenix.view.fragment.CampaignDetailFragment;
import com.almenix.view.fragment.ChannelDetailFragment;
import com.almenix.viewmodel.ToolbarPresenter;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Observes the toolbar presenter for setup and back events, and receives callbacks from the brief
 * and channel fragments through the two listener interfaces.
 */
public class CampaignRootActivity extends CustomAppCompatActivity implements Observer,
        CampaignDetailFragment.CampaignDetailListener,
        ChannelDetailFragment.ChannelDetailListener {

    private TabsAdapter pagerAdapter;
    /**
     * Assigned only in setupViewPager, once the channel list has arrived.
     */
    private CustomViewPager viewPager;
    /**
     * Also assigned only in setupViewPager, so the methods using it need the channels to have been
     * set first.
     */
    private TabLayout tabLayout;

    private TabsBinding binding;
    private ToolbarPresenter toolbarViewModel;
    /**
     * context and activity both hold this activity and are set at the start of onCreate.
     */
    private Context context;
    /**
     * Supplies the auth token sent with each request; a missing token is sent as an empty string.
     */
    private PreferencesHelper preferences;
    private CampaignRootActivity activity;
    /**
     * Read from the CAMPAIGN_ID extra; it is used for the detail request and passed to every page
     * fragment.
     */
    private String campaignId;
    private Campaign2 campaign;
    /**
     * The same list object the pager adapter and page listener hold, so the brief entry added at
     * index 0 keeps list and tab indices aligned.
     */
    private List<Channel> channels;
    /**
     * notificationDetailId, channelId, channelActivityType and draftId are set together from the
     * intent and cleared together once used or when no channel matches.
     */
    private String notificationDetailId;
    private String channelId;
    private String channelActivityType;
    private String draftId;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Indicates if default tab (detail) should be used.
     */
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private boolean useDefaultTab = true;
    /**
     * Tab index of the channel named by channelId, counting the brief tab as 0.
     */
    private int channelIndex = 0;

    /**
     * Configure tab list
     * <p>
     * 1) First tab is always the Detail and it's always available
     * 2) For campaigns not joined, new or closed, the other tabs are disabled and hidden
     */
    private void configureTabs(List<Channel> channels) {
        // Removing existing tabs first means a repeated call rebuilds the strip instead of
        // appending duplicates.
        tabLayout.removeAllTabs();

        // Each list entry, including the brief at index 0, gets one tab, so tab positions match
        // pager pages.
        for (Channel channel : channels) {
            addChannelTab(channel);
        }

        // Only not-joined, "new" and "closed" campaigns lock the channel tabs; a joined campaign
        // with any other status keeps every tab as added.
        boolean isJoined = campaign.isJoin;

        if (!isJoined) {
            TabLayoutUtils.setTabsEnabledWithVisibility(tabLayout, false, false);
            // Then enable only first tab
            TabLayoutUtils.setTabEnabled(tabLayout, 0, true);
        } else {

            if (campaign.status.equals("new")) {
                TabLayoutUtils.setTabsEnabledWithVisibility(tabLayout, false, false);
                // Then enable only first tab
                TabLayoutUtils.setTabEnabled(tabLayout, 0, true);
            } else if (campaign.status.equals("closed")) {
                TabLayoutUtils.setTabsEnabledWithVisibility(tabLayout, false, false);
                // Then enable only first tab
                TabLayoutUtils.setTabEnabled(tabLayout, 0, true);
            }

        }

    }


    /**
     * The token is read from preferences on each call, and the response goes to a callback
     * constructed with this activity.
     */
    private void loadCampaignDetail(String id) {
        CampaignsEndpoint campaignsEndpoint = RetrofitProvider.createService(CampaignsEndpoint.class);
        campaignsEndpoint.detail(RequestHeaders.authHeaders(preferences.getString("token", "")), id)
                .enqueue(new CampaignResponseCallback(this));
    }


    /**
     * Same auth headers as the detail request; this callback is also constructed with this
     * activity.
     */
    private void loadChannels(String campaignId) {
        CampaignsEndpoint campaignsEndpoint = RetrofitProvider.createService(CampaignsEndpoint.class);
        campaignsEndpoint.channels(RequestHeaders.authHeaders(preferences.getString("token", "")), campaignId)
                .enqueue(new CampaignListCallback(this));
    }

    /**
     * Send log screen view to Firebase Analytics
     */
    private void logScreenView(String screenName) {
        // Example: campaignScreen "schermata_campagna" and the name "Summer Sale" give " summer
        // sale", then "_summer_sale", so the report name is "schermata_campagna_summer_sale".
        String screenReportName = ScreenNames.campaignScreen.concat(" ".concat(screenName).toLowerCase().replace(" ", "_"));
        String className = ScreenNames.campaignRootActivityName;
        AppUtils.logScreenView(this, firebaseAnalytics, screenReportName, className);
    }

    /**
     * Runs before setupToolbar, whose data-binding call inflates the same layout again and makes
     * that the content view.
     */
    private void setLayout() {
        setContentView(R.layout.activity_campaign_root);
    }

    /**
     * Finds index of selected channel
     */
    private void findSelectedChannelIndex() {
        // Falls back to the brief tab when there are no channels or no channel was requested.
        if (channels.isEmpty() || channelId == null) {
            useDefaultTab = true;
        } else {
            int i = 0;
            // Example: after addDetailTab the list is [brief, A, B]; a channelId equal to B's id
            // stops the loop with channelIndex 2, which is B's tab.
            for (Channel channel : channels) {
                String currentId = channel.id;
                // Entries without an id never match, and the first match wins.
                if (currentId != null && currentId.equals(channelId)) {
                    // This channel should be opened
                    useDefaultTab = false;
                    channelIndex = i;
                    break;
                }

                i++;
            }
        }

        // Clear channel data used for initial channel selection
        if (useDefaultTab) {
            // With these cleared, onChannelLoaded later sees notificationDetailId as null and does
            // nothing.
            notificationDetailId = null;
            channelId = null;
            channelActivityType = null;
            draftId = null;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font settings apply to views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_CANCELED; the campaign type extra is added only once a
        // campaign has loaded.
        Intent intent = new Intent();
        if (AppUtils.isNonEmpty(campaign)) {
            intent.putExtra("com.almenix.CAMPAIGN_TYPE", campaign.campaignType);
        }

        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.activity = this;
        // Preferences need the context, so the context is assigned first.
        this.preferences = PreferencesProvider.getPreferences(context);
        // Extras are read before any request, so campaignId and the notification data are already
        // set.
        readIntentExtras();
        setLayout();
        setupToolbar();

        // Asynchronous: nothing tab-related exists until setChannels runs.
        loadCampaignDetail(campaignId);

        // init Firebase Analytics
        initAnalytics();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only TaggedValue notifications from the toolbar presenter are handled, and unknown tags
        // are ignored.
        if (observable instanceof ToolbarPresenter) {
            if (data instanceof TaggedValue) {
                String tag = ((TaggedValue) data).tag;
                switch (tag) {
                    case "toolbar_setup":
                        // Installs the bound toolbar as the action bar with home and up hidden;
                        // back navigation arrives as the toolbar_back tag instead.
                        Toolbar toolbar = binding.appBarBinding.toolbar;
                        if (toolbar != null) {
                            setSupportActionBar(toolbar);
                            getSupportActionBar().setDisplayShowHomeEnabled(false);
                            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                        }
                        break;

                    case "toolbar_back":
                        // Goes through onBackPressed, so the result intent carrying the campaign
                        // type is set before finishing.
                        onBackPressed();
                        break;
                }
            }
        }

    }


    /**
     * Stores the channels and builds the tabs
     */
    void setChannels(List<Channel> channels) {
        // addDetailTab inserts into this same list, so the list must be mutable and the stored
        // list also starts with the brief entry.
        this.channels = channels;
        // Order matters: the brief entry must be in the list before the pager and tabs are built,
        // and the tabs must exist before selectInitialTab picks one.
        addDetailTab(channels);
        setupViewPager(channels);
        selectInitialTab();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Called for each fragment attached to this activity, so fragments created by the pager
        // get their listener without the activity holding them.
        if (fragment instanceof CampaignDetailFragment) {
            ((CampaignDetailFragment) fragment).setListener(this);
        } else if (fragment instanceof ChannelDetailFragment) {
            ((ChannelDetailFragment) fragment).setListener(this);
        }
    }

    void setCampaign(Campaign2 campaign) {
        // Must be set before setChannels, because configureTabs, setupViewPager and addChannelTab
        // read its fields.
        this.campaign = campaign;

        // The screen name includes the campaign's name, so each campaign is logged as its own
        // screen.
        logScreenView(campaign.campaignName);
        // Load channels
        loadChannels(this.campaign.campaignId);
    }

    @Override
    public void onDetailsDeclined() {
        // Index 1 is the first channel after the brief; with no channels that tab is absent and a
        // dialog reports it instead.
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        if (tab != null) {
            // Re-enables every tab before selecting, undoing the lock applied in configureTabs.
            TabLayoutUtils.setTabsEnabled(tabLayout, true);
            tab.select();
        } else {
            new Dialogs("", getString(R.string.campaign_error_no_channel_available)).showAlertOpening(this, this);
        }
    }

    @Override
    public void onCampaignStatusChanged(int position) {
        // position is a tab index with the brief at 0; an out-of-range position yields null and
        // the same no-channel dialog.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            TabLayoutUtils.setTabsEnabled(tabLayout, true);
            tab.select();
        } else {
            new Dialogs("", getString(R.string.campaign_error_no_channel_available)).showAlertOpening(this, this);
        }
    }

    private void observe(Observable observable) {
        observable.addObserver(this);
    }

    private void setupToolbar() {
        // The binding gives access to the app bar and its toolbar, which are used in update.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_campaign_root);
        // The title starts as the my-campaign detail title; setupViewPager switches it for "top"
        // campaigns.
        toolbarViewModel = new ToolbarPresenter(true, getString(R.string.campaign_my_detail_toolbar), false, false);
        binding.setViewModel(toolbarViewModel);

        TextView textView = (TextView) binding.appBar.findViewById(R.id.title);
        // Keeps the campaign title in its own letter case.
        textView.setAllCaps(false);

        observe(toolbarViewModel);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Channel, draft and activity type are read only when NOTIFICATION_DETAIL_ID is
            // present, and each may still be null.
            if (intent.hasExtra("com.almenix.NOTIFICATION_DETAIL_ID")) {
                notificationDetailId = intent.getStringExtra("com.almenix.NOTIFICATION_DETAIL_ID");
                channelId = intent.getStringExtra("com.almenix.CHANNEL_ID");
                draftId = intent.getStringExtra("com.almenix.DRAFT_ID");
                channelActivityType = intent.getStringExtra("com.almenix.CHANNEL_ACTIVITY_TYPE");
            }
            // Without this extra campaignId stays null and is still passed to loadCampaignDetail.
            if (intent.hasExtra("com.almenix.CAMPAIGN_ID")) {
                campaignId = intent.getStringExtra("com.almenix.CAMPAIGN_ID");
            }
        }
    }

    @Override
    public void onChannelSelected(String channelId) {

    }

    @Override
    public void onChannelLoaded(ChannelDetailFragment f, String id) {
        // Acts only on the first load of the channel named by the notification; clearing the
        // fields afterwards stops later loads of that page from opening the activity again.
        if (notificationDetailId != null &&
                channelId.equals(id)) {
            // Open activity for channel
            if (channelActivityType != null) {
                // channelActivityType is handed to the fragment unchanged, while draftId is only
                // cleared here.
                f.showActivity(channelActivityType);
            }

            // Clear saved notification data to allow normal interaction
            notificationDetailId = null;
            channelId = null;
            channelActivityType = null;
            draftId = null;
        }
    }

    @Override
    public void onChannelCompleted(String id) {
        // Finds the tab of the completed channel: with [brief, A, B] and A's id, i ends at 1; with
        // no match, i equals the list size, one past the last tab, so getTabAt returns null.
        int i = 0;
        for (Channel channel : channels) {
            String currentId = channel.id;
            if (currentId != null && currentId.equals(id)) {
                break;
            }

            i++;
        }

        // Get TabItem
        TabLayout.Tab tab = tabLayout.getTabAt(i);
        if (tab != null) {
            // Get TabItemView
            TabItemView itemView = (TabItemView) tab.getCustomView();
            if (itemView != null) {
                // Hides the pending-activity alert that was set when the tab was created.
                itemView.setAlertVisible(false);
            }
        }
    }

    private void selectInitialTab() {
        // Check if tab was specified

        if (notificationDetailId == null) {
            // Tab 0 was selected automatically when it was first added, before the selection
            // listener existed, so select() only reports a reselection and the indicator has to be
            // set here.
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            TabItemView itemView = (TabItemView) tab.getCustomView();
            itemView.setIndicatorSelected(true);
            tab.select();
        } else {
            // Only a notification launch searches for a channel; if none matches, the data is
            // cleared and no tab is chosen here.
            findSelectedChannelIndex();
            if (!useDefaultTab) {
                TabLayout.Tab tab = tabLayout.getTabAt(channelIndex);
                if (tab != null) {
                    // Get TabItemView
                    TabItemView itemView = (TabItemView) tab.getCustomView();
                    itemView.setIndicatorSelected(true);
                    // select() fires TabSelectionListener, which moves the pager to this page and
                    // sets its indicator.
                    tab.select();
                } else {
                    Toast.makeText(this, "Channels not found", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private List<Channel> addDetailTab(List<Channel> channels) {
        // The brief is a Channel of type "detail", which TabsAdapter.getItem turns into the
        // campaign detail page.
        Channel channel = new Channel();
        channel.type = "detail";
        channel.name = context.getString(R.string.campaign_brief);
        // Inserting at index 0 changes the caller's list and shifts every server channel up by
        // one, matching the tab positions.
        channels.add(0, channel);
        return channels;
    }

    private void setupViewPager(List<Channel> channels) {
        // "top" campaigns get the top-detail title, and every other type gets the my-campaign
        // title.
        if (campaign.campaignType.equals("top")) {
            toolbarViewModel.setTitle(getString(R.string.campaign_top_detail_toolbar));
        } else {
            toolbarViewModel.setTitle(getString(R.string.campaign_my_detail_toolbar));
        }
        // The adapter, the page listener and the tabs share one channel list, so an index means
        // the same channel everywhere.
        pagerAdapter = new TabsAdapter(activity.getSupportFragmentManager(), channels);
        viewPager = (CustomViewPager) findViewById(R.id.container);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setSwipeDisabled(true);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        configureTabs(channels);


        // The page listener keeps the tab strip in step with the pager and sets the toolbar title;
        // the tab listener moves the pager when a tab is chosen.
        viewPager.addOnPageChangeListener(new PageChangeListener(tabLayout, channels));
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(viewPager));
    }

    private void initAnalytics() {
        // logScreenView reads firebaseAnalytics, which is assigned here at the end of onCreate.
        firebaseAnalytics = AppUtils.getAnalytics(this, "CampaignRootActivity");
    }

    private void addChannelTab(Channel channel) {
        ChannelSection section;
        // The second ChannelSection argument is false for a null or "new" status and true for any
        // other status.
        if (campaign.status != null) {
            section = new ChannelSection(channel.type, !campaign.status.equals("new"));
        } else {
            section = new ChannelSection(channel.type, false);
        }

        // If a tab resource is missing, the tab falls back to plain text showing the section key,
        // and the error is logged.
        try {
            TabItemView tabItemView = new TabItemView(context);
            tabItemView.setAlternativeLayout(R.layout.tabitem_campaign_channel);
            tabItemView.setItemIconResource(section.getIconRes(), 0);
            tabItemView.setSelectedIconResource(section.getSelectedIconRes(), 0);

            // The alert reflects the channel's pending activities; onChannelCompleted hides it
            // later.
            tabItemView.setAlertVisible(channel.userHasPendingActivities);

            TabLayout.Tab tab = tabLayout.newTab().setCustomView(tabItemView);
            tabLayout.addTab(tab);
        } catch (Resources.NotFoundException e) {
            tabLayout.addTab(tabLayout.newTab().setText(section.getKey()));
            Log.e("CampaignRootActivity", e.getMessage());
        }
    }


    /**
     * Builds one page per entry of the shared channel list, on demand.
     */
    public class TabsAdapter extends FragmentStatePagerAdapter {
        private List<Channel> campaignChannels;
        private List<Fragment> fragments;
        private List<String> titles;

        public TabsAdapter(FragmentManager fm, List<Channel> channels) {
            super(fm);
            this.campaignChannels = channels;
            this.fragments = new ArrayList<>();
            this.titles = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return campaignChannels.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The section key decides the page: "detail" gives the campaign brief, and anything
            // else gives a channel page built from its position and channel id.
            String type = campaignChannels.get(position).type;
            ChannelSection section = new ChannelSection(type);
            Channel channel = campaignChannels.get(position);
            if (section.getKey().equals("detail")) {
                return CampaignDetailFragment.newInstance(campaignId, true);
            } else {
                return ChannelDetailFragment.newInstance(position, campaignId, channel.id);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to "Tab " plus the position when no title is stored, e.g. "Tab 2" for
            // position 2.
            if (titles.size() > position) {
                return titles.get(position);
            } else {
                return "Tab " + String.valueOf(position);
            }
        }
    }


    /**
     * Tab page change listener
     */
    public class PageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {
        private List<Channel> channels;

        public PageChangeListener(TabLayout tabLayout, List<Channel> channels) {
            super(tabLayout);
            this.channels = channels;
        }

        @Override
        public void onPageSelected(int position) {
            // super keeps the tab strip's selection following the pager.
            super.onPageSelected(position);

            // Page 0 is the brief and is titled by campaign type; other pages show the channel's
            // name, e.g. page 2 of [brief, A, B] shows B's name.
            if (position == 0) {

                if (campaign.campaignType.equals("top")) {
                    toolbarViewModel.setTitle(getString(R.string.campaign_top_detail_toolbar));
                } else {
                    toolbarViewModel.setTitle(getString(R.string.campaign_my_detail_toolbar));
                }
            } else {
                toolbarViewModel.setTitle(channels.get(position).name);

            }
        }
    }


    /**
     * The superclass moves the pager on tab selection; this subclass also toggles each tab's
     * custom indicator.
     */
    public class TabSelectionListener extends TabLayout.ViewPagerOnTabSelectedListener {
        public TabSelectionListener(ViewPager viewPager) {
            super(viewPager);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            super.onTabReselected(tab);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            super.onTabSelected(tab);
            TabItemView itemView = (TabItemView) tab.getCustomView();
            // Text-only fallback tabs from addChannelTab have no custom view, hence the null
            // check.
            if (itemView != null) {
                itemView.setIndicatorSelected(true);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            super.onTabUnselected(tab);
            TabItemView itemView = (TabItemView) tab.getCustomView();
            if (itemView != null) {
                itemView.setIndicatorSelected(false);
            }
        }
    }
}
