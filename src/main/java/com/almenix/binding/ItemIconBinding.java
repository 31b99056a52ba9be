/*
 * Binds an IconLabelViewModel to a row: the model's text goes into the title view, and a click on
 * the container calls the model's onNavigateClick. setViewModel and observed property changes set
 * bits in a dirty mask, and executeBindings reads and clears that mask under the lock, then
 * updates only the views whose bits are set. Bit 1 means the model itself was replaced, bit 2
 * means its property 55 changed, and bit 4 is the full-refresh bit from invalidateAll.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.viewmodel2.IconLabelViewModel;

public class ItemIconBinding extends ItemCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout container;
    private IconClickListener clickListener;
    // Bit mask of bindings waiting to be executed
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with this id fills slot 2 and becomes the base class's FrameLayout; slots 0 and
        // 1, the container and the title, are found through binding tags.
        sViewsWithIds.put(R.id.icon_status, 2);
    }

    public ItemIconBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private ItemIconBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1, (FrameLayout) bindings[2], (TextView) bindings[1]);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(IconLabelViewModel hm) {
        // Registering the model under local field 0 sends its property-change callbacks to
        // onFieldChange with localFieldId 0.
        updateRegistration(0, hm);
        this.viewModel = hm;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 33 is the same variable id that setVariable accepts.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((IconLabelViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(IconLabelViewModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == 55) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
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
        String message = null;
        IconClickListener clickListener = null;

        IconLabelViewModel v = this.viewModel;
        if (((dirtyFlags & 7L) != 0L)) {
            // Mask 5 (bits 1 and 4) gates the listener. A change of property 55 alone (bit 2)
            // leaves the click listener as it is, but through mask 7 it still refreshes the text.
            if (((dirtyFlags & 5L) != 0L) && v != null) {
                IconClickListener clickListener_ = this.clickListener;
                if (clickListener_ == null) {
                    clickListener_ = new IconClickListener();
                    this.clickListener = clickListener_;
                }
                // The single listener instance is reused, and withModel points it at the current
                // model.
                clickListener = clickListener_.withModel(v);
            }
            if (v != null) {
                message = v.getText();
            }
        }
        if ((dirtyFlags & 5L) != 0L) {
            // clickListener is still null here when the model is null, which removes any click
            // handler from the container.
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, message);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((IconLabelViewModel) variable);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    public static class IconClickListener implements View.OnClickListener {
        private IconLabelViewModel model;

        public IconClickListener withModel(IconLabelViewModel m) {
            this.model = m;
            // Returning null for a null model means the caller sets no listener at all when there
            // is no model.
            return m == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.model.onNavigateClick(v);
        }
    }
}
