/*
 * Connects a header-and-pager layout to its view fields but binds no data. The public constructor
 * collects five views through mapBindings and hands them to HeaderPagerBindingBase.
 * executeBindings only clears the pending flags.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.viewmodel.PlaceholderViewModel;

import me.relex.circleindicator.CircleIndicator;

public class HeaderPagerBinding extends HeaderPagerBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 4 come from view ids; slot 0 is the root CoordinatorLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_indicator, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.headerTitle, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
    }

    /**
     * 0x1 marks a field 0 change reported to onChangeHeaderPager, and 0x2 marks a full
     * invalidation. No view update reads either bit.
     */
    private long mDirtyFlags = -1L;

    public HeaderPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(PlaceholderViewModel viewModel) {
        // Only stores the reference. There is no updateRegistration call and no flag change, so
        // this setter neither routes the model's changes to onFieldChange nor schedules a pass.
        this.mHeaderPager = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass, so afterwards hasPendingBindings reports false
        // until some bit is set again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 33 is the only id handled; others return false.
        if (33 == variableId) {
            setViewModel((PlaceholderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private HeaderPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the title comes from slot
        // 3 and the indicator from slot 2.
        super(bindingComponent, root, 1
                , (CoordinatorLayout) bindings[0]
                , (FrameLayout) bindings[1]
                , (TextView) bindings[3]
                , (CircleIndicator) bindings[2]
                , (ViewPager) bindings[4]
        );
        this.mRoot.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules a pass, which only clears them again.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderPager((PlaceholderViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderPager(PlaceholderViewModel headerPager, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
