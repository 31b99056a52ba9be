/*
 * Fills PagerBinding's view fields from the layout and otherwise binds nothing: executeBindings
 * only clears the dirty flags, and setViewModel only stores the model. Dirty bits use the same
 * scheme as the other bindings: invalidateAll assigns 2, and a fieldId 0 change through
 * onChangeViewModel sets 0x1.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.almenix.R;

public class PagerHeaderBinding extends PagerBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    
    // dirty flag
    private  long mDirtyFlags = -1;

    static {
        // The four non-root views are found by id and placed at indices 1 to 4, with the root at
        // 0, which gives the five slots passed to mapBindings.
        viewIdMap.put(R.id.header_indicator, 1);
        viewIdMap.put(R.id.indicator, 2);
        viewIdMap.put(R.id.headerTitle, 3);
        viewIdMap.put(R.id.viewpager, 4);
    }

    public PagerHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, com.almenix.binding.PagerHeaderBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    private PagerHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 becomes headerTitle and index 2 the indicator, matching viewIdMap rather than
        // the order of the parameters.
        super(bindingComponent, root, 1
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (me.relex.circleindicator.CircleIndicator) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[4]
            );
        // Only the root carried a binding tag to clear; the other views were found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 2 rather than OR-ing, so any other pending bits are dropped.
                mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is accepted; any other id returns false.
        if (33 == variableId) {
            setViewModel((com.almenix.viewmodel.DefaultAccountModel) variable);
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
    public void setViewModel(com.almenix.viewmodel.DefaultAccountModel ViewModel) {
        // Stores the reference only. There is no registration, no dirty bit and no rebind request.
        this.viewModel = ViewModel;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags but updates no view, so hasPendingBindings becomes false
            // after one pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.almenix.viewmodel.DefaultAccountModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.almenix.viewmodel.DefaultAccountModel ViewModel, int fieldId) {
        // fieldId 0 means every property of the view model changed
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
