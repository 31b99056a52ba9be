/*
 * Keeps the views of app_bar_main in step with a ToolbarPresenter. Any new presenter or presenter
 * property change ORs a bit into mDirtyFlags and leads to a rebind request. A later
 * executeBindings reads and clears those bits, then updates only the views whose mask overlaps
 * them. Each mask includes 0x80, so a full invalidation updates every view. Three reusable
 * listener objects carry clicks back to the presenter. The constructor must map the views, clear
 * their tags and tie itself to the root before invalidateAll starts the first pass.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.viewmodel.ToolbarPresenter;
import com.almenix.account.base.BaseViewModel;

/**
 * Binds app_bar_main to a ToolbarPresenter. Views: root AppBarLayout (slot 0), the Toolbar found by
 * R.id.toolbar (slot 1), and, tagged binding_2 to binding_6: the title TextView (also R.id.title),
 * the back button, the messages button, the notifications button and its unread-count badge.
 * Dirty bits: 0x1 presenter, 0x2 title (58), 0x4 showBack (45), 0x8 showMenu (52), 0x10
 * showCounter (22), 0x20 hasNotifications (36), 0x40 notificationCount (84), 0x80 full rebind.
 */
public class AppBarMainBinding2 extends AppBarMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the toolbar is found by its id, into slot 1; every other slot is filled by matching a
     * binding_N tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x80 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    private final AppBarLayout appBarLayout;
    private final ImageView backButton;
    private final ImageView messagesButton;
    private final FrameLayout notificationsButton;
    private final TextView counterView;
    // listeners
    private BackClickListener mBackListener;
    private MessagesClickListener mMessagesListener;
    private NotificationsClickListener mNotificationsListener;

    /**
     * Seven slots (0 to 6): the root, the toolbar and the five tagged views; mapBindings returns
     * them in slot order.
     */
    public AppBarMainBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AppBarMainBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, observes the presenter. Slot 3 goes to the base as the back
        // view, which is stored in its root field, and is kept again below as backButton.
        super(bindingComponent, root, 1
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[3]
            );
        this.appBarLayout = (AppBarLayout) bindings[0];
        this.appBarLayout.setTag(null);
        // Once mapped, each tagged view has its tag cleared; the toolbar keeps its own tag because
        // it was located by id.
        this.contentLayout.setTag(null);
        this.backButton = (ImageView) bindings[3];
        this.backButton.setTag(null);
        this.messagesButton = (ImageView) bindings[4];
        this.messagesButton.setTag(null);
        this.notificationsButton = (FrameLayout) bindings[5];
        this.notificationsButton.setTag(null);
        this.counterView = (TextView) bindings[6];
        this.counterView.setTag(null);
        // Ties this binding to the root view so that a later lookup from that view finds this
        // instance.
        setRootTag(root);
        // Runs last because the pass it requests reads every view field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask in executeBindings, so this bit alone rebinds all views.
                mDirtyFlags = 0x80L;
        }
        // Requests a pass rather than running executeBindings immediately, so several changes in a
        // row share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has views left to update; nothing is included
            // here, so no other binding is consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 82, the presenter, is accepted; a false return tells the caller this layout has
        // no such variable.
        if (82 == variableId) {
            setViewModel((ToolbarPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ToolbarPresenter viewModel) {
        // Registering as local field 0 routes presenter changes through onChangeViewModel.
        updateRegistration(0, viewModel);
        // Stored before the dirty bit is set, so the pass that bit triggers reads the new
        // presenter.
        this.appBarModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that variable 82 now holds a new value.
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ToolbarPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a presenter property id to its dirty bit; for example, 84 (the notification count) sets
     * 0x40. Unknown ids return false and set no bit.
     */
    private boolean onChangeViewModel(ToolbarPresenter viewModel, int fieldId) {
        long flag;
        if (fieldId == com.almenix.BR._all) {
            flag = 0x1L;
        }
        else if (fieldId == 58) {
            flag = 0x2L;
        }
        else if (fieldId == 45) {
            flag = 0x4L;
        }
        else if (fieldId == 52) {
            flag = 0x8L;
        }
        else if (fieldId == 22) {
            flag = 0x10L;
        }
        else if (fieldId == 36) {
            flag = 0x20L;
        }
        else if (fieldId == 84) {
            flag = 0x40L;
        }
        else {
            return false;
        }
        // Uses the same lock as executeBindings, so a bit set here is seen by the current pass's
        // snapshot or kept for the next one.
        synchronized(this) {
                mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock; a change that arrives during the
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarPresenter viewModel = appBarModel;
        String title = null;
        boolean showBack = false;
        boolean showMenu = false;
        boolean showCounter = false;
        boolean hasNotifications = false;
        String notificationCount = null;
        View.OnClickListener backListener = null;
        View.OnClickListener messagesListener = null;
        View.OnClickListener notificationsListener = null;

        // With no presenter every value keeps its default: no title, no buttons, no badge.
        if (viewModel != null) {
            // 0x83 means full rebind, new presenter or title (0x2). A title change alone gives
            // 0x02: 0x02 & 0x83 is nonzero, so the title is read, while 0x02 & 0x85 is 0, so the
            // back button is left untouched.
            if ((dirtyFlags & 0x83L) != 0) {
                title = viewModel.getTitle();
            }
            if ((dirtyFlags & 0x85L) != 0) {
                showBack = viewModel.isShowBack();
            }
            if ((dirtyFlags & 0x89L) != 0) {
                showMenu = viewModel.isShowMenu();
            }
            if ((dirtyFlags & 0x91L) != 0) {
                showCounter = viewModel.isShowCounter();
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                hasNotifications = viewModel.isHasNotifications();
            }
            // The badge text uses 0xc1 and its visibility uses 0xa1, so the same counterView is
            // written by two independent masks.
            if ((dirtyFlags & 0xc1L) != 0) {
                notificationCount = viewModel.getNotificationCount();
            }
            // Listeners are rebound only on a new presenter or a full rebind; property changes
            // never touch them.
            if ((dirtyFlags & 0x81L) != 0) {
                backListener = (((mBackListener == null) ? (mBackListener = new BackClickListener()) : mBackListener).setValue(viewModel));
                messagesListener = (((mMessagesListener == null) ? (mMessagesListener = new MessagesClickListener()) : mMessagesListener).setValue(viewModel));
                notificationsListener = (((mNotificationsListener == null) ? (mNotificationsListener = new NotificationsClickListener()) : mNotificationsListener).setValue(viewModel));
            }
        }
        // This runs even with no presenter, so a null title reaches the TextView instead of the
        // old text being kept.
        if ((dirtyFlags & 0x83L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentLayout, title);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            BaseViewModel.setVisible(this.backButton, showBack);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            BaseViewModel.setVisible(this.messagesButton, showMenu);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            BaseViewModel.setVisible(this.notificationsButton, showCounter);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            BaseViewModel.setVisible(this.counterView, hasNotifications);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.counterView, notificationCount);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // With a null presenter, setValue returned null, so these calls remove any earlier
            // click handlers.
            this.backButton.setOnClickListener(backListener);
            this.messagesButton.setOnClickListener(messagesListener);
            this.notificationsButton.setOnClickListener(notificationsListener);
        }
    }

    public static AppBarMainBinding2 bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root from any other layout; a null tag also fails the equals check and throws.
        if (!"layout/app_bar_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppBarMainBinding2(bindingComponent, view);
    }

    /**
     * Forwards clicks to onClickBack. setValue returns null for a null presenter, so no listener
     * is attached.
     */
    public static class BackClickListener implements View.OnClickListener {
        private ToolbarPresenter value;

        public BackClickListener setValue(ToolbarPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // The value is non-null whenever this listener is attached, because setValue returns
            // this only for a non-null presenter.
            this.value.onClickBack(view);
        }
    }
    /**
     * Forwards clicks to onMessagesClick. A null presenter yields no listener.
     */
    public static class MessagesClickListener implements View.OnClickListener {
        private ToolbarPresenter value;

        public MessagesClickListener setValue(ToolbarPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onMessagesClick(view);
        }
    }
    /**
     * Forwards clicks to onNotificationsClick. A null presenter yields no listener.
     */
    public static class NotificationsClickListener implements View.OnClickListener {
        private ToolbarPresenter value;

        public NotificationsClickListener setValue(ToolbarPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onNotificationsClick(view);
        }
    }
}
