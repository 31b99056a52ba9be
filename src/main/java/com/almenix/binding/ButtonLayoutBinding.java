/*
 * Binds a layout whose root is a FrameLayout holding one Button, with no variables and no observed
 * fields. The constructor maps the view tree into a two-slot array, hands the Button to the base
 * class, then marks the binding dirty so one rebind is scheduled. executeBindings only consumes
 * the dirty flag, because nothing is written to the views.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.almenix.R;

public class ButtonLayoutBinding extends ButtonBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout root;
    // Bit mask of bindings waiting to be executed
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with this id goes into slot 1 of the mapped array, and slot 0 is the root.
        sViewsWithIds.put(R.id.button, 1);
    }

    public ButtonLayoutBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private ButtonLayoutBinding(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0,
                (Button) b[1]);
        this.root = (FrameLayout) b[0];
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones mask with bit 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
            this.dirtyFlags = 0L;
        }
    }
}
