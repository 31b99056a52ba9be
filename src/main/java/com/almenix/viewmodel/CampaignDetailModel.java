/*
 * Holds one campaign's detail for data-bound views and turns user actions into authenticated
 * campaign and user requests. Each request method sets loading and builds its service with the
 * token read from preferences under "token". It then hands the reply to a callback class that
 * reports back into this model, such as DeclineCampaignCallback calling setJoining, or
 * JoinCampaignCallback calling setJoining and then loadCampaign. setCampaign takes a loaded
 * campaign, refreshes every bound property, parses its coupon, refills the channel list and may
 * announce the waiting-approval dialog. Navigation and dialog requests go to observers as
 * TaggedValue events.
 */
package com.almenix.viewmodel;

import static com.almenix.data.repository.network.RequestHeaders.authHeaders;
import static com.almenix.data.repository.network.RetrofitProvider.createService;
import static com.almenix.utils.AppUtils.isNonEmpty;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.almenix.BR;
import com.almenix.R;
import com.almenix.data.repository.CampaignsEndpoint;
import com.almenix.data.repository.UsersEndpoint;
import com.almenix.model.Campaign2;
import com.almenix.model.CampaignAction;
import com.almenix.model.Channel;
import com.almenix.model.Currency;
import com.almenix.model.PromoCode;
import com.almenix.model.ShippingInfo;
import com.almenix.model.TaggedValue;
import com.almenix.social.model.CampaignStatus;
import com.almenix.utils.AppUtils;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Campaign Model class
 */
@SuppressWarnings("WeakerAccess")
public class CampaignDetailModel extends BaseViewModel {

    /**
     * Null until parseReward has parsed a map-shaped coupon; a null or list coupon leaves whatever
     * value was there before.
     */
    public PromoCode getPromoCode() {
        return reward;
    }

    private PromoCode reward;
    private String campaignId;

    /**
     * Always the same list instance, because setChannels clears and refills it, so a reference
     * taken from getChannels stays current.
     */
    private List<Channel> channels;

    /**
     * Starts as an empty Campaign2 so the getters can run before any load; setCampaign replaces
     * it, and setJoining changes it in place.
     */
    Campaign2 campaign;
    /**
     * Package-visible so JoinCampaignCallback can show its toast with it; the getters also resolve
     * their fallback strings through it.
     */
    Context context;

    private Activity activity;

    private List<Channel> channelsCache;

    private PreferencesHelper session;

    private String logTag = CampaignDetailModel.class.getSimpleName();

    /**
     * App constructor.
     *
     * @param context context
     */
    public CampaignDetailModel(Context context, Activity activity, String campaignId) {
        this.context = context;
        this.activity = activity;
        session = PreferencesProvider.getPreferences(context);
        this.campaignId = campaignId;
        campaign = new Campaign2();
        channelsCache = new ArrayList<>();
        channels = new ArrayList<>();
    }

    final void navigateToVerifyEmail() {
        setChanged();
        notifyObservers(new TaggedValue("navigation_verify_email"));
    }

    final void navigateToShippingInfo() {
        setChanged();
        notifyObservers(new TaggedValue("navigation_shipping_info"));
    }

    /**
     * Posts only for a campaign that is present, not joinable and whose status maps to
     * CampaignStatus.NEW; every other combination posts nothing.
     */
    private void notifyIfWaitingApproval() {
        if (isNonEmpty(campaign) && !campaign.joinable && CampaignStatus.fromString(campaign.status) == CampaignStatus.NEW) {
            setChanged();
            notifyObservers(new TaggedValue("open_dialog_campaign_waiting_approval"));
        }
    }

    /**
     * Fetch detail for the current user.
     */
    private void fetchUserDetail() {
        setLoading(true);
        createService(UsersEndpoint.class)
                .detail(authHeaders(session.getString("token", ""))).enqueue(new ProfileRefreshCallback(this));
    }

    public void refresh() {
        fetchUserDetail();
    }

