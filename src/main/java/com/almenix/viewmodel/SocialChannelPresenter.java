/*
 * Links a social account to a channel. From the selected profile type it starts a Facebook,
 * Twitter or Instagram sign-in, turns the resulting access token into a JSON payload, and sends
 * that payload to observers as an add or an update. initialize must run first: it enqueues a
 * permission request to SocialEndpoint, registers the Facebook callback manager, restores any
 * saved pending action, and sets up Twitter, Instagram and the locale flag. The host activity must
 * pass its results to handleActivityResult, which routes them by request code. channelAttached and
 * channelId choose between the two payload kinds, and saveChannel clears both after every save.
 */
package com.almenix.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.almenix.R;
import com.almenix.data.repository.SocialEndpoint;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.SocialPermissions;
import com.almenix.model.StringBundle;
import com.almenix.model.TaggedValue;
import com.almenix.model.TypedRequest;
import com.almenix.social.model.LinkableChannel;
import com.almenix.utils.Dialogs;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.LocaleUtils;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.JsonObject;
import com.instagram.instagramapi.activities.InstagramAuthActivity;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import instagram.kit.api.engine.InstagramEngine;
import instagram.kit.api.engine.InstagramKeys;
import instagram.kit.api.session.InstagramSession;

import java.util.ArrayList;
import java.util.Locale;

public class SocialChannelPresenter extends BaseViewModel {

    StringBundle socialConfig;

    /**
     * Built by setSocialProfile. Its key selects the sign-in flow in onSocialSelected and becomes
     * the payload "type", so it is null until a profile is set.
     */
    LinkableChannel channelResolver;

    private final String pendingActionKey = "com.almenix:PendingAction";

    String logTag = SocialChannelPresenter.class.getSimpleName();
    /**
     * With channelAttached false a save becomes an add. With true, channelId is added as
     * "channel_id" and the save becomes an update.
     */
    String channelId = null;
    boolean channelAttached = false;
    PendingAction pendingAction = PendingAction.NONE;
    /**
     * Set by loginFacebook when the read-permission login starts; no method here resets it.
     */
    boolean awaitingFacebookLogin = false;

    Context context;
    private Activity activity;
    private PreferencesHelper preferences;

    private CallbackManager callbackManager;
    private TwitterLoginButton twitterLogin;
    /**
     * These stay null until applyPermissions receives non-null permissions. A null reply leaves
     * whatever they held before.
     */
    private ArrayList<String> readPermissions;
    private ArrayList<String> extraPermissions;
    private ArrayList<String> instagramScopes;
    private ProfileTracker tokenListener;
    private TypedRequest socialProfile;
    private boolean russianLocale;
    private SocialPermissions currentSocial = null;
    private InstagramEngine instagramAuth;

    public SocialChannelPresenter(Context context, Activity activity){
        this.context = context;
        this.activity = activity;
        this.preferences = PreferencesProvider.getPreferences(this.context);
    }

    enum PendingAction {
        NONE
    }

    private void setupTwitter(Bundle savedInstanceState){
        // The consumer credentials come from string resources. Twitter is initialized here so the
        // login button built in startTwitterLogin can work.
        TwitterAuthConfig authConfig = new TwitterAuthConfig(activity.getResources().getString(R.string.twitter_consumer_key),
                activity.getResources().getString(R.string.twitter_consumer_secret));
        TwitterConfig.Builder configBuilder = new TwitterConfig.Builder(activity);
        configBuilder.twitterAuthConfig(authConfig);
        configBuilder.debug(false);
        Twitter.initialize(configBuilder.build());
    }

    private void initInstagram(Bundle savedInstanceState){
        instagramAuth = InstagramEngine.getInstance(context);
    }

    private void checkPermissions(){
        RetrofitProvider.createService(SocialEndpoint.class).permission().enqueue(new SocialLoginCallback(this));
    }

