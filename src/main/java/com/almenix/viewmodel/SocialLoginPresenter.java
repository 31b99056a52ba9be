/*
 * Drives sign-in through Facebook, Twitter and Instagram. The constructor starts the asynchronous
 * permission fetch, registers the Facebook login callback, swaps in the profile tracker, reads the
 * Instagram auth config, initializes the Twitter SDK and sets the ready flag from the locale. Each
 * provider flow ends in a signInWith method that fills the shared authRequest with token, provider
 * tag, Firebase instance id, platform and OS release and passes it to authenticate2.
 * TermsAcceptanceCallback gets that reply, and submitAuthentication resends the same authRequest
 * with authBody through TokenResponseCallback. Activity results must be routed through
 * handleActivityResult for the provider flows to finish.
 */
package com.almenix.viewmodel;

import static com.almenix.data.repository.network.RequestHeaders.authHeaders;
import static com.almenix.data.repository.network.RequestHeaders.deviceHeaders;
import static com.almenix.data.repository.network.RetrofitProvider.createService;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.almenix.R;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.PublicProfile;
import com.almenix.model.SocialPermissions;
import com.almenix.model.StringBundle;
import com.almenix.model.TaggedValue;
import com.almenix.model.TextMessage;
import com.almenix.social.model.OAuthProvider;
import com.almenix.data.repository.AuthenticationsEndpoint;
import com.almenix.data.repository.SocialEndpoint;
import com.almenix.data.repository.UsersEndpoint;
import com.almenix.utils.Dialogs;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.LocaleUtils;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.view.activity.webview.AlmenixInstagramAuthActivity;
import com.almenix.account.base.BaseViewModel;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.ArrayList;
import java.util.Locale;

public class SocialLoginPresenter extends BaseViewModel {
    private TwitterAuthClient twitterAuthClient;
    private Activity activity;
    PreferencesHelper session;
    private com.facebook.ProfileTracker tokenListener;
    private CallbackManager callbackManager;
    /**
     * Set by startFacebookLogin and never reset in this class.
     */
    boolean facebookLoginStarted = false;
    private Context context;
    private social.instagram.auth.config.AuthConfig instagramAuth;
    /**
     * All three stay null until onPermissionResponse fills them. permissions feeds the Facebook
     * read login, readPermissions holds the Facebook write list used for the publish login, and
     * instagramScopes feeds the Instagram intent.
     */
    private ArrayList<String> permissions, instagramScopes, readPermissions;
    private boolean ready;
    private String logTag = SocialLoginPresenter.class.getSimpleName();
    private SocialPermissions permissionResponse = null;
    /**
     * Request from the latest sign-in, which submitAuthentication resends, so a signInWith call
     * must have run before it.
     */
    StringBundle authRequest;
    /**
     * Starts null and is never assigned in this class, yet submitAuthentication writes into it, so
     * it must be set beforehand.
     */
    TextMessage authBody = null;
    /**
     * Bundle key under which savePendingAction writes, and restoreState reads, the pending
     * action's enum name.
     */
    private final String PENDING_ACTION_KEY = "com.almenix:PendingAction";

    public SocialLoginPresenter(Context context, Activity activity, Bundle
            savedInstanceState) {
        super();
        this.context = context;
        this.activity = activity;
        // data access
        session = PreferencesProvider.getPreferences(this.context);
        // token and listener
        tokenListener = new SessionProfileTracker(this);
        // fetch permissions
        fetchSocialPermissions();
        // restoreInstanceState
        restoreState(savedInstanceState);
        // init instagram
        initInstagram(savedInstanceState);
        // The permission fetch above is async. permissions, readPermissions and instagramScopes
        // stay null until SocialPermissionCallback delivers them, and the Facebook and Instagram
        // logins depend on them. restoreState also replaces tokenListener with a
        // ProfileChangeTracker, which is the one refreshFacebookSession calls.
        configureTwitter(savedInstanceState);
        // locale
        applyLocale();
    }

