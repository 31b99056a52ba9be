/*
 * Supplies a toolbar's bound state: back and menu buttons, the title, and an unread-notification
 * badge. The constructor sets each field through its setter, so with the notification flag true it
 * immediately starts an authenticated count request. NotificationCountCallback passes the reply to
 * applyCounter, which updates hasNotifications and the count text. The click handlers change no
 * state; they send tagged events to observers, and notifyToolbarSetup sends "toolbar_setup" on
 * demand.
 */
package com.almenix.viewmodel;

import android.view.View;

import com.almenix.App;
import com.almenix.data.repository.NotificationsEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.TaggedValue;
import com.almenix.model.UnreadCount;
import com.almenix.utils.AppUtils;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

public class ToolbarPresenter extends BaseViewModel {

    private String logTag = ToolbarPresenter.class.getSimpleName();

    private PreferencesHelper preferences;

    public boolean showBack;
    public boolean showMenu;
    public boolean showCounter;
    public boolean hasNotifications;
    public String title;
    /**
     * Text form of the last positive unread count; it is null until one arrives.
     */
    public String notificationCount;

    public ToolbarPresenter(boolean back, String title, boolean menu, boolean notification){
        this.preferences = PreferencesProvider.getPreferences(App.getInstance().asContext());
        setShowBack(back);
        setTitle(title);
        setShowMenu(menu);
        setShowCounter(notification);
    }

    private void loadNotificationCount(){
        setLoading(true);
        RetrofitProvider.createService(NotificationsEndpoint.class).counter(RequestHeaders.authHeaders(preferences.getString("token",""))).enqueue(new NotificationCountCallback(this));
    }

    public boolean isShowBack() {
        return showBack;
    }

    public boolean isShowMenu() {
        return showMenu;
    }

    public boolean isHasNotifications() {
        return hasNotifications;
    }

    public boolean isShowCounter() {
        return showCounter;
    }

    public String getTitle() {
        return title;
    }

    public void notifyToolbarSetup(){
        setChanged();
        notifyObservers(new TaggedValue("toolbar_setup"));
    }

    public void onClickBack(View view){
        setChanged();
        notifyObservers(new TaggedValue("toolbar_back"));
    }

    public void setTitle(String title) {
        this.title = title;
        propertyRegistry.notifyChange(this, 58);
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
        propertyRegistry.notifyChange(this, 45);
    }

    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
        propertyRegistry.notifyChange(this, 52);
    }

    public void setShowCounter(boolean showCounter) {
        // The request starts before the field changes, and only when turning the counter on.
        // Turning it off leaves any earlier badge values in place.
        if(showCounter) loadNotificationCount();
        this.showCounter = showCounter;
        propertyRegistry.notifyChange(this, 22);
    }

    public void applyCounter(UnreadCount count){
        // When both checks pass, unread 3 sets hasNotifications true and notificationCount "3".
        // Unread 0 always takes the else branch, which clears hasNotifications but keeps the
        // earlier count text.
        if(AppUtils.isNonEmpty(count) && AppUtils.isNonEmpty((Object) count.unread) && count.unread > 0){
            hasNotifications = true;
            setNotificationCountValue(count.unread);
        }
        else{
            hasNotifications = false;
        }
        propertyRegistry.notifyChange(this, 36);
    }

    public String getNotificationCount(){
        String value = notificationCount;
        if(notificationCount != null){
            // Within this class the text is only set from an int, so parsing succeeds. Zero or
            // negative values return "0", and null passes through unchanged.
            value = Integer.valueOf(notificationCount) > 0 ? String.valueOf(notificationCount) : "0";
        }
        return value;
    }

    public void onNotificationsClick(View view){
        setChanged();
        notifyObservers(new TaggedValue("toolbar_open_notifications"));
    }

    public void setNotificationCountValue(int count) {
        this.notificationCount = String.valueOf(count);
        propertyRegistry.notifyChange(this, 84);
    }

    public void onMessagesClick(View view){
        setChanged();
        notifyObservers(new TaggedValue("toolbar_open_messages"));
    }
}
