/*
 * Binds a tabbed screen and passes its ToolbarPresenter on to the included app bar binding.
 * setViewModel stores the presenter in local field 0 and sets bit 1. The included binding sits in
 * field 1 with bit 2, executeBindings registers the same presenter again in field 2 with bit 4,
 * and invalidateAll sets bit 8. When bit 1, 4 or 8 is set, executeBindings hands the presenter to
 * the app bar binding, and it always executes that nested binding afterwards.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.almenix.R;
import com.almenix.utils.CustomViewPager;
import com.almenix.viewmodel.ToolbarPresenter;

public class TabsContentBinding extends TabsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // Bit mask of bindings waiting to be executed
    private long dirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 1, the AppBarLayout, includes app_bar_main, whose binding lands in slot 2. The tabs
        // and the pager come from the id map as slots 3 and 4, and slot 0 is the root.
        sIncludes.setIncludes(1, new String[]{"app_bar_main"}, new int[]{2}, new int[]{R.layout.app_bar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 3);
        sViewsWithIds.put(R.id.container, 4);
    }

    public TabsContentBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private TabsContentBinding(DataBindingComponent component, View root, Object[] b) {
        // The 3 here is the count of observable local fields, matching the three cases in
        // onFieldChange.
        super(component, root, 3,
                (AppBarLayout) b[1], (CustomViewPager) b[4],
                (CoordinatorLayout) b[0], (TabLayout) b[3],
                (AppBarMainBinding) b[2]);

        this.appBar.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeContentViewModel(ToolbarPresenter model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAppBarBinding(AppBarMainBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContentViewModel((ToolbarPresenter) object, fieldId);
            case 1:
                return onChangeAppBarBinding((AppBarMainBinding) object, fieldId);
            case 2:
                return onChangeViewModel((ToolbarPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ToolbarPresenter presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ToolbarPresenter model) {
        updateRegistration(0, model);
        this.vm = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 82 is the variable id that setVariable accepts for this model.
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ToolbarPresenter model = null;
        ToolbarPresenter versionViewModel = this.vm;
        if (((dirtyFlags & 13L) != 0L)) {
            if (versionViewModel != null) {
                model = versionViewModel;
            }
            // Registering the presenter in field 2 as well makes its property changes set bit 4,
            // which lies inside mask 13. Passing a null presenter clears that slot.
            updateRegistration(2, model);
        }
        // Mask 13 is bits 8, 4 and 1 and leaves out bit 2, so a change reported only by the
        // included binding skips setViewModel. executeBindingsOn below still runs for it.
        if ((dirtyFlags & 13L) != 0L) {
            this.appBarBinding.setViewModel(model);
        }
        executeBindingsOn(this.appBarBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (82 == variableId) {
            setViewModel((ToolbarPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
        }
        // Pending work in the nested app bar binding also counts as pending here.
        if (this.appBarBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.appBarBinding.invalidateAll();
        requestRebind();
    }
}