    /**
     * Reads the consumer key and secret from string resources and initializes the Twitter SDK
     * globally with debug off.
     */
    private void configureTwitter(Bundle savedInstanceState) {
        // twitter sdk
        TwitterAuthConfig authConfig = new TwitterAuthConfig(activity.getResources().getString(R.string.twitter_consumer_key),
                activity.getResources().getString(R.string.twitter_consumer_secret));

        TwitterConfig.Builder builder = new TwitterConfig.Builder(this.activity);
        TwitterConfig config = builder.twitterAuthConfig(authConfig).debug(false).build();
        Twitter.initialize(config);
    }

    /**
     * Fetch the social permission for the app.
     */
    private void fetchSocialPermissions() {
        // Needs no token; SocialPermissionCallback clears loading and hands the body to
        // onPermissionResponse.
        setLoading(true);
        createService(SocialEndpoint.class).permission().enqueue(new SocialPermissionCallback(this
        ));
    }

    final void fetchUserProfile() {
        setLoading(true);
        // The token is read from preferences at call time, and ProfileCallback2 receives the
        // profile.
        createService(UsersEndpoint.class)
                .detail(authHeaders(session.getString("token", ""))).enqueue(new ProfileCallback2(this));
    }

    final void notifyPermissionNotGranted() {
        setChanged();
        notifyObservers(new Dialogs(context.getString(R.string.social_cancelled),
                context.getString(R.string.social_permission_not_granted)));
    }

    private void applyLocale() {
        // ready is true only when the language from LocaleUtils.getLanguage2 equals the Russian
        // Locale's language code; any other language gives false.
        setReady(LocaleUtils.getLanguage2().equals(new Locale("ru").getLanguage()));
    }

    public void refreshFacebookSession() {
        // Only stops tracking, and nothing here restarts it.
        tokenListener.stopTracking();
    }

    public void onSkipClicked(View view) {

    }

    /**
     * These static entry points let the callback classes in this package reach the private
     * sign-in, analytics and permission methods.
     */
    static void callSignInWithTwitter(SocialLoginPresenter presenter, TwitterSession twitterSession) {
        presenter.signInWithTwitter(twitterSession);
    }

    /*
     * Social login analytics
     */
    static void callLogSignupAnalytics(SocialLoginPresenter presenter, String provider) {
        presenter.logSignupAnalytics(provider);
    }

    static void callLogLoginAnalytics(SocialLoginPresenter presenter, String provider) {
        presenter.logLoginAnalytics(provider);
    }

    static void callSignInWithFacebook(SocialLoginPresenter presenter, boolean requestFurtherPermissions) {
        presenter.signInWithFacebook(requestFurtherPermissions);
    }

    public void startTwitterLogin(View v) {
        // A new client is created on each start, and handleActivityResult forwards results to it,
        // so this must run before such a result arrives.
        twitterAuthClient = new TwitterAuthClient();
        twitterAuthClient.authorize(activity, new TwitterLoginCallback2(this));
    }

    static void callOnPermissionResponse(SocialLoginPresenter presenter, SocialPermissions permissions) {
        presenter.onPermissionResponse(permissions);
    }

    /**
     * Only NONE exists, so saving and restoring round-trips that single name.
     */
    enum PendingAction {
        NONE
    }

    public boolean isReady() {
        return ready;
    }

    static void callOnFacebookLoginError(SocialLoginPresenter presenter, com.facebook.login.LoginResult result) {
        presenter.onFacebookLoginError(result);
    }