    public void onSecondaryAction() {
        setChanged();
        // The current campaign object travels with the tag, so observers act on the instance held
        // here.
        notifyObservers(new TaggedValue("campaign_detail_join", campaign));
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public String getLogoUrl() {
        // Each link of the chain is checked before it is read, and any missing piece yields an
        // empty URL rather than null.
        return isNonEmpty(campaign) && isNonEmpty(campaign.company) && isNonEmpty(campaign.company.brand) ? campaign.company.brand : "";
    }

    public String getExtra() {
        return isNonEmpty(campaign) && isNonEmpty(campaign.company) && isNonEmpty(campaign.company.name) ? campaign.company.name : context.getString(R.string.no_company_name);
    }

    public String getDescription() {
        // Reads campaign without checking it first, so campaign must be non-null; the
        // constructor's empty Campaign2 meets that.
        return isNonEmpty(campaign.description) ? campaign.description : context.getString(R.string.no_description);
    }

    public String getThumbUrl() {
        return isNonEmpty(campaign) && isNonEmpty(campaign.imageUrl) ? campaign.imageUrl : "";
    }

    public boolean isFooterVisible() {
        // True only when the user has joined and the status is exactly lowercase "new", because
        // equals is case-sensitive; status is read only when isJoin is true and must then be
        // non-null.
        return isNonEmpty(campaign) && campaign.isJoin && campaign.status.equals("new");
    }

    public String getSummary() {
        return isNonEmpty(campaign) && isNonEmpty(campaign.campaignName) ? campaign.campaignName : context.getString(R.string.no_campaign_name);
    }

    public String getNetworks() {
        return isNonEmpty(campaign.participants) ? campaign.participants : context.getString(R.string.no_partecipants);
    }

    public String getSecondValue() {
        // Rewrites the end date from year/month/day with slashes to day-month-year with dashes, or
        // falls back to a string resource when any part is missing.
        return isNonEmpty(campaign) && isNonEmpty(campaign.period) && isNonEmpty(campaign.period.end) ? AppUtils.convertDateFormat(campaign.period.end, "yyyy/MM/dd", "dd-MM-yyyy") : context.getString(R.string.no_period_end);
    }

    public String getFirstValue() {
        return isNonEmpty(campaign) && isNonEmpty(campaign.period) && isNonEmpty(campaign.period.start) ? AppUtils.convertDateFormat(campaign.period.start, "yyyy/MM/dd", "dd-MM-yyyy") : context.getString(R.string.no_period_start);
    }

    public String getDetail() {
        return isNonEmpty(campaign.rewards) ? campaign.rewards : context.getString(R.string.no_rewards);
    }

    public String getActionText() {
        return isNonEmpty(campaign.tone) ? campaign.tone : context.getString(R.string.no_tone);
    }

    public void onPrimaryAction() {
        // Declines the campaign held now, using its campaignId; on success DeclineCampaignCallback
        // clears the joined flag.
        sendDecline(getCampaign().campaignId);
    }

    public Campaign2 getCampaign() {
        return campaign;
    }

    /**
     * The field is swapped first because parseReward reads the coupon from the field rather than
     * from its argument, and notifyIfWaitingApproval runs last so it checks the new campaign; a
     * null campaign throws at campaign.coupon.
     */
    public void setCampaign(Campaign2 campaign) {
        this.campaign = campaign;
        notifyPropertyChanged(BR._all);
        parseReward(campaign.coupon);
        setChannels(campaign.channels);
        notifyIfWaitingApproval();
    }

    public void onCampaignSelected(String id) {
        loadDetail(id);
    }

    /**
     * Sends the decline action for a campaign.
     *
     * @param id the campaign id.
     */
    private void sendDecline(String id) {
        // The id goes both into the path argument and into the body's campaign field.
        final CampaignAction action = new CampaignAction();
        action.campaign = id;
        action.action = "decline";
        setLoading(true);
        createService(CampaignsEndpoint.class)
                .decline(authHeaders(session.getString("token", "")), id, action)
                .enqueue(new DeclineCampaignCallback(this));
    }

    /**
     * Load a campaign detail.
     *
     * @param id the campaign id.
     */
    private void loadDetail(String id) {
        // startPresenting refreshing
        setLoading(true);
        // Same detail request as loadCampaign, but here the reply goes to CampaignCallback.
        createService(CampaignsEndpoint.class)
                .detail(authHeaders(session.getString("token", "")), id).enqueue(new CampaignCallback(this));
    }

    /**
     * Expects the coupon as Gson parsed it, nested LinkedTreeMap objects; a null coupon, or one
     * that arrived as a list, is ignored. Gson map numbers are Doubles, hence the Double cast
     * before intValue for the currency id, so 3.0 becomes 3.
     */
    public void parseReward(Object coupon) {
        if (coupon == null || coupon instanceof ArrayList) {
            return;
        }

        PromoCode promoCode = new PromoCode();
        Currency currency = new Currency();

        promoCode.code = (String) (((com.google.gson.internal.LinkedTreeMap) campaign.coupon).get("code"));
        promoCode.value = (String) (((com.google.gson.internal.LinkedTreeMap) campaign.coupon).get("value"));
        if (((com.google.gson.internal.LinkedTreeMap) ((com.google.gson.internal.LinkedTreeMap) campaign.coupon).get("currency")) != null) {
            currency.symbol = (String) (((com.google.gson.internal.LinkedTreeMap) (((com.google.gson.internal.LinkedTreeMap) campaign.coupon).get("currency"))).get("symbol"));
            currency.id = ((Double) (((com.google.gson.internal.LinkedTreeMap) (((com.google.gson.internal.LinkedTreeMap) campaign.coupon).get("currency"))).get("id"))).intValue();
            currency.name = (String) (((com.google.gson.internal.LinkedTreeMap) (((com.google.gson.internal.LinkedTreeMap) campaign.coupon).get("currency"))).get("name"));
            promoCode.currency = currency;
        } else {
            // Without a currency map the reward still gets an empty Currency, so
            // promoCode.currency is never null after parsing.
            promoCode.currency = new Currency();
        }

        reward = promoCode;
        notifyPropertyChanged(76);
    }

    public void onCampaignIdChanged(String campaignId) {
        loadDetail(campaignId);
    }

    public void onIconClick(View view) {
        setChanged();
        notifyObservers(new TaggedValue("campaign_detail_product_preview"));
    }

    /**
     * Same join request as joinCampaign, but the body also carries the shipping info, and the
     * reply goes to JoinCampaignCallback, which marks the model joined and reloads the campaign
     * through loadCampaign.
     */
    public void joinWithPayload(String id, ShippingInfo shippingInfo) {
        final CampaignAction action = new CampaignAction();
        action.campaign = id;
        action.action = "join";
        action.shippingInfo = shippingInfo;
        // startPresenting refreshing
        setLoading(true);
        createService(CampaignsEndpoint.class)
                .join(authHeaders(session.getString("token", "")), id, action)
                .enqueue(new JoinCampaignCallback(this, id));
    }

    /**
     * JoinCampaignCallback calls this after a successful join, and the reply goes to
     * CampaignJoinCallback.
     */
    public final void loadCampaign(String id) {
        setLoading(true);
        createService(CampaignsEndpoint.class)
                .detail(authHeaders(session.getString("token", "")), id)
                .enqueue(new CampaignJoinCallback(this));
    }

    /**
     * A null list makes addAll throw, and the catch logs it and leaves channels empty; finally
     * still posts "channel_list", so observers hear of every refill.
     */
    private void setChannels(List<Channel> channels) {
        this.channels.clear();
        try {
            this.channels.addAll(channels);
        } catch (NullPointerException e) {
            Log.d(logTag, e.getMessage());
        } finally {
            setChanged();
            notifyObservers(new TaggedValue("channel_list"));
        }
    }

    /**
     * When the user has joined.
     */
    void setJoining(Boolean value) {
        // Joined or declined, joinable becomes false, so a later notifyIfWaitingApproval no longer
        // treats the campaign as joinable.
        campaign.isJoin = value;
        campaign.joinable = false;
        notifyPropertyChanged(BR._all);
    }

    /**
     * Join without shipping info, and the reply goes to CampaignSubscribeCallback.
     */
    final void joinCampaign(String id) {
        final CampaignAction action = new CampaignAction();
        action.campaign = id;
        action.action = "join";
        // startPresenting refreshing
        setLoading(true);
        createService(CampaignsEndpoint.class)
                .join(authHeaders(session.getString("token", "")), id, action)
                .enqueue(new CampaignSubscribeCallback(this, id));
    }
}
