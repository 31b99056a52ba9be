/*
 * Supplies ImageBinding's splashImage from the layout and keeps the FrameLayout root; it binds no
 * values. setViewModel stores the UserTermsPresenter without observing it, and invalidateAll
 * assigns bit 0x2. executeBindings only clears the flags, so hasPendingBindings is true only
 * between a flag change and the next pass.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.almenix.R;

public class SplashBinding extends ImageBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    /**
     * bindings[0], the root; ImageBinding does not expose it.
     */
    private final android.widget.FrameLayout splashRoot;

    static {
        // R.id.splash is found by id and stored at index 1, with the root at 0, which gives the
        // two slots passed to mapBindings.
        viewIdMap.put(R.id.splash, 1);
    }

    public SplashBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, com.almenix.binding.SplashBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }
    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        // The root is read from bindings[0] after the base constructor has taken splashImage from
        // bindings[1].
        this.splashRoot = (android.widget.FrameLayout) bindings[0];
        this.splashRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags is declared at the end of the class and starts at -1. This
                // assignment replaces it with the full-refresh bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is accepted; any other id returns false.
        if (33 == variableId) {
            setViewModel((com.almenix.viewmodel.UserTermsPresenter) variable);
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
    public void setViewModel(com.almenix.viewmodel.UserTermsPresenter ViewModel) {
        // Stores the reference only; nothing is registered, marked dirty or rebound.
        this.viewModel = ViewModel;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flags and binds nothing, since no view here depends on the model.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.almenix.viewmodel.UserTermsPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.almenix.viewmodel.UserTermsPresenter ViewModel, int fieldId) {
        // fieldId 0 means every property of the view model changed
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Marks a full model change as bit 0x1, which executeBindings simply
                        // clears.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = -1;


}
