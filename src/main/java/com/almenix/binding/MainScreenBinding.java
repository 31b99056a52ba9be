/*
 * Binds the main notifications screen. A NotificationsViewModel2 drives the list, the empty
 * message, the mark-all-read bar and the loading container, and a ToolbarPresenter is forwarded to
 * the included app bar binding. Setters and observed property changes set bits in dirtyFlags.
 * executeBindings snapshots them, updates only the affected views and finishes with
 * executeBindingsOn, so the app bar rebinds in the same pass. Clicks on the mark-all-read button
 * come back through PositionClickCallback into onItemClick, which asks the feed model to retry.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.almenix.R;
import com.almenix.callback.click.PositionClickListener;
import com.almenix.viewmodel.NotificationsViewModel2;
import com.almenix.viewmodel.ToolbarPresenter;
import com.almenix.account.base.BaseViewModel;

public class MainScreenBinding extends RefreshListBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are ten views in total; app_bar_main is included inside view 1, and its binding
        // occupies slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        String[] includedLayouts = new String[]{"app_bar_main"};
        int[] includedIndexes = new int[]{7};
        int[] includedLayoutIds = new int[]{R.layout.app_bar_main};
        sIncludes.setIncludes(1, includedLayouts, includedIndexes, includedLayoutIds);
        sViewsWithIds = new SparseIntArray();
        // These two views are found by id rather than by binding tag and are placed in slots 8 and
        // 9.
        sViewsWithIds.put(R.id.swipeContainer, 8);
        sViewsWithIds.put(R.id.lottie, 9);
    }

    private final CoordinatorLayout rootLayout;
    private final LinearLayout toolbarLayout;
    private final LinearLayout emptyMessage;
    private final LinearLayout markAllReadBar;
    private final TextView markAllReadButton;
    private final View.OnClickListener markAllReadListener;
    /**
     * Every bit is set until the constructor's invalidateAll resets the value to 0x40.
     */
    private long dirtyFlags = -1;

    public MainScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MainScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // onFieldChange maps local field 0 to the feed model, fields 1 and 3 to the account model
        // and field 2 to the app bar binding.
        super(bindingComponent, root, 4
                , (RecyclerView) bindings[2]
                , (FrameLayout) bindings[6]
                , (LottieAnimationView) bindings[9]
                , (SwipeRefreshLayout) bindings[8]
                , (AppBarMainBinding) bindings[7]
        );
        this.recyclerView.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarLayout = (LinearLayout) bindings[1];
        this.toolbarLayout.setTag(null);
        this.emptyMessage = (LinearLayout) bindings[3];
        this.emptyMessage.setTag(null);
        this.markAllReadBar = (LinearLayout) bindings[4];
        this.markAllReadBar.setTag(null);
        this.markAllReadButton = (TextView) bindings[5];
        this.markAllReadButton.setTag(null);
        setRootTag(root);
        // listeners
        this.markAllReadListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask executeBindings tests, including the one that attaches the
            // click listener, so a full invalidation rebinds everything.
            dirtyFlags = 0x40L;
        }
        // Invalidating the included app bar as well keeps both bindings in step.
        appBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 82 sets the account model and id 23 sets the feed model; any other id returns false.
        if (82 == variableId) {
            setAccountModel((ToolbarPresenter) variable);
        }
        else if (23 == variableId) {
            setFeedModel((NotificationsViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included app bar counts as pending for this screen too.
        if (appBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFeedChanged((NotificationsViewModel2) object, fieldId);
            case 1:
                return onAccountChanged((ToolbarPresenter) object, fieldId);
            case 2:
                return onAppBarChanged((AppBarMainBinding) object, fieldId);
            case 3:
                return onAccountFieldChanged((ToolbarPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onFeedChanged(NotificationsViewModel2 ViewModel, int fieldId) {
        // Field id 0 means every property changed. Id 80 maps to the empty state (0x10) and id 25
        // to the loading state (0x20), following the masks in executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 80) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onAccountChanged(ToolbarPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x4 is in none of executeBindings' masks; it only makes a pass run, and that pass's final
     * executeBindingsOn rebinds the app bar.
     */
    private boolean onAppBarChanged(AppBarMainBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Changes on the account model's app-bar registration set 0x8, and the account mask 0x4a then
     * sends the model to appBarBinding again.
     */
    private boolean onAccountFieldChanged(ToolbarPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAccountModel(ToolbarPresenter accountModel) {
        // Registers the account model as local field 1, so its changes reach onAccountChanged.
        updateRegistration(1, accountModel);
        this.accountModel = accountModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setFeedModel(NotificationsViewModel2 feedModel) {
        // Registers the feed model as local field 0, so its property changes reach onFeedChanged.
        updateRegistration(0, feedModel);
        this.feedModel = feedModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NotificationsViewModel2 feedModel = this.feedModel;
        ToolbarPresenter accountModel = this.accountModel;
        ToolbarPresenter appBarAccountModel = null;
        boolean empty = false;
        boolean loading;
        boolean notEmpty;
        int markAllReadBarVisibility;

        if ((dirtyFlags & 0x71L) != 0) {
            // Loading is read only when the model was replaced, property 25 changed or everything
            // is invalid. A property-80 change on its own leaves loading false, but in that case
            // the container's visibility is not touched either.
            loading = (dirtyFlags & 0x61L) != 0 && feedModel != null ? feedModel.isLoading() : false;
            // Example: a property-80 change sets 0x10, which matches 0x51. Empty is re-read and
            // the list, the empty message and the bar are updated, while the loading container is
            // left alone because 0x61 does not match.
            if ((dirtyFlags & 0x51L) != 0) {
                empty = feedModel != null ? feedModel.getEmpty() : false;
                if (empty) {
                    // 0x80 and 0x100 record which branch was taken; no later check in this method
                    // reads them.
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
                notEmpty = !empty;
                // When the feed is empty, recyclerView and markAllReadBar are hidden and
                // emptyMessage is shown. With no model, empty is false, so the reverse applies.
                markAllReadBarVisibility = empty ? View.GONE : View.VISIBLE;
            } else {
                markAllReadBarVisibility = 0;
                notEmpty = false;
            }
        } else {
            markAllReadBarVisibility = 0;
            loading = false;
            notEmpty = false;
        }

        // 0x4a covers a new account model (0x2), a change on its app-bar registration (0x8) and
        // full invalidation (0x40).
        long accountFlags = dirtyFlags & 0x4aL;
        if (accountFlags != 0) {
            // appBarAccountModel stays null when there is no account model, so both the
            // registration and the app bar's model are cleared.
            if (accountModel != null) {
                appBarAccountModel = accountModel;
            }
            // the account model is also observed for the included app bar
            updateRegistration(3, appBarAccountModel);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            BaseViewModel.setVisible(recyclerView, notEmpty);
            BaseViewModel.setVisible(emptyMessage, empty);
            markAllReadBar.setVisibility(markAllReadBarVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            BaseViewModel.setVisible(container, loading);
        }
        // The click listener is attached only on a full invalidation, which the constructor
        // triggers once.
        if ((dirtyFlags & 0x40L) != 0) {
            markAllReadButton.setOnClickListener(markAllReadListener);
        }
        if (accountFlags != 0) {
            appBarBinding.setViewModel(appBarAccountModel);
        }
        // Runs after setViewModel, so the app bar binds with the current model in this same pass.
        executeBindingsOn(appBarBinding);
    }

    @Override
    public final void onItemClick(int position, android.view.View __) {
        // The position and view are ignored; with no feed model the click does nothing.
        NotificationsViewModel2 feedModel = this.feedModel;
        // feedModel != null
        boolean feedModelJavaLangObjectNull = (feedModel != null);
        if (feedModelJavaLangObjectNull) {
            feedModel.retry();
        }
    }
}
