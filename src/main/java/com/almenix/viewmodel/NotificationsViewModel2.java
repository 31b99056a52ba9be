/*
 * Keeps a paged notification list for observers and sends the list, detail and read-all requests
 * behind it. Each request uses the stored "token" preference as credentials and raises the loading
 * flag before it is enqueued. onPageLoaded resets the list on page 1, appends later pages, then
 * posts a "notifications_list" tag so observers re-read getNotifications. The detail reply goes
 * through NotificationDetailCallback2. postReadEvents and fetchEvents announce integer codes on
 * the default EventBus.
 */
package com.almenix.viewmodel;

import com.almenix.viewmodel2.ObserverNotifier;
import android.app.Activity;
import android.content.Context;

import com.almenix.data.repository.NotificationsEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.ResponseWrapper;
import com.almenix.model.TaggedValue;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;
import com.almenix.model2.BooleanFlag;
import com.almenix.model2.IntValue;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationsViewModel2 extends BaseViewModel {
    private String TAG = NotificationsViewModel2.class
            .getSimpleName();
    // Set by FeedPageCallback when a page comes back shorter than a full one.
    boolean endReached;
    private PreferencesHelper prefs;
    /**
     * getNotifications returns this same list instance, and onPageLoaded changes it in place, so
     * anyone holding it sees later pages.
     */
    private List<ResponseWrapper> notifications;
    /**
     * Starts true, so the screen counts as empty until a first page that has items arrives.
     */
    private boolean empty;

    public NotificationsViewModel2(Context context, Activity activity) {
        prefs = PreferencesProvider.getPreferences(context);
        notifications = new ArrayList<>();
        empty = true;

    }

    public void postReadEvents() {
        IntValue intValue = new IntValue(602);
        // Both objects go on the default EventBus to any subscribers for those types, the flag
        // first and then the code.
        BooleanFlag broadcastFlag = new BooleanFlag(true);
        EventBus.getDefault().post(broadcastFlag);
        EventBus.getDefault().post(intValue);
    }

    public boolean getEmpty() {
        return empty;
    }

    public List<ResponseWrapper> getNotifications() {
        return notifications;
    }

    public boolean isEndReached() {
        return endReached;
    }

    public void retry() {
        markAllRead(page);
    }

    public void refresh() {
        fetchPage(1);
    }

    public void fetchEvents() {
        IntValue value = new IntValue(601);
        EventBus.getDefault().post(value);
    }

    private void markAllRead(int page) {
        setLoading(true);
        // Unlike the list and detail calls, read-all uses bearerHeaders, and DownloadCallback
        // receives the outcome.
        RetrofitProvider.createService(NotificationsEndpoint.class)
                .readAll(RequestHeaders.bearerHeaders(prefs.getString("token", "")))
                .enqueue(new DownloadCallback(NotificationsViewModel2.this));
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
        ObserverNotifier.notifyChange(NotificationsViewModel2.this, 80);
    }

    /**
     * Last page requested through loadPage. refresh fetches page 1 without updating it.
     */
    private int page;

    void onPageLoaded(List<ResponseWrapper> items, int page) {
        // the first page replaces the list instead of appending to it
        if (page <= 1) {
            notifications.clear();
            // For example, a first page of 0 items sets empty to true and a first page of 5 sets
            // it to false. Later pages never change it.
            setEmpty(items.size() > 0 ? false : true);
        }
        notifications.addAll(items);
        setChanged();
        notifyObservers(new TaggedValue("notifications_list", null));
    }

    private void fetchPage(int page) {
        setLoading(true);
        RetrofitProvider.createService(NotificationsEndpoint.class)
                .list(RequestHeaders.authHeaders(prefs.getString("token", "")), page)
                .enqueue(new FeedPageCallback(NotificationsViewModel2.this, page));
    }

    private void fetchDetail(String id) {
        setLoading(true);
        RetrofitProvider.createService(NotificationsEndpoint.class)
                .detail(RequestHeaders.authHeaders(prefs.getString("token", "")), id)
                .enqueue(new NotificationDetailCallback2(NotificationsViewModel2.this));
    }

    public void loadPage(int page) {
        this.page = page;
        fetchPage(page);
    }

    public void loadDetail(String id) {
        fetchDetail(id);
    }


}
