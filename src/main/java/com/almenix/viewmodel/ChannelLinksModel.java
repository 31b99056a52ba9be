/*
 * Drives a screen for linking social channels to the user's account. Every request builds a
 * service through RetrofitProvider, puts the "token" preference (empty if absent) into auth
 * headers, and enqueues a callback that holds this model. The callbacks write results back through
 * the public setters or the static bridges, which then notify observers with a TaggedValue tag.
 * Linkable channels, linked channels and the account profile are the shared state these replies
 * fill in, and the linked list also decides whether another channel may be added.
 */
package com.almenix.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.almenix.data.repository.ChannelsEndpoint;
import com.almenix.data.repository.UsersEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.PublicProfile;
import com.almenix.model.TaggedValue;
import com.almenix.model.TypedRequest;
import com.almenix.model.UserProfile;
import com.almenix.social.model.ChannelSection;
import com.almenix.utils.AppUtils;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChannelLinksModel extends BaseViewModel {

    private Activity activity;
    private Context context;
    private String tag = ChannelLinksModel.class.getSimpleName();
    /**
     * Null until the first linkable-channels reply arrives, so getLinkableChannels returns null
     * before then.
     */
    private ArrayList<TypedRequest> linkableChannels;
    /**
     * Null until the first linked-channels reply arrives; canAddChannel reads it only through
     * AppUtils.isNonEmpty.
     */
    private ArrayList<UserProfile> linkedChannels;
    private PublicProfile account;
    private PreferencesHelper preferences;

    public ChannelLinksModel(Context context, Activity activity, int requestCode) {
        this.context = context;
        this.activity = activity;

        // The helper is fetched once, but each request reads the current "token" value at the
        // moment it is built.
        preferences = PreferencesProvider.getPreferences(context);

        // Starts as an empty profile so the field is not null before setAccount runs.
        account = new PublicProfile();
    }

    // Lets the response callbacks reach the private analytics helpers.
    static void notifyActionRemoved(ChannelLinksModel model, String network) {
        model.logActionRemove(network);
    }

    /**
     * Same role as notifyActionRemoved, for the add event.
     */
    static void notifyActionAdded(ChannelLinksModel model, String network) {
        model.logActionAdd(network);
    }

    private void loadUserDetail() {
        // Sets the busy flag before enqueueing and leaves clearing it to the callback.
        setLoading(true);
        RetrofitProvider.createService(UsersEndpoint.class)
                .detail(RequestHeaders.authHeaders(preferences.getString("token", ""))).enqueue(new ProfileCallback(this));
    }

    private void loadLinkableChannels() {
        setLoading(true);
        RetrofitProvider.createService(ChannelsEndpoint.class)
                .linkableChannels(RequestHeaders.authHeaders(preferences.getString("token", ""))).enqueue(new SocialListCallback(this));
    }

    private void loadLinkedChannels() {
        setLoading(true);
        RetrofitProvider.createService(ChannelsEndpoint.class)
                .linkedChannels(RequestHeaders.authHeaders(preferences.getString("token", ""))).enqueue(new ChannelListCallback(this));
    }

    public ArrayList<UserProfile> getLinkedChannels() {

        return linkedChannels;

    }

    public void refreshLinkable() {
        loadLinkableChannels();
    }

    /**
     * Starts the profile and linked-channel requests back to back without waiting, so they run
     * concurrently and their replies may arrive in either order. Linkable channels are not
     * reloaded here; refreshLinkable does that.
     */
    public void refresh() {
        loadUserDetail();
        loadLinkedChannels();
    }

    public void setLinkableChannels(List<TypedRequest> channels){

        // Copies into a new list so later changes to the caller's list do not reach this model; a
        // null argument throws NullPointerException in the ArrayList constructor.
        this.linkableChannels = new ArrayList<>(channels);

        setChanged();
        notifyObservers(new TaggedValue("update_channel_linkable"));

    }

    public Boolean canAddChannel() {

        // With one linked channel the size is 1, which is not above 1, so the result is true; with
        // two or more the result is false. A list that isNonEmpty rejects skips this check and
        // yields true.
        if (AppUtils.isNonEmpty(linkedChannels)) {
            return !(linkedChannels.size() > 1);
        }


        return true;
    }

    public ArrayList<TypedRequest> getLinkableChannels() {
        return this.linkableChannels;
    }

    /**
     * network is upper-cased and must then match a SectionKind constant name. Otherwise valueOf throws
     * IllegalArgumentException, and a null network throws NullPointerException.
     */
    final void logActionUpdate(String network) {
        setChanged();
        notifyObservers(new TaggedValue("analytics_log_action_update", ChannelSection.SectionKind.valueOf(network.toUpperCase(Locale.ROOT))));
    }

    public void setLinkedChannels(List<UserProfile> linkedChannels){

        this.linkedChannels = new ArrayList<>(linkedChannels);

        // Both notification paths fire: the property id for notifyPropertyChanged listeners and
        // the "update_channel_linked" tag for observers.
        this.notifyPropertyChanged(85);
        setChanged();
        notifyObservers(new TaggedValue("update_channel_linked"));

    }

    public void setAccount(PublicProfile account) {

        this.account = account;
        this.notifyPropertyChanged(0);


    }

    private void logActionAdd(String network) {
        setChanged();
        // Follows the same lookup rule as logActionUpdate, for example "facebook" is looked up as
        // "FACEBOOK". Locale.ROOT keeps the upper-casing independent of the device language.
        notifyObservers(new TaggedValue("analytics_log_action_add", ChannelSection.SectionKind.valueOf(network.toUpperCase(Locale.ROOT))));
    }

    private void logActionRemove(String network) {
        setChanged();
        notifyObservers(new TaggedValue("analytics_log_action_remove", ChannelSection.SectionKind.valueOf(network.toUpperCase(Locale.ROOT))));
    }

    /**
     * Sets the busy flag and sends a disconnect request for identifier; the network name goes to
     * ChannelSaveCallback together with this model.
     */
    public void unlinkChannel(String identifier, String network) {

        requestUnlink(identifier, network);

    }

    private void requestUnlink(String identifier, String network) {
        setLoading(true);

        RetrofitProvider.createService(ChannelsEndpoint.class)
                .disconnectLinkedChannel(RequestHeaders.authHeaders(preferences.getString("token", "")), identifier)
                .enqueue(new ChannelSaveCallback(this, network));
    }

    public void linkChannel(JsonObject jsonObject){

        linkChannels2(jsonObject);

    }

    public void updateChannelToken(JsonObject jsonObject, String provider) {

        updateTokenChannels(jsonObject, provider);

    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onChannelLinked(TypedRequest channelSection) {

        loadFacebookPages();

    }


    private void linkChannels2(JsonObject jsonObject) {

        // The same JsonObject is sent as the request body and also handed to
        // ChannelUpdateCallback.
        RetrofitProvider.createService(ChannelsEndpoint.class)
                .linkChannels(RequestHeaders.authHeaders(preferences.getString("token", "")), jsonObject).enqueue(new ChannelUpdateCallback(this, jsonObject));

    }

    private void updateTokenChannels(JsonObject jsonObject, String provider) {

        ChannelsEndpoint channelsEndpoint = RetrofitProvider.createService(ChannelsEndpoint.class);

        // The nested "token" object loses its "access_token" entry before sending, so that value
        // is not sent to this endpoint. The caller's JsonObject is changed in place, and the same
        // stripped object is passed to ChannelAddCallback.
        try {
            jsonObject.getAsJsonObject("token").remove("access_token");
        } catch (ClassCastException e) {
            Log.i(tag,"Field \"token\" isn't JsonObject");
        }

        channelsEndpoint.updateTokenChannels(RequestHeaders.authHeaders(preferences.getString("token", "")), provider, jsonObject)
                .enqueue(new ChannelAddCallback(this, jsonObject));
    }

    private void loadFacebookPages(){

        setLoading(true);

        // This runs from onChannelLinked, and FacebookPagesCallback receives the page list.
        RetrofitProvider.createService(ChannelsEndpoint.class)
                .listFBPages(RequestHeaders.authHeaders(preferences.getString("token", ""))).enqueue(new FacebookPagesCallback(this));

    }

}