    /**
     * Without a current Facebook access token, this only logs. Otherwise askPermissions true requests
     * extraPermissions and saves nothing, and false sends the current token to saveChannel.
     */
    void loginOrSync(boolean askPermissions){
        Boolean ready = AccessToken.getCurrentAccessToken() != null;

        if (ready) {
            String userToken = AccessToken.getCurrentAccessToken().getToken();
            if (askPermissions) {
                LoginManager.getInstance().logInWithPublishPermissions(activity, extraPermissions);
            }
            else {
                JsonObject payload = new JsonObject();
                payload.addProperty("type", channelResolver.getKey());
                payload.addProperty("token", userToken);
                saveChannel(payload);
            }

        }
        else{
            Log.d(logTag, "Not ready");
        }
    }

    private void startTwitterLogin(){
        // The button is never placed in a layout; performClick only triggers its login. The
        // instance is kept because handleActivityResult forwards code 140 to it.
        twitterLogin = new TwitterLoginButton(activity);
        twitterLogin.setCallback(new TwitterLoginCallback(this));
        twitterLogin.performClick();
    }

    private void startInstagramAuth(){
        String[] scopeArray = {};
        // toArray returns a new array sized to the list; the empty array only fixes the element
        // type.
        scopeArray = instagramScopes.toArray(scopeArray);

        Intent socialIntent = new Intent(activity, InstagramAuthActivity.class);
        socialIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        socialIntent.putExtra(InstagramEngine.EXTRA_TYPE, 1);
        socialIntent.putExtra(InstagramEngine.EXTRA_SCOPES, scopeArray);
        // handleActivityResult expects this flow's result under the same code, 594.
        activity.startActivityForResult(socialIntent, 594);
    }

    private void startYouTubeAuth(){
    }

