/*
 * Binds a linked-channels screen that embeds an app bar layout as a child binding. A
 * ToolbarPresenter is observed in slot 0 and is also registered as slot 4 during binding, and a
 * ChannelLinksModel in slot 3. The included AppBarMainBinding uses slot 1, and onFieldChange
 * routes slot 2 to a SocialChannelPresenter handler. Property changes set dirty bits 0x1 to 0x40
 * and invalidateAll sets 0x80. executeBindings maps those bits to the loading indicator, the list
 * container's visibility, the refresh listener and the child's view model, then flushes the child.
 * Refresh clicks return through onItemClick.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.wang.avi.AVLoadingIndicatorView;

public class LinkedListScreenBinding extends MainScreenBinding2 implements com.almenix.callback.click.PositionClickListener.PositionClickCallback {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are ten slots. The app_bar_main layout included under the view in slot 1 is bound
        // into slot 5, which the constructor passes on as an AppBarMainBinding.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[] {"app_bar_main"},
            new int[] {5}, new int[] {com.almenix.R.layout.app_bar_main});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views located by id: linkable_layout goes to slot 6, linkable_grid to slot 7,
        // list_linked to slot 8 and lottie to slot 9.
        sViewsWithIds.put(com.almenix.R.id.linkable_layout, 6);
        sViewsWithIds.put(com.almenix.R.id.linkable_grid, 7);
        sViewsWithIds.put(com.almenix.R.id.list_linked, 8);
        sViewsWithIds.put(com.almenix.R.id.lottie, 9);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    private final android.widget.LinearLayout listContainer;
    // listeners
    private final android.view.View.OnClickListener onClickListener;

    @Override
    public void setToolbarPresenter(com.almenix.viewmodel.ToolbarPresenter state) {
        // Registers the presenter as slot 0 so that onChangeState sees its whole-object changes.
        // Bit 0x1 then feeds mask 0x91, and id 82 is the id that setVariable routes here.
        updateRegistration(0, state);
        this.mMainItem = state;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setSocialChannelPresenter(com.almenix.viewmodel.SocialChannelPresenter LinkInfo) {
        this.mListItem = LinkInfo;
    }
    @Override
    public void setChannelLinksModel(com.almenix.viewmodel.ChannelLinksModel pageInfo) {
        // The slot 3 registration routes the model's property changes to onChangePageInfo. Bit 0x8
        // sits in masks 0xa8 and 0xc8, so both the loading indicator and the list visibility are
        // re-read.
        updateRegistration(3, pageInfo);
        this.mSecondaryItem = pageInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public LinkedListScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LinkedListScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 5 matches slots 0 to 4, which onFieldChange handles.
        super(bindingComponent, root, 5
            , (android.widget.ImageButton) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ListView) bindings[8]
            , (AVLoadingIndicatorView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.almenix.binding.AppBarMainBinding) bindings[5]
            );
        this.refreshButton.setTag(null);
        this.loadingIndicator.setTag(null);
        this.footer.setTag(null);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.listContainer = (android.widget.LinearLayout) bindings[4];
        this.listContainer.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListener = new com.almenix.callback.click.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 82 and 33 select the two settable variables; every other id returns false.
        if (82 == variableId) {
            setToolbarPresenter((com.almenix.viewmodel.ToolbarPresenter) variable);
        }
        else if (33 == variableId) {
            setChannelLinksModel((com.almenix.viewmodel.ChannelLinksModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work also counts, since its bindings run inside this binding's
        // executeBindings.
        if (mRowBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The child is invalidated too, so the next pass rebinds the whole app bar.
        mRowBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.almenix.viewmodel.ToolbarPresenter) object, fieldId);
            case 1 :
                return onChangeRowBinding((com.almenix.binding.AppBarMainBinding) object, fieldId);
            case 2 :
                return onChangeLinkInfo((com.almenix.viewmodel.SocialChannelPresenter) object, fieldId);
            case 3 :
                return onChangePageInfo((com.almenix.viewmodel.ChannelLinksModel) object, fieldId);
            case 4 :
                return onChangeRowState((com.almenix.viewmodel.ToolbarPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.almenix.viewmodel.ToolbarPresenter Object, int fieldId) {
        if (fieldId == com.almenix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLinkInfo(com.almenix.viewmodel.SocialChannelPresenter Object, int fieldId) {
        if (fieldId == com.almenix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageInfo(com.almenix.viewmodel.ChannelLinksModel Object, int fieldId) {
        if (fieldId == com.almenix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 25) {
            // Property id 25 sets 0x20, which only mask 0xa8 reads, so only isLoading and the
            // loading indicator are refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 85) {
            // Property id 85 sets 0x40, which only mask 0xc8 reads: canAddChannel is re-read and
            // the list container's visibility set again.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowBinding(com.almenix.binding.AppBarMainBinding Object, int fieldId) {
        if (fieldId == com.almenix.BR._all) {
            synchronized(this) {
                    // Whole-object changes of the included binding set 0x2, which keeps
                    // hasPendingBindings true until the next pass clears the flags.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowState(com.almenix.viewmodel.ToolbarPresenter Object, int fieldId) {
        if (fieldId == com.almenix.BR._all) {
            synchronized(this) {
                    // Slot 4 holds the presenter that executeBindings registers. Its changes set
                    // 0x10, part of mask 0x91, so the presenter is passed to the child again.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once, so the pass works on one consistent pair of variables.
        com.almenix.viewmodel.ToolbarPresenter mainItem = mMainItem;
        com.almenix.viewmodel.ChannelLinksModel secondaryItem = mSecondaryItem;
        int viewModelVisibilityViewGONEViewVISIBLE = 0;
        boolean loadingBoolean = false;
        boolean android_databinding_inRecyclerViewBoolean = false;

        // Mask 0x91 is 0x1 | 0x10 | 0x80: a new presenter, a change seen through slot 4, or a full
        // rebind.
        if ((dirtyFlags & 0x91L) != 0) {
            // the state is also observed on behalf of the included app bar
            updateRegistration(4, mainItem);
        } else {
            // Outside that mask the presenter is not needed, since the child's view model is only
            // set under the same mask.
            mainItem = null;
        }
        if ((dirtyFlags & 0xe8L) != 0) {
            // Mask 0xc8 is 0x8 | 0x40 | 0x80. safeUnbox turns a null model or a null result into
            // false, which gives 8 (View.GONE); true gives 0 (View.VISIBLE).
            if((dirtyFlags & 0xc8L) != 0) {
                // read pageInfo.canAddChannel
                android_databinding_inRecyclerViewBoolean = ViewDataBinding.safeUnbox(secondaryItem != null ? secondaryItem.canAddChannel() : null);
                if(android_databinding_inRecyclerViewBoolean) {
                        dirtyFlags |= 0x200L;
                    viewModelVisibilityViewGONEViewVISIBLE = 0;
                } else {
                        dirtyFlags |= 0x100L;
                    viewModelVisibilityViewGONEViewVISIBLE = 8;
                }
            }

            // Mask 0xa8 is 0x8 | 0x20 | 0x80; a null model leaves loadingBoolean false.
            if ((dirtyFlags & 0xa8L) != 0 && secondaryItem != null) {
                // read pageInfo.loading
                loadingBoolean = secondaryItem.isLoading();
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Set only on a full rebind; the listener reads the current model when clicked.
            this.refreshButton.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            com.almenix.account.base.BaseViewModel.setVisible(this.loadingIndicator, loadingBoolean);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.listContainer.setVisibility(viewModelVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // Pushes the presenter to the included app bar; this is null when setToolbarPresenter
            // was given null.
            this.mRowBinding.setViewModel(mainItem);
        }
        // Runs on every pass, even with no local bits dirty, so the child's own pending changes
        // are applied together with this binding's.
        ViewDataBinding.executeBindingsOn(mRowBinding);
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        com.almenix.viewmodel.ChannelLinksModel pageInfo = mSecondaryItem;
        boolean mainPageViewModelLinkableDataSource = (pageInfo != null ? true : false);
        if (mainPageViewModelLinkableDataSource) {
                pageInfo.refreshLinkable();
        }
    }
}
