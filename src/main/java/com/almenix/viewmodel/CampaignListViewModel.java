/*
 * Keeps two campaign tabs, personal and top, each with its own cached list, and copies the shown
 * tab's cache into items, which the list UI reads. Switching tabs either redisplays the cache or,
 * when it is empty, requests page 1 through requestCampaigns. CampaignsPageCallback then feeds
 * each page back through appendCampaigns and sets endReached. Observers learn of changes through
 * TaggedValue events such as update_list and click, and through ObserverNotifier for the selection
 * and placeholder flags. refresh also fetches the profile, whose reply may raise the missing price
 * data dialog.
 */
package com.almenix.viewmodel;

import com.almenix.viewmodel2.ObserverNotifier;
import android.app.Activity;
import android.content.Context;

import com.almenix.data.repository.CampaignsEndpoint;
import com.almenix.data.repository.UsersEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.Campaign2;
import com.almenix.model.TaggedValue;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class CampaignListViewModel extends BaseViewModel {

    private String tag = CampaignListViewModel.class.getSimpleName();

    private Context context;
    private Activity activity;
    private PreferencesHelper preferences;

    private boolean personalSelected;
    private boolean placeholderVisible;
    private List<Campaign2> items;

    private List<Campaign2> personalItems;
    private List<Campaign2> topItems;

    /**
     * Set by CampaignsPageCallback from each reply's size and recomputed from the cache size on
     * tab switches; a page of fewer than 10 entries marks the end.
     */
    boolean endReached;
    /**
     * Lets one empty page reply switch to the top tab. CampaignsPageCallback clears it before
     * switching, and CampaignListUserCallback reads it to choose which verification check applies.
     */
    boolean allowTopFallback = true;

    public CampaignListViewModel(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        preferences = PreferencesProvider.getPreferences(this.context);
        items = new ArrayList<>();

        personalItems = new ArrayList<>();
        topItems = new ArrayList<>();
    }

    private void loadUserDetail() {
        RetrofitProvider.createService(UsersEndpoint.class)
                .detail(RequestHeaders.authHeaders(preferences.getString("token", "")))
                .enqueue(new CampaignListUserCallback(this));
    }

    public void showPersonalCampaigns() {

        setPersonalSelected(true);
        // items is cleared before the branch, so the other tab's rows disappear even while page 1
        // is still being fetched.
        items.clear();

        if(personalItems.isEmpty()) {
            // make request
            requestCampaigns("personal", "personal", 1);
        } else {
            // just display the original copy
            setPlaceholderVisible(false);

            // restore pagination
            endReached = personalItems.size() < 10;

            // Example: 25 cached entries set endReached to false, while 7 set it to true.
            items.addAll(personalItems);
            setChanged();
            notifyObservers(new TaggedValue("update_list"));
        }

        // The click event goes out on both branches, after any update_list event and before a
        // request started on the first branch has replied.
        setChanged();
        notifyObservers(new TaggedValue("click", "personal"));
    }

    public void showTopCampaigns() {
        setPersonalSelected(false);

        items.clear();

        if(topItems.isEmpty()) {
            // make request
            requestCampaigns("top", "top", 1);
        } else {
            // just display the original copy
            setPlaceholderVisible(false);

            items.addAll(topItems);

            // restore pagination
            endReached = topItems.size() < 10;

            setChanged();
            notifyObservers(new TaggedValue("update_list"));

        }

        setChanged();
        notifyObservers(new TaggedValue("click", "top"));
    }

    public void refresh() {
        // update balance
        loadUserDetail();

        // Only the personal tab is shown, and its cache is not cleared here, so an already loaded
        // personal list is redisplayed without a new request.
        showPersonalCampaigns();
    }

    public boolean isFirstTabSelected() {
        return personalSelected;
    }

    public void setPersonalSelected(boolean personalSelected) {
        this.personalSelected = personalSelected;

        ObserverNotifier.notifyChange(this, 88);
    }

    /**
     * Clearing both caches forces page 1 to be requested for whichever tab is shown. showTop
     * is unboxed, so it must not be null.
     */
    public void resetAndLoad(Boolean showTop, boolean consolidateCredits) {
        // Both caches are cleared before the branch, so whichever tab is chosen finds its cache
        // empty and requests page 1.
        this.personalItems.clear();
        this.topItems.clear();


        if (showTop) {
            showTopCampaigns();
        }  else {
            showPersonalCampaigns();
        }
    }

    public void onResume() {

    }

    public List<Campaign2> getItems() {
        return items;
    }

    /**
     * Called from CampaignListUserCallback; a false flag sends nothing, so the dialog event always
     * carries true.
     */
    final void notifyMissingPriceData(boolean missingData) {
        // display warning only when missing data
        if(missingData) {
            setChanged();
            notifyObservers(new TaggedValue("open_dialog_missing_price_data", missingData));
        }
    }

    public boolean isEmpty() {
        return placeholderVisible;
    }

    public void setPlaceholderVisible(boolean visible) {
        this.placeholderVisible = visible;

        ObserverNotifier.notifyChange(this, 8);
    }

    public void loadCampaignPage(int page) {
        // The active filter comes from the selected tab. inactiveFilter evaluates to the same
        // string as activeFilter in both cases, so both arguments passed to requestCampaigns are
        // equal.
        String activeFilter = this.personalSelected ? "personal" : "top";
        String inactiveFilter = !this.personalSelected ? "top" : "personal";

        // fetch next page
        requestCampaigns(activeFilter, inactiveFilter, page);
    }

    private void requestCampaigns(String filter, String listFilter, int page) {
        // show loading
        setLoading(true);

        // filter travels as a query argument and decides which cache the reply fills, while
        // listFilter goes into the headers built by mockHeaders. The callback keeps filter and
        // page, so each reply is matched to the request that made it.
        RetrofitProvider.createService(CampaignsEndpoint.class)
                .list(RequestHeaders.mockHeaders(preferences.getString("token", ""), listFilter), filter, page)
                .enqueue(new CampaignsPageCallback(this, filter, page));
    }

    void appendCampaigns(List<Campaign2> entries, String filter, int page) {
        // items is rebuilt from the whole cache on every page. Example: 10 entries on page 1 and
        // then 4 on page 2 leave 14 rows in both the cache and items. A filter other than personal
        // or top leaves items empty, yet update_list is still sent.
        items.clear();

        if(filter.equals("personal")) {
            // reset the items list on page 1
            if(page <= 1) {
                personalItems.clear();
            }

            personalItems.addAll(entries);
            items.addAll(personalItems);

        } else if(filter.equals("top")) {
            // reset the items list on page 1
            if(page <= 1) {
                topItems.clear();
            }

            topItems.addAll(entries);
            items.addAll(topItems);
        }

        setChanged();
        notifyObservers(new TaggedValue("update_list"));
    }

    public boolean isEndReached() {
        return endReached;
    }
}
