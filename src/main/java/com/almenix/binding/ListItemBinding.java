/*
 * Binds a WalletHistoryModel to a list layout by showing either the RecyclerView or the two text
 * views, depending on hasNoEvents. setViewModel registers the model as local field 0 and sets bit
 * 0x1, a property change with fieldId 80 sets 0x2, and invalidateAll sets 0x4. executeBindings
 * first takes and clears the flags under the instance lock, then runs its one visibility update
 * whenever any of these three bits was set (mask 0x7).
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public class ListItemBinding extends ListBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because all four views carry binding tags, so none has to be found by id.
     */
    private static final android.util.SparseIntArray viewIdMap = null;
    
    // dirty flag
    private  long mDirtyFlags = -1;

    public ListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, subtitleView at 1, titleView at 2 and recyclerView at 3.
        this(bindingComponent, root, com.almenix.binding.ListItemBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-refresh bit, which mask 0x7 includes.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is accepted; any other id returns false.
        if (33 == variableId) {
            setViewModel((com.almenix.viewmodel.WalletHistoryModel) variable);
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
        return false;
    }

    @Override
    public void setViewModel(com.almenix.viewmodel.WalletHistoryModel ViewModel) {
        // Registers the model as observed local field 0, so its property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.almenix.viewmodel.WalletHistoryModel viewModel = this.viewModel;
        boolean viewModelNoEvents = false;
        boolean viewModelNoEventsViewVisibilityCommonViewVisible0 = false;

        if ((dirtyFlags & 0x7L) != 0) {
                    // With a null view model noEvents stays false, so the recycler view is passed
                    // true and both text views false.
                    if (viewModel != null) {
                        // read viewModel.noEvents
                        viewModelNoEvents = viewModel.hasNoEvents();
                    }
                    // read !viewModel.noEvents
                    viewModelNoEventsViewVisibilityCommonViewVisible0 = !viewModelNoEvents;
        }
        // visibility bindings
        if((dirtyFlags & 0x7L) != 0) {
            // The recycler view always gets the opposite flag of the two text views. Example:
            // hasNoEvents true gives false for recyclerView and true for titleView and
            // subtitleView.
            com.almenix.account.base.BaseViewModel.setVisible(this.recyclerView, viewModelNoEventsViewVisibilityCommonViewVisible0);
            com.almenix.account.base.BaseViewModel.setVisible(this.titleView, viewModelNoEvents);
            com.almenix.account.base.BaseViewModel.setVisible(this.subtitleView, viewModelNoEvents);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.almenix.viewmodel.WalletHistoryModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.almenix.viewmodel.WalletHistoryModel ViewModel, int fieldId) {
        // fieldId 0 means every property of the view model changed
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // fieldId 80 sets 0x2, which mask 0x7 includes, so the visibility update runs again.
            case 80: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
}
