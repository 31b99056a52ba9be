/*
 * Drives the notification screen. refresh starts two independent requests, one for the user's
 * profile and one for the unread count, and openNotification fetches the details of a single
 * notification. Each reply returns through its own callback, which calls checkEmailVerification or
 * updateBadge, or notifies observers directly. The view model keeps the launcher badge in step
 * with the unread count through ShortcutBadger and emits TaggedValue events for the email check,
 * the badge and navigation. The two replies started by refresh may arrive in either order.
 */
package com.almenix.viewmodel;

import com.almenix.viewmodel2.ObserverNotifier;
import android.app.Activity;
import android.content.Context;

import com.almenix.data.repository.NotificationsEndpoint;
import com.almenix.data.repository.UsersEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.PublicProfile;
import com.almenix.model.TaggedValue;
import com.almenix.model.UnreadCount;
import com.almenix.utils.AppUtils;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NotificationsViewModel extends BaseViewModel {

    private String tag = NotificationsViewModel.class.getSimpleName();

    private Context context;
    private Activity activity;
    private PreferencesHelper preferences;

    /**
     * Makes the email check run once per instance; it is cleared on the first profile that passes
     * AppUtils.isNonEmpty, whether or not the email is verified.
     */
    private boolean firstLoad = true;
    private boolean promptDismissed = false;

    public NotificationsViewModel(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        preferences = PreferencesProvider.getPreferences(this.context);
    }

    private void loadUser() {
        RetrofitProvider.createService(UsersEndpoint.class)
                .detail(RequestHeaders.authHeaders(preferences.getString("token", "")))
                .enqueue(new NotificationsUserCallback(this));
    }

    private void loadNotificationCount() {
        // show loading
        setLoading(true);

        RetrofitProvider.createService(NotificationsEndpoint.class)
                .counter(RequestHeaders.authHeaders(preferences.getString("token", "")))
                .enqueue(new NotificationCounterCallback(this));

    }

    void checkEmailVerification(PublicProfile userDetail) {
        // Example: if the first profile has emailVerified true, firstLoad becomes false, and a
        // later unverified profile triggers nothing.
        if (AppUtils.isNonEmpty(userDetail) && firstLoad) {
            // update flag
            firstLoad = false;

            // check if email is verified and display message if false
            if (!userDetail.emailVerified) {
                // navigate to verification screen
                setChanged();
                // The event carries the profile's badge value rather than the profile itself.
                notifyObservers(new TaggedValue("navigation_verify_email", userDetail.badge));
            }
        }
    }

    public void refresh() {
        // check email verification status
        loadUser();

        // load notification counter and update badge
        loadNotificationCount();
    }

    private void loadNotificationDetail(final String id) {
        // show loading
        setLoading(true);

        RetrofitProvider.createService(NotificationsEndpoint.class)
                .detail(RequestHeaders.authHeaders(preferences.getString("token", "")), id)
                .enqueue(new NotificationDetailCallback(this));

    }

    public void updateBadge(UnreadCount body) {
        if (AppUtils.isNonEmpty(body)) {
            // The count goes on the launcher icon through the application context, while the
            // tagged event gives observers the full UnreadCount.
            applyBadgeCount(body.unread);

            setChanged();
            notifyObservers(new TaggedValue("update_notification_badge", body));
        } else {
            // An empty body removes the badge instead of setting it to zero, and no
            // update_notification_badge event is sent; the ObserverNotifier call below runs in
            // both cases.
            ShortcutBadger.removeCount(context);
        }

        ObserverNotifier.notifyChange(this, 36);
    }

    private void applyBadgeCount(int count) {
        Context applicationContext = this.context.getApplicationContext();
        ShortcutBadger.applyCount(applicationContext, count);
    }

    public void openNotification(String id) {
        // download notification details
        loadNotificationDetail(id);
    }
}
