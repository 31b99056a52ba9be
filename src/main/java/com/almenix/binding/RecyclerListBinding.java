/*
 * Binds a CampaignViewModel to a row made of an icon, a title and a RecyclerView inside a
 * clickable LinearLayout. Dirty bits are 1 for a new model, 2 and 4 for properties 56 and 4, and 8
 * for invalidateAll. executeBindings snapshots and clears the mask, computes the drawable, the
 * channel name and the click listener only for the bits that call for them, then writes those
 * views. A click calls the model's onItemClick.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.model.Channel;
import com.almenix.viewmodel2.CampaignViewModel;

public class RecyclerListBinding extends RecyclerContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ImageView imageView;
    private final TextView titleView;
    private RecyclerClickListener clickListener;
    // Bit mask of bindings waiting to be executed
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with this id fills slot 3 and becomes the RecyclerView; slots 0 to 2, the
        // LinearLayout, the image and the title, come from binding tags.
        sViewsWithIds.put(R.id.list_activity, 3);
    }

    public RecyclerListBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private RecyclerListBinding(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 1,
                (RecyclerView) b[3], (LinearLayout) b[0]);

        this.imageView = (ImageView) b[1];
        this.imageView.setTag(null);
        this.titleView = (TextView) b[2];
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(CampaignViewModel v) {
        // The model occupies local field 0, so its property changes arrive in onFieldChange with
        // that id.
        updateRegistration(0, v);
        this.viewModel = v;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
        return onChangeViewModel((CampaignViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(CampaignViewModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == 56) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else if (fieldId == 4) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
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
        Drawable icon = null;
        String buttonString = null;
        RecyclerClickListener clickListener = null;
        int imageRes = 0;
        CampaignViewModel model = this.viewModel;
        if (((dirtyFlags & 15L) != 0L)) {
            // Mask 11 is bits 8, 2 and 1. The integer from getItemCount is used as the drawable
            // resource id and resolved against the root view's context.
            if (((dirtyFlags & 11L) != 0L)) {
                if (model != null) {
                    imageRes = model.getItemCount();
                }
                icon = ContextCompat.getDrawable(this.getRoot().getContext(), imageRes);
            }
            // Mask 9 is bits 8 and 1, so property changes alone never replace the listener. The
            // single listener instance is created once and then pointed at the current model.
            if (((dirtyFlags & 9L) != 0L) && model != null) {
                RecyclerClickListener clickListener_ = this.clickListener;
                if (clickListener_ == null) {
                    clickListener_ = new RecyclerClickListener();
                    this.clickListener = clickListener_;
                }
                clickListener = clickListener_.withModel(model);
            }
            // Mask 13 is bits 8, 4 and 1. Example: property 4 changes and the mask becomes 4. Then
            // 4 & 13 is non-zero while 4 & 11 and 4 & 9 are zero, so only the title text is
            // recomputed and written.
            if (((dirtyFlags & 13L) != 0L)) {
                Channel item = model != null ? model.getCampaign() : null;
                if (item != null) {
                    // A null model or a null channel leaves the title null, and that null is still
                    // written below.
                    buttonString = item.name;
                }
            }
        }
        if ((dirtyFlags & 11L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView, icon);
        }
        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, buttonString);
        }
        if ((dirtyFlags & 9L) != 0L) {
            // A null clickListener, which comes from a null model, removes the row's click
            // handler.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((CampaignViewModel) variable);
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
            // Bit 8 alone matches masks 15, 11, 13 and 9, so every view is rewritten on the next
            // pass.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    public static class RecyclerClickListener implements View.OnClickListener {
        private CampaignViewModel model;

        public RecyclerClickListener withModel(CampaignViewModel m) {
            this.model = m;
            // A null model gives back null, so the caller sets no listener when there is no model.
            return m == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.model.onItemClick(v);
        }
    }
}
