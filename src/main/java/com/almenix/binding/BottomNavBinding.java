/*
 * Concrete binding for the bottom-navigation layout. The constructor maps three views out of the
 * inflated root, hands the bar and the container to the base class, and marks the binding dirty.
 * The nav-state variable is only stored. The dirty-flag cycle of invalidateAll, onChangeNavState
 * and executeBindings still runs, but executeBindings only clears the pending flags, since no view
 * takes a value from the nav state.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class BottomNavBinding extends BottomNavBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go to fixed slots of the array that mapBindings returns: frame goes to
        // slot 1 and bottom_navigation to slot 2, while slot 0 holds the coordinator layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.almenix.R.id.frame, 1);
        sViewsWithIds.put(com.almenix.R.id.bottom_navigation, 2);
    }
    /**
     * All bits start set, so hasPendingBindings reports work even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;

    @Override
    public void setNavState(com.almenix.viewmodel.NotificationsViewModel NavState) {
        this.mNavState = NavState;
    }

    public BottomNavBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count 3 is the highest index used (2) plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BottomNavBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves one observable slot, index 0, which onFieldChange routes
        // to onChangeNavState.
        super(bindingComponent, root, 1
            , (com.aurelhubert.ahbottomnavigation.AHBottomNavigation) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.coordinatorLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // setNavState notifies no property id, so navState has no id to be set by.
        return false;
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit, and a whole-object change of the nav state uses
                // 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavState((com.almenix.viewmodel.NotificationsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavState(com.almenix.viewmodel.NotificationsViewModel Object, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; any other property id is reported as
        // not handled.
        if (fieldId == com.almenix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a change that arrives during a pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
