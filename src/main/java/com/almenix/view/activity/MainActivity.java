/*
 * Hosts the main bottom-navigation screen, with three tabs that each keep their own fragment stack
 * in a FragNavController. onCreate reads an optional notification id from the intent, binds the
 * layout to a NotificationsViewModel and observes it, builds the navigator (restoring its stacks
 * from the saved bundle), then sets up the tabs, which either opens the notification or selects
 * the first tab. The view model asks for navigation through update(), and EventBus IntValue events
 * handle an expired session or hide and show the bar. openDestination leaves a bundle in
 * savedState, which the next tab transaction hands to the new BaseFragment and then clears.
 */
package com.almenix.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.almenix.R;
import com.almenix.binding.BottomNavBaseBinding;
import com.almenix.model.ResponseWrapper;
import com.almenix.model.TaggedValue;
import com.almenix.utils.AppUtils;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.view.fragment.BaseFragment;
import com.almenix.view.fragment.CampaignListFragment;
import com.almenix.view.fragment.FragmentNavigator;
import com.almenix.view.fragment.ProfileFragment;
import com.almenix.view.fragment.WalletFragment2;
import com.almenix.viewmodel.NotificationsViewModel;
import com.almenix.model2.IntValue;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ncapdevi.fragnav.FragNavController;
import com.ncapdevi.fragnav.FragNavTransactionOptions;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity implements Observer, BaseFragment.FragmentCallback,
        FragNavController.TransactionListener, FragNavController.RootFragmentListener {

    /**
     * Set in bindLayout; onEvent checks it for null before touching the bottom bar.
     */
    private BottomNavBaseBinding binding;
    private NotificationsViewModel presenter;
    private FirebaseAnalytics analytics;
    /**
     * Log tag for onEvent.
     */
    public String tag = MainActivity.class.getSimpleName();

    /**
     * Built in setupNavigator from the saved bundle, so tab stacks survive recreation;
     * onSaveInstanceState writes its state back, and the callbacks used by fragments check it for
     * null.
     */
    FragNavController navigator;
    /**
     * Tab indices follow the order the items are added in setupTabs and are the cases in
     * getRootFragment(index). Change all three together.
     */
    private final int tabCampaigns = 0;
    private final int tabWallet = 1;
    private final int tabProfile = 2;
    /**
     * Stays null when the intent carries neither notification extra, in which case setupTabs
     * selects the campaigns tab.
     */
    private String notificationId = null;
    /**
     * One-shot hand-off from openDestination to onTabTransaction; onTabTransaction resets it to
     * null after every tab switch, so a bundle reaches at most one fragment.
     */
    private Bundle savedState = null;
    private float initialOffset = -1;

    private void initAnalytics() {
        analytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * If both extras are present, the one under com.almenix.NOTIFICATION_DETAIL_ID wins;
     * "notification_id" is only a fallback.
     */
    private void readNotificationId() {
        if (getIntent().getStringExtra("com.almenix.NOTIFICATION_DETAIL_ID") != null) {
            notificationId = getIntent().getStringExtra("com.almenix.NOTIFICATION_DETAIL_ID");
        } else if (getIntent().getStringExtra("notification_id") != null) {
            notificationId = getIntent().getStringExtra("notification_id");
        }
    }

    private void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // Bound as navState so the layout reads its state from the view model; onCreate subscribes
        // to it right after this.
        presenter = new NotificationsViewModel(this, this);
        binding.setNavState(presenter);
    }

    private void setupTabs() {

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        binding.bottomNavigation.setTitleTypeface(typeface);

        AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.nav_campaigns, R.drawable.tab_campaign, R.color.white);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.nav_wallet, R.drawable.tab_wallet, R.color.white);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.nav_profile, R.drawable.tab_profile, R.color.white);

        binding.bottomNavigation.addItem(item1);
        binding.bottomNavigation.addItem(item2);
        binding.bottomNavigation.addItem(item3);

        binding.bottomNavigation.setDefaultBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // Lets the bar slide away with scrolling; onEvent turns this off while the bar is forced
        // hidden and back on when it is restored.
        binding.bottomNavigation.setBehaviorTranslationEnabled(true);
        binding.bottomNavigation.setAccentColor(ContextCompat.getColor(this, R.color.colorAccent));
        binding.bottomNavigation.setInactiveColor(ContextCompat.getColor(this, R.color.colorAccent));
        binding.bottomNavigation.setForceTint(true);
        binding.bottomNavigation.setOnTabSelectedListener(new MainNavigationListener(this));

        // An incoming notification opens its detail instead of the first tab
        if (AppUtils.isNonEmpty((Object) notificationId)) {
            presenter.openNotification(notificationId);
        } else
            binding.bottomNavigation.setCurrentItem(tabCampaigns);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply custom fonts to every view this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBack() {
        // Called by fragments through FragmentCallback; pops one level of the current tab's stack
        // and does nothing if the navigator has not been built.
        if (navigator != null) {
            navigator.popFragment();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every result to the fragment currently in R.id.frame, so a fragment that
        // started an activity through this host still gets its result.
        getSupportFragmentManager().findFragmentById(R.id.frame).onActivityResult(requestCode, resultCode, data);

        // 666 is the request code update() uses when it starts EmailVerificationActivity; only a
        // successful result shows the toast.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            Toast.makeText(this, "Email is verified", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first unwinds the current tab's stack; only at a tab root does the default
        // behaviour run and close the activity.
        if (!navigator.isRootFragment()) {
            navigator.popFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: the id must be read before setupTabs, the view model must exist before it
        // is observed, and the navigator must be built before setupTabs selects the first tab or
        // opens the notification.
        readNotificationId();

        bindLayout();

        registerObserver(presenter);

        setupNavigator(savedInstanceState);

        setupTabs();

        initAnalytics();

        // Registered last and unregistered in onDestroy, so events only arrive while the activity
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(IntValue event) {
        Log.d(tag, event.toString());

        // Values other than 401, 601 and 602 are logged and otherwise ignored.
        switch (event.getValue()) {
            case 401:
                // Session is no longer valid: drop stored credentials and go back to login
                PreferencesHelper preferences = PreferencesProvider.getPreferences(this);
                preferences.remove("token");

                preferences.remove("token_refresh");
                preferences.remove("token_expires");
                preferences.remove("user_device_id");

                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                // NEW_TASK plus CLEAR_TASK together with finishAffinity leaves no earlier screen
                // behind the login screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finishAffinity();
                break;

            case 602:
                if (binding != null) {
                    // 602 hides the bar with animation and stops scrolling from bringing it back;
                    // 601 reverses both steps.
                    binding.bottomNavigation.hideBottomNavigation(true);
                    binding.bottomNavigation.setBehaviorTranslationEnabled(false);
                }
                break;

            case 601:
                if (binding != null) {
                    binding.bottomNavigation.restoreBottomNavigation(true);
                    binding.bottomNavigation.setBehaviorTranslationEnabled(true);
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The view model is refreshed on every return to the foreground, not just on first
        // creation.
        presenter.refresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if(navigator != null)
            navigator.onSaveInstanceState(outState);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void update(Observable observable, Object o) {
        // Notifications from other observables, or with payloads that are not TaggedValue, are
        // ignored.
        if (observable instanceof NotificationsViewModel && o instanceof TaggedValue) {
            TaggedValue tagged = (TaggedValue) o;
            switch (tagged.tag) {

                case "navigation_new_activity":
                    // The payload for this tag must be a ResponseWrapper; FragmentNavigator builds
                    // the destination from it and navigates from whatever fragment is on top.
                    ResponseWrapper response = (ResponseWrapper) tagged.value;
                    FragmentNavigator.Builder builder = new FragmentNavigator.Builder(response);
                    builder.build().navigate(navigator.getCurrentFrag());
                    break;

                case "navigation_verify_email":
                    Intent intent = new Intent(this, EmailVerificationActivity.class);
                    // The result returns through onActivityResult under the same request code,
                    // 666.
                    startActivityForResult(intent, 666);
            }
        }
    }

    private void registerObserver(Observable observable) {
        observable.addObserver(this);
    }

    private void setupNavigator(Bundle savedInstanceState) {
        // A non-null savedInstanceState makes the builder restore the previous stacks instead of
        // starting fresh; fragments are placed in R.id.frame.
        FragNavController.Builder builder = FragNavController.newBuilder(savedInstanceState, getSupportFragmentManager(), R.id.frame);
        builder.transactionListener(this);
        builder.rootFragmentListener(this, 5);
        builder.switchController(new MainErrorListener(this));
        this.navigator = builder.build();
    }

    @Override
    public Fragment getRootFragment(int index) {
        switch (index) {
            case tabCampaigns:
                return CampaignListFragment.newInstance(false);
            case tabWallet:
                return WalletFragment2.newInstance(false);
            case tabProfile:
                return ProfileFragment.newInstance(false);
            default:
                throw new IllegalStateException("Need to send an index that we know");
        }
    }

    @Override
    public void showFragment(Fragment fragment) {
        // Pushes onto the current tab's stack; the push is dropped if the navigator has not been
        // built.
        if(navigator!=null) {
            navigator.pushFragment(fragment);
        }
    }

    @Override
    public void openDestination(int index, FragNavTransactionOptions transactionOptions, Bundle state) {
        if (navigator != null) {
            this.savedState = state;
            // When the target is already the current tab and it is below its root, one level is
            // popped first; for example, with two screens pushed on the wallet tab, asking for
            // index 1 leaves one pushed screen.
            if (navigator.getCurrentStackIndex() == index && !navigator.isRootFragment()) {
                navigator.popFragment();
            }

            navigator.switchTab(index, transactionOptions);
            // Keeps the bar highlight in step with the tab that was switched programmatically.
            binding.bottomNavigation.setCurrentItem(index);
        }
    }

    @Override
    public void onTabTransaction(Fragment fragment, int currentTab) {
        // The Up arrow shows only when the current stack is deeper than its root.
        if(this.getSupportActionBar()!=null && this.navigator != null){
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(!this.navigator.isRootFragment());
        }
        
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).restoreState(savedState);
        }
        savedState = null;
    }

    @Override
    public void onFragmentTransaction(Fragment fragment, FragNavController.TransactionType action) {
        // Same Up-arrow rule as onTabTransaction, reapplied after each push or pop.
        if(this.getSupportActionBar()!=null && this.navigator != null){
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(!this.navigator.isRootFragment());
        }

    }
}