    private void restoreState(Bundle savedInstanceState){
        callbackManager = CallbackManager.Factory.create();
        // Facebook login results reach FacebookLoginCallback only after handleActivityResult
        // forwards them to this manager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));

        if (savedInstanceState != null) {
            String name = savedInstanceState.getString(pendingActionKey);
            if (name != null) {
                // valueOf throws IllegalArgumentException for a name that matches no constant, and
                // PendingAction has only NONE.
                pendingAction = PendingAction.valueOf(name);
            }
        }
        // This runs after initialize and stops and replaces the tracker assigned there.
        if (tokenListener != null) {
            tokenListener.stopTracking();
        }
        tokenListener = new FacebookSessionTracker(this);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data){
        switch (requestCode){
            // Both handlers get the result. twitterLogin is assigned only by startTwitterLogin, so
            // this case relies on that flow having run.
            case 140:
                twitterLogin.onActivityResult(requestCode, resultCode, data);
                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;
            case 594:
                // A non-OK result drops the pending channel selection, so the next save would be
                // an add. An OK result without a session extra does nothing.
                if(resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    if (extras.containsKey(InstagramKeys.SESSION)) {
                        handleInstagramResult((InstagramSession) extras.getSerializable(InstagramKeys.SESSION));
                        // Once the token is saved, the Instagram engine is opened with code 694,
                        // whose result is ignored below.
                        returnInstagramResult();
                    }
                }
                else {
                    channelAttached = false;
                    setChannelId(null);
                }
                break;
            case 694:
                break;
            default:
                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    void applyPermissions(SocialPermissions permissions){
        currentSocial = permissions;
        // On null, currentSocial becomes null but the earlier lists stay, and observers get a
        // warning dialog.
        if (currentSocial != null) {
            readPermissions = currentSocial.getFacebookReadPermissions();
            extraPermissions = currentSocial.getFacebookWritePermissions();
            instagramScopes = currentSocial.getInstagram();
        } else {
            setChanged();
            notifyObservers(new Dialogs(context, R.string.warning, R.string.operation_wrong));
        }
    }

    private void handleInstagramResult(InstagramSession result){
        // An empty token is only logged; nothing is saved and the channel selection stays as it
        // was.
        if(!result.getAccessToken().isEmpty()) {
            JsonObject payload = new JsonObject();
            payload.addProperty("type", channelResolver.getKey());
            payload.addProperty("token", result.getAccessToken());
            saveChannel(payload);
        }
        else{
            Log.d(logTag, "Not ready");
        }
    }

    private void returnInstagramResult(){
        if (instagramAuth != null) instagramAuth.open(activity, 694);
    }

    final void notifyCancelled(){
        setChanged();
        notifyObservers(new Dialogs(context.getString(R.string.social_cancelled), context.getString(R.string.social_permission_not_granted)));
    }

    final void resetPendingAction(){
        // The old value is kept so the switch can act on what was pending. With only NONE, it does
        // nothing after the reset.
        PendingAction previousPendingAction = pendingAction;
        pendingAction = PendingAction.NONE;
        switch (previousPendingAction){
            case NONE:
                break;
        }
    }

    void saveChannel(JsonObject payload){
        // Example: with channelAttached true and channelId "42", the caller's payload gets
        // "channel_id": "42" and "updateSocialChannel" is emitted. Both fields are then cleared,
        // so the next save is an add unless they are set again.
        if(!channelAttached) notifyAddChannel(payload);
        else{
            payload.addProperty("channel_id", channelId);
            notifyChannelUpdate(payload);
        }
        setChannelAttached(false);
        setChannelId(null);
    }

    private void initLanguage(){
        // Locale("ru").getLanguage() yields "ru", so the flag is true only when getLanguage2
        // returns exactly that code.
        setRussianLocale(LocaleUtils.getLanguage2().equals(new Locale("ru").getLanguage()));
    }

    public void onSocialSelected(){
        // Without a profile from setSocialProfile, observers are asked to pick one via
        // "selectSocial", and no login starts.
        if(socialProfile != null) {
            switch (channelResolver.getKey()){
                case "fbprofile":
                    loginFacebook(false);
                    break;
                case "twprofile":
                    startTwitterLogin();
                    break;
                case "instagram_profile":
                    startInstagramAuth();
                    break;
                case "youTube_profile":
                    startYouTubeAuth();
                    break;
                default:
                    // This alert is shown directly instead of going through observers.
                    new Dialogs("Error","No Social Corrispondence").showAlert(context, activity);
                    break;
            }
        }
        else{
            setChanged();
            notifyObservers(new TaggedValue("selectSocial"));
        }
    }

    public void setChannelAttached(boolean channelAttached) {
        this.channelAttached = channelAttached;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setRussianLocale(boolean russianLocale) {
        this.russianLocale = russianLocale;
        propertyRegistry.notifyChange(this, 30);
    }

    public void setSocialProfile(TypedRequest socialProfile) {
        this.socialProfile = socialProfile;
        // The resolver is rebuilt each time, so the flow and the payload type follow the latest
        // profile.
        this.channelResolver = new LinkableChannel(socialProfile.type);
    }

    public void initialize(Bundle savedInstanceState){
        tokenListener = new FacebookTokenTracker(this);
        // The request is only enqueued, so the permission lists are still unset while the
        // remaining setup steps run.
        checkPermissions();
        restoreState(savedInstanceState);
        setupTwitter(savedInstanceState);
        initInstagram(savedInstanceState);
        initLanguage();
    }

    private void notifyAddChannel(JsonObject payload){
        setChanged();
        notifyObservers(new TaggedValue("addSocialChannel", payload));
    }

    private void notifyChannelUpdate(JsonObject payload){
        setChanged();
        notifyObservers(new TaggedValue("updateSocialChannel", payload));
    }

    private void loginFacebook(Boolean havePermissions) {
        awaitingFacebookLogin = true;
        LoginManager.getInstance().logInWithReadPermissions(activity, readPermissions);
    }

    void revokeFacebookPermissions(LoginResult result) {
        // A Graph API DELETE on /me/permissions with the login's token revokes the app's
        // permissions for that user. It runs asynchronously, and FacebookErrorCallback gets the
        // reply.
        new GraphRequest(
                result.getAccessToken(),
                "/me/permissions",
                null,
                HttpMethod.DELETE,
                new FacebookErrorCallback(this)
        ).executeAsync();
    }

}
