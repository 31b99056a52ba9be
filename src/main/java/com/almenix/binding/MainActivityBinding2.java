/*
 * Binds a CoordinatorLayout screen whose LinearLayout holds an included app bar layout, and
 * forwards a ToolbarPresenter to the nested app bar binding. Four local fields each feed one dirty
 * bit: 1 and 2 for the auth and main models, 4 for the included binding, and 8 for the presenter
 * registered during executeBindings; invalidateAll sets bit 16. executeBindings pushes the
 * presenter into the nested binding when bit 2, 8 or 16 is set and always executes the nested
 * binding afterwards. Pending state and invalidation are passed on to the nested binding as well.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.almenix.R;
import com.almenix.viewmodel.AuthViewModel;
import com.almenix.viewmodel.ToolbarPresenter;

public class MainActivityBinding2 extends MainContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout coordinatorLayout;
    // Bit mask of bindings waiting to be executed
    private long dirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 1, the LinearLayout, includes the app_bar_main layout, whose binding is placed in
        // slot 2 of the mapped array; slot 0 is the root CoordinatorLayout.
        sIncludes.setIncludes(1, new String[]{"app_bar_main"}, new int[]{2}, new int[]{R.layout.app_bar_main});
        sViewsWithIds = null;
    }

    public MainActivityBinding2(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private MainActivityBinding2(DataBindingComponent component, View root, Object[] b) {
        // The 4 passed here is the number of observable local fields, matching the four cases
        // handled in onFieldChange.
        super(component, root, 4,
                (LinearLayout) b[1], (AppBarMainBinding) b[2]);

        this.container.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) b[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAuthViewModel((AuthViewModel) object, fieldId);
            case 1:
                return onChangeMainViewModel((ToolbarPresenter) object, fieldId);
            case 2:
                return onChangeAppBarBinding((AppBarMainBinding) object, fieldId);
            case 3:
                return onChangeContentViewModel((ToolbarPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAuthViewModel(AuthViewModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMainViewModel(ToolbarPresenter presentationModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAppBarBinding(AppBarMainBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeContentViewModel(ToolbarPresenter presentationModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ToolbarPresenter presenter = null;
        ToolbarPresenter model = this.viewModel;
        if (((dirtyFlags & 26L) != 0L)) {
            if (model != null) {
                presenter = model;
            }
            // Registering under local field 3 makes later changes on this presenter come back as
            // bit 8, which lies inside mask 26 and runs this block again. Passing a null presenter
            // clears that slot.
            updateRegistration(3, presenter);
        }
        if ((dirtyFlags & 26L) != 0L) {
            this.appBar.setViewModel(presenter);
        }
        // This runs on every pass, even with no dirty bits here, so pending changes inside the app
        // bar binding are flushed together with its parent.
        executeBindingsOn(this.appBar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding has no variable setter.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
        }
        // Also returns true when only the nested app bar binding has work left.
        if (this.appBar.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        this.appBar.invalidateAll();
        requestRebind();
    }
}
