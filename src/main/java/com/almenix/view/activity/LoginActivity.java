package com.almenix.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.almenix.R;
import com.almenix.binding.ButtonBarBaseBinding;
import com.almenix.model.ActionHandler;
import com.almenix.model.TaggedValue;
import com.almenix.social.model.OAuthProvider;
import com.almenix.utils.AppUtils;
import com.almenix.utils.PreferencesProvider;
import com.almenix.viewmodel.DeviceTokenManager;
import com.almenix.viewmodel.SocialLoginPresenter;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Social sign-in screen. The presenter runs the provider logins and the backend authentication;
 * this screen hands it the activity results and moves on to the terms list, the tutorial or the
 * main screen.
 */
public class LoginActivity extends CustomAppCompatActivity implements Observer {

    // Request code of the terms list opened when the backend asks for the terms first.
    private static final int TERMS_REQUEST = 330;

    private ButtonBarBaseBinding binding;
    private SocialLoginPresenter presenter;

    private void bindLayout(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        presenter = new SocialLoginPresenter(this, this, savedInstanceState);
        binding.setAction(presenter);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout(savedInstanceState);
        presenter.addObserver(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.savePendingAction(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TERMS_REQUEST) {
            // The terms were accepted on the list: authenticate again with the answer.
            if (resultCode == RESULT_OK) {
                presenter.submitAuthentication(true);
            }
        } else {
            presenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof SocialLoginPresenter && arg instanceof TaggedValue) {
            switch (((TaggedValue) arg).tag) {
                case "terms_accepted":
                    // Signed in: register this device for push notifications.
                    new DeviceTokenManager(getApplicationContext()).syncDevice();

                    Intent intent;
                    // A missing flag counts as false, so a first login goes to the tutorial.
                    if (PreferencesProvider.getPreferences(this).getBoolean("tutorial_first_open", false)) {
                        intent = new Intent(this, MainActivity.class);
                    } else {
                        intent = new Intent(this, TutorialActivity.class);
                    }
                    intent.putExtra("from_splash", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    break;
                case "terms_not_accepted":
                    // Without from_splash the list only answers RESULT_OK once all terms are ticked.
                    startActivityForResult(new Intent(this, TermListActivity.class), TERMS_REQUEST);
                    break;
                case "analytics_log_action_signup":
                case "analytics_log_action_login":
                    // Named as the other screens name theirs: action and provider, e.g. "login_facebook".
                    String action = ((TaggedValue) arg).tag.substring("analytics_log_action_".length());
                    AppUtils.logEvent(FirebaseAnalytics.getInstance(this), LoginActivity.class.getSimpleName(),
                            action + "_" + ((OAuthProvider) ((TaggedValue) arg).value).name().toLowerCase(Locale.ROOT));
                    break;
            }
        }

        // Dialogs and API errors from the presenter are shown whatever the tag.
        ActionHandler handler = new ActionHandler(this, this, arg);
        handler.showMessage();
        handler.execute();
    }
}
