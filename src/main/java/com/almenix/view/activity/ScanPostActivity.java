/*
 * Shows the links attached to a campaign activity that is passed in through the intent, and reacts
 * to notifications from a CronScanModel. onCreate reads the extras, binds the layout and gives the
 * view model the ids and the Campaign, fills the list from that Campaign's links, subscribes,
 * calls onShow and sets up analytics. update handles the success, close and analytics tags, then
 * passes every notification to an ActionHandler. Tapping a link opens it through an ACTION_VIEW
 * intent, or shows a toast when the link does not parse.
 */
package com.almenix.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

import com.almenix.R;
import com.almenix.binding.LinkableListBaseBinding;
import com.almenix.model.ActionHandler;
import com.almenix.model.Campaign;
import com.almenix.model.TaggedValue;
import com.almenix.social.model.ChannelSection;
import com.almenix.ui.adapter.LinkAdapter;
import com.almenix.utils.AppUtils;
import com.almenix.utils.Dialogs;
import com.almenix.utils.android.ToastUtils;
import com.almenix.viewmodel.CronScanModel;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseException;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ScanPostActivity extends CustomAppCompatActivity implements Observer {

    private static final String LOG_TAG = ScanPostActivity.class.getSimpleName();

    private String campaignId;
    private String channelId;
    /**
     * Parcelable Campaign taken from the intent; its links fill the list.
     */
    private Campaign activityInfo;
    /**
     * Raw channel name from the intent; it is upper-cased and mapped to a SectionKind only when
     * the analytics tag arrives.
     */
    private String channelType;
    private CronScanModel presenter;
    private FirebaseAnalytics analytics;

    private LinkableListBaseBinding binding;

    private void registerObserver(Observable observable) {
        observable.addObserver(this);
    }

    private void initAnalytics() {
        analytics = AppUtils.getAnalytics(this, LOG_TAG);
    }

    /**
     * Binds layout views
     */
    private void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan_post);

        presenter = new CronScanModel(this, this);
        binding.setListState(presenter);

        // bindLayout has to run after readIntentExtras, otherwise these setters receive nulls.
        presenter.setLatitude(campaignId);
        presenter.setLongitude(channelId);
        presenter.setDraft(activityInfo);
    }

    /**
     * Reads Intent extras
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();

        // Without extras, all four fields stay null.
        if (bundle == null) {
            return;
        }

        // Any key that is missing leaves its field null.
        this.campaignId = bundle.getString("com.almenix.CAMPAIGN_ID");
        this.channelId = bundle.getString("com.almenix.CHANNEL_ID");
        this.activityInfo = bundle.getParcelable("com.almenix.ACTIVITY");
        this.channelType = bundle.getString("com.almenix.CHANNEL_TYPE");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntentExtras();

        bindLayout();
        // Needs both the binding and activityInfo, so it has to follow bindLayout.
        setupList(binding.recyclerView);
        registerObserver(presenter);

        doNothing();

        presenter.onShow();


        initAnalytics();
    }


    @Override
    protected void onResume() {
        super.onResume();
        presenter.onHide();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof CronScanModel && arg instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue) arg;
            switch (taggedValue.tag) {
                case "success":
                    // The payload for this tag must be a String, which is shown in an alert.
                    Dialogs dialogs = new Dialogs("", (String) taggedValue.value);
                    dialogs.showAlert(this, this);
                    break;
                case "close": finish(); break;
                case "analytics_log_action_scan_post":
                    // Locale.ROOT keeps the upper-casing independent of the device language;
                    // valueOf then needs an exact constant name, so "instagram_profile" becomes
                    // INSTAGRAM_PROFILE.
                    trackChannelType(ChannelSection.SectionKind.valueOf(channelType.toUpperCase(Locale.ROOT)));
                    break;
                default:break;
            }
        }

        // Runs for every notification, including those from other observables or with other
        // payloads; an IllegalStateException from the handler is printed and swallowed so update
        // never throws it.
        try {
            ActionHandler handler = new ActionHandler(this, this, arg);
            handler.showMessage();
            handler.execute();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    // LOCAL UTILS
    // Create and setup list adapter
    private void setupList(RecyclerView list) {

        // Create adapter and configure the recyclerView
        LinkAdapter adapter = new LinkAdapter();
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this));

        // Set listener for click
        adapter.setListener(this.linkOpener);

        // The adapter takes the listener before its items; linkOpener is a field initializer, so
        // it already exists when onCreate calls this.
        adapter.setItems(this.activityInfo.links);
    }


    private void doNothing() {
    }

    /**
     * Log Firebase analytics event for Scan Post events
     */
    private void trackChannelType(ChannelSection.SectionKind kind) {
        // Only these four kinds produce an analytics event; any other kind sends nothing to
        // Firebase, and a FirebaseException is created and caught on the spot just to write its
        // message to the Crashlytics log.
        switch (kind) {
            case FBPROFILE:
                AppUtils.logEvent(analytics, LOG_TAG, "scan_post_fbprofile");
                break;
            case FBPAGE:
                AppUtils.logEvent(analytics, LOG_TAG, "scan_post_fbpage");
                break;
            case INSTAGRAM_PROFILE:
                AppUtils.logEvent(analytics, LOG_TAG, "scan_post_instagram");
                break;
            case TWPROFILE:
                AppUtils.logEvent(analytics, LOG_TAG, "scan_post_twitter");
                break;
            default:
                try {
                    throw new FirebaseException("ChannelType.Enum : " + kind + " is unmapped on availables defined type");
                } catch (FirebaseException e) {
                    Crashlytics.log(e.getLocalizedMessage());
                }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the options menu, but nothing is inflated into it.
        return true;
    }

    /**
     * Opens a tapped link in the browser, or shows a message if it is not valid
     */
    private LinkAdapter.LinkListener linkOpener = (position, link) -> {
        Uri uri = AppUtils.parseUrl(link);
        // Links that parseUrl cannot turn into a Uri with content get a toast built from the
        // not_valid format string and the word "link".
        if (AppUtils.hasContent(uri)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);

            startActivity(intent);
        } else {
            ToastUtils.showMessage(this, String.format(getString(R.string.not_valid), "link"));
        }
    };

}
