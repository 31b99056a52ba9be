/*
 * First screen of the app, routing the user onward based on what UserTermsPresenter reports. The
 * presenter can send the user to login, to the main screen or the tutorial once the terms are
 * accepted, or to the terms list, and each route clears the task. Any IntValue posted on EventBus
 * while this screen exists logs the user out completely: all preferences, the launcher badge and
 * the notifications are cleared, then login opens. Every presenter notification is also passed to
 * an ActionHandler.
 */
package com.almenix.view.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.almenix.R;
import com.almenix.binding.ImageBinding;
import com.almenix.model.ActionHandler;
import com.almenix.model.TaggedValue;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.viewmodel.UserTermsPresenter;
import com.almenix.model2.IntValue;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Observable;
import java.util.Observer;

import me.leolin.shortcutbadger.ShortcutBadger;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashActivity extends CustomAppCompatActivity implements Observer {

    private ImageBinding binding;
    private UserTermsPresenter presenter;

    /**
     * Fetched at the start of onCreate, before the EventBus registration, because onEvent and
     * update both read it.
     */
    private PreferencesHelper preferences;

    private FirebaseAnalytics analytics;
    public String tag = SplashActivity.class.getSimpleName();

    private void registerObserver(Observable observable) {
        observable.addObserver(this);
    }

    private void initAnalytics() {
        analytics = FirebaseAnalytics.getInstance(this);
    }

    private void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        presenter = new UserTermsPresenter(this, this);
        binding.setViewModel(presenter);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = PreferencesProvider.getPreferences(getBaseContext());

        // Registered before the layout is bound and unregistered in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        bindLayout();
        registerObserver(presenter);
        initAnalytics();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(IntValue event) {
        preferences.clear();
        // Removes the unread count from the launcher icon.
        ShortcutBadger.removeCount(this);

        NotificationManager mNotificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes all of this app's notifications from the status bar.
        mNotificationManager.cancelAll();


        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // finishAffinity together with the clearing flags leaves only the login screen in the
        // task.
        finishAffinity();
    }


    @Override
    public void update(Observable o, Object arg) {

        if (o instanceof UserTermsPresenter) {
            UserTermsPresenter model = (UserTermsPresenter) o;

            if (arg instanceof TaggedValue) {
                TaggedValue taggedValue = (TaggedValue) arg;
                switch (taggedValue.tag) {
                    case "navigation_login":
                        Intent intent = new Intent(this, LoginActivity.class);
                        // Clearing the task and finishing means Back from login does not return to
                        // the splash screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        break;
                    case "terms_accepted":
                        Intent pageIntent;

                        // When the flag has never been saved, the false default sends the user to
                        // the tutorial; once it is true, the main screen opens directly.
                        if(preferences.getBoolean("tutorial_first_open",false)) {
                            pageIntent = new Intent(this, MainActivity.class);
                        }else
                            pageIntent = new Intent(this, TutorialActivity.class);

                        // Lets the next screen know it was opened from the splash screen.
                        pageIntent.putExtra("from_splash", true);
                        pageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(pageIntent);
                        finish();
                        break;
                    case "terms_not_accepted":

                        Intent termsIntent = new Intent(this, TermListActivity.class);
                        termsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        termsIntent.putExtra("from_splash", true);
                        startActivity(termsIntent);
                        finish();
                        break;
                }
            }

        }

        // Sits outside the presenter check, so it runs for every notification, whatever the
        // observable or payload.
        ActionHandler handler = new ActionHandler(this, this, arg);

        handler.showMessage();
        handler.execute();

    }
}
