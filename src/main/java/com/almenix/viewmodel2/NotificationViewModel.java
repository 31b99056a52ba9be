/*
 * Turns a ResponseWrapper notification into a list row: an icon and a colour chosen from its type
 * string, a highlight flag, and title, text and date for display. setNotification stores the
 * notification and then derives colour, icon and highlight from it, so the notification and its
 * type must be non-null. Clicks go to observers with the whole notification as the payload.
 */
package com.almenix.viewmodel2;

import android.content.Context;
import android.view.View;

import com.almenix.R;
import com.almenix.data.model.NotificationData;
import com.almenix.model.ResponseWrapper;
import com.almenix.model.TaggedValue;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

public class NotificationViewModel extends BaseViewModel {
    /**
     * Both hold resource ids chosen by the type switches below, not colour or drawable values
     * themselves.
     */
    private int colorRes;
    private int iconRes;

    public ResponseWrapper notification;

    private PreferencesHelper contextServices;
    private Context context;

    private String tag = NotificationViewModel.class.getSimpleName();

    private boolean highlighted;

    public NotificationViewModel(ResponseWrapper notification, Context context) {

        this.context = context;
        contextServices = PreferencesProvider.getPreferences(context);
        setNotification(notification);
    }

    public void setNotification(ResponseWrapper notification) {
        this.notification = notification;
        ObserverNotifier.notifyChange(this, 5);

        setColorFromType(notification.type);
        setIconFromType(notification.type);
        // The highlight mirrors isRead directly, so a read notification is highlighted and an
        // unread one is not.
        setHighlighted(notification.isRead);
    }

    public int getIconColorToInt() {
        return colorRes;
    }

    public int getIconInt() {
        return iconRes;
    }

    public ResponseWrapper getNotification() {
        return notification;
    }

    /**
     * The row's three texts: the notification's title, its text, and its date as the footer.
     */
    public NotificationData getAll() {
        // Builds a fresh NotificationData on each call, so reassigning fields of the returned
        // object does not change the notification.
        NotificationData data = new NotificationData();
        data.title = notification.title;
        data.subtitle = notification.text;
        data.footer = notification.date;
        return data;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * Unknown types fall back to the logo, the same as "default". "channel" reuses the profile
     * icon and "credits" the cash icon. A null type throws NullPointerException from the switch.
     */
    public void setIconFromType(String type) {
        switch (type) {
            case "default":
                iconRes = R.drawable.logo;
                break;
            case "profile":
                iconRes = R.drawable.ic_notification_type_profile;
                break;
            case "badge-notification":
                iconRes = R.drawable.ic_notification_type_badge;
                break;
            case "verified":
                iconRes = R.drawable.ic_notification_type_verified;
                break;
            case "news":
                iconRes = R.drawable.ic_notification_type_news;
                break;
            case "cash":
                iconRes = R.drawable.ic_notification_type_cash;
                break;
            case "channel":
                iconRes = R.drawable.ic_notification_type_profile;
                break;
            case "credits":
                iconRes = R.drawable.ic_notification_type_cash;
                break;
            case "campaign":
                iconRes = R.drawable.ic_notification_type_campaign;
                break;
            case "alert":
                iconRes = R.drawable.ic_notification_type_alert;
                break;
            default:
                iconRes = R.drawable.logo;
                break;
        }

        ObserverNotifier.notifyChange(this, 56);
    }

    /**
     * Parallels setIconFromType. "profile", "badge-notification", "channel" and "alert" map to
     * violet_red, "cash" and "credits" map to dark_orchid, and anything unlisted maps to
     * colorPrimary.
     */
    public void setColorFromType(String type) {
        switch (type) {
            case "default":
                colorRes = R.color.colorPrimary;
                break;
            case "profile":
                colorRes = R.color.violet_red;
                break;
            case "badge-notification":
                colorRes = R.color.violet_red;
                break;
            case "verified":
                colorRes = R.color.robins_egg;
                break;
            case "news":
                colorRes = R.color.supernova;
                break;
            case "cash":
                colorRes = R.color.dark_orchid;
                break;
            case "channel":
                colorRes = R.color.violet_red;
                break;
            case "credits":
                colorRes = R.color.dark_orchid;
                break;
            case "campaign":
                colorRes = R.color.medium_turquoise;
                break;
            case "alert":
                colorRes = R.color.violet_red;
                break;
            default:
                colorRes = R.color.colorPrimary;
                break;
        }

        ObserverNotifier.notifyChange(this, 47);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        ObserverNotifier.notifyChange(this, 83);
    }

    /**
     * Observers receive the tag "click" with the notification object itself, and the view is
     * ignored.
     */
    public void onNotificationClick(View view) {
        setChanged();
        notifyObservers(new TaggedValue("click", notification));
    }
}