    /**
     * Given the user approved the facebook login, let's sign in the application.
     *
     * @param requestFurtherPermissions whether to request the further permissions instead of authenticating.
     */
    private void signInWithFacebook(boolean requestFurtherPermissions) {
        // fetch string user token
        if (AccessToken.getCurrentAccessToken() != null) {
            String token = AccessToken.getCurrentAccessToken().getToken();
            // With requestFurtherPermissions, Facebook is asked for publish permissions using
            // readPermissions and nothing goes to the backend; otherwise the token goes to
            // authenticate2 tagged "oauth-facebook".
            if (requestFurtherPermissions) {
                LoginManager.getInstance().logInWithPublishPermissions(activity, readPermissions);
            } else {
                // first carries the token, second the provider tag, third the Firebase instance
                // id, fourth the platform and fifth the OS release, and authenticate2 passes the
                // whole bundle through deviceHeaders.
                authRequest = new StringBundle();
                authRequest.first = token;
                authRequest.second = "oauth-facebook";
                authRequest.third = FirebaseInstanceId.getInstance().getId();
                authRequest.fourth = "android";
                authRequest.fifth = Build.VERSION.RELEASE;
                authenticate2(authRequest);
            }
        } else {
            // Without a current Facebook access token nothing is sent, and only a debug line is
            // logged.
            Log.d(logTag, "Not ready");
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
        // The property change tells bound views to read isReady again, since assigning the field
        // alone does not.
        notifyPropertyChanged(30);
    }

    public void startInstagramLogin(View v) {
        // Shows a warning and returns if called before the permission response has set
        // instagramScopes.
        if (instagramScopes == null) {
            setChanged();
            notifyObservers(new Dialogs(context, R.string.warning, R.string.operation_wrong));
            return;
        }
        String[] scopes = instagramScopes.toArray(new String[instagramScopes.size()]);
        // let's log in
        Intent intent = new Intent(activity, AlmenixInstagramAuthActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running instance of the auth activity instead of
        // stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(social.instagram.auth.config.AuthConfig.EXTRA_TYPE, 1);
        intent.putExtra(social.instagram.auth.config.AuthConfig.EXTRA_SCOPES, scopes);
        // The result returns through handleActivityResult under the same request code.
        activity.startActivityForResult(intent, 594);
    }

    /**
     * The use accepted the terms and conditions before being subscribed.
     */
    public void onTermsAccepted(PublicProfile profile) {
        // A profile that isNonEmpty rejects posts nothing.
        if (isNonEmpty(profile)) {
            setChanged();
            notifyObservers(new TaggedValue("terms_accepted"));
        }
    }

    PendingAction pendingAction = PendingAction.NONE;

    final void resetPendingAction() {
        // The old value is read before pendingAction resets to NONE, and the switch has no work
        // for NONE.
        PendingAction temp = pendingAction;
        pendingAction = PendingAction.NONE;
        switch (temp) {
            case NONE:

                break;
        }
    }

    public void savePendingAction(Bundle out) {
        if (pendingAction != null) {
            // Written by name, which restoreState parses back with valueOf; a name outside the
            // enum would throw there.
            out.putString(PENDING_ACTION_KEY, pendingAction.name());
        }
    }

    /**
     * Restore the current state after configuration change.
     */
    private void restoreState(Bundle savedInstanceState) {
        // The callback manager must exist before any Facebook result arrives, because
        // handleActivityResult feeds results into it and FacebookLoginCallback2 then receives the
        // outcome.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback2(this));

        if (savedInstanceState != null) {
            String name = savedInstanceState.getString(PENDING_ACTION_KEY);
            if (name != null) {
                pendingAction = PendingAction.valueOf(name);
            }
        }

        // token event resolver; the tracker set in the constructor stops first.
        if (tokenListener != null) {
            tokenListener.stopTracking();
        }
        tokenListener = new ProfileChangeTracker(this);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // This branch forwards the result to both the Twitter client and the Facebook callback
            // manager; the other codes are handled below, and any unlisted code goes to the
            // Facebook callback manager alone.
            case 140:
                twitterAuthClient.onActivityResult(requestCode,
                        resultCode, data);
                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;
            // fetch instagram access token
            case 594:
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the intent and its extras must be non-null, and the token is
                    // read only when the extra is present.
                    Bundle results = data.getExtras();
                    if (results.containsKey(social.instagram.auth.config.AuthConstants.EXTRA_ACCESS_TOKEN)) {
                        signInWithInstagram((social.instagram.auth.model.AccessToken) results.getSerializable(social.instagram.auth.config.AuthConstants.EXTRA_ACCESS_TOKEN));
                    }
                }
                break;
            case 694:

                break;
            default:
                callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Notifies the signup analytics event for the given provider.
     *
     * @param provider the provider identifier.
     */
    private void logSignupAnalytics(String provider) {
        // social login
        OAuthProvider oAuthProvider = OAuthProvider.fromString(provider);
        // The provider string is mapped to an OAuthProvider and posted with the signup tag; this
        // method only notifies observers.
        setChanged();
        notifyObservers(new TaggedValue("analytics_log_action_signup", oAuthProvider));
    }

    private void initInstagram(Bundle savedInstanceState) {
        instagramAuth = social.instagram.auth.config.AuthConfig.getInstance(context);
    }

    public void startFacebookLogin(View v) {
        // Uses permissions, which stays null until the permission response arrives.
        facebookLoginStarted = true;
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }

    /**
     * Sign in using BaseAuth with Twitter.
     *
     * @param session the user's Twitter session
     */
    private void signInWithTwitter(TwitterSession session) {
        // fetch auth token
        TwitterAuthToken token = session.getAuthToken();

        authRequest = new StringBundle();
        authRequest.first = token.token;
        // Unlike the other providers, Twitter also needs the token secret, carried in the sixth
        // field.
        authRequest.sixth = token.secret;
        authRequest.second = "oauth-twitter";
        authRequest.third = FirebaseInstanceId.getInstance().getId();
        authRequest.fourth = "android";
        authRequest.fifth = Build.VERSION.RELEASE;

        // authenticate2
        authenticate2(authRequest);
    }

    /**
     * Authenticate the user using the defined social token.
     */
    private void signInWithInstagram(social.instagram.auth.model.AccessToken auth) {
        // getAccessToken must be non-null, and an empty token skips the backend call and only
        // logs.
        if (!auth.getAccessToken().isEmpty()) {
            authRequest = new StringBundle();
            authRequest.first = auth.getAccessToken();

            authRequest.second = "oauth-instagram";
            authRequest.third = FirebaseInstanceId.getInstance().getId();
            authRequest.fourth = "android";
            authRequest.fifth = Build.VERSION.RELEASE;
            // authenticate2
            authenticate2(authRequest);
        } else {
            Log.d(logTag, "Not ready");
        }
    }

    private void onFacebookLoginError(com.facebook.login.LoginResult result) {
        setChanged();
        notifyObservers(new Dialogs(context, R.string.warning, R.string.operation_wrong));
    }

    /**
     * Notifies the login analytics event for the given provider.
     *
     * @param provider the provider identifier.
     */
    private void logLoginAnalytics(String provider) {
        // social login
        OAuthProvider oAuthProvider = OAuthProvider.fromString(provider);
        setChanged();
        notifyObservers(new TaggedValue("analytics_log_action_login", oAuthProvider));
    }

    /**
     * Authenticates the user with the given social login request.
     */
    private void authenticate2(StringBundle socialLoginRequest) {
        // Calls createApi rather than createService, sends only headers built by deviceHeaders
        // from the bundle, and hands the same bundle to TermsAcceptanceCallback.
        setLoading(true);
        RetrofitProvider.createApi(AuthenticationsEndpoint.class).
                authenticate(deviceHeaders(socialLoginRequest)).enqueue(new TermsAcceptanceCallback(this, socialLoginRequest));
    }

    /**
     * On submit authentication.
     *
     */
    public void submitAuthentication(Boolean value) {
        setLoading(true);
        // authBody must already be non-null, since nothing here creates it; its accepted flag
        // carries the user's answer and is sent with the stored authRequest.
        authBody.accepted = value;

        RetrofitProvider.createApi(AuthenticationsEndpoint.class)
                .authenticate(deviceHeaders(authRequest), authBody).enqueue(new TokenResponseCallback(this));
    }

    /**
     * Handle social permissions.
     */
    private void onPermissionResponse(SocialPermissions permissions) {
        // Stored even when null; in that case the permission fields keep their earlier values and
        // a warning dialog is posted instead.
        this.permissionResponse = permissions;
        // check it is possible to extract values
        if (this.permissionResponse != null) {
            this.permissions = this.permissionResponse.getFacebookReadPermissions();
            this.readPermissions = this.permissionResponse.getFacebookWritePermissions();
            this.instagramScopes = this.permissionResponse.getInstagram();
        } else {
            setChanged();
            notifyObservers(new Dialogs(context, R.string.warning, R.string.operation_wrong));
        }
    }

    private static boolean isNonEmpty(Object value) {
        // Delegates to AppUtils.isNonEmpty through a private name, since this class has no static
        // import of it.
        return com.almenix.utils.AppUtils.isNonEmpty(value);
    }
}
