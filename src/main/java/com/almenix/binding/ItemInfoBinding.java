/*
 * Binds a PaymentViewModel to a list row made of three text views, an image and a clickable
 * container. Observed changes map to dirty bits: 1 for a new model; 2, 4 and 8 for properties 34,
 * 43 and 93; and 16 for invalidateAll. executeBindings snapshots and clears the mask under the
 * lock, reads from the model only the values whose bits are set, then writes just those views. The
 * click listener forwards taps to the model's onNewActivityClick.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.model.Campaign2;
import com.almenix.account.base.BaseViewModel;
import com.almenix.viewmodel2.PaymentViewModel;

public class ItemInfoBinding extends ItemBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all five views in the mapped array are found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ImageView imageView;
    private ItemClickListener clickListener;
    // Bit mask of bindings waiting to be executed
    private long dirtyFlags = -1L;

    public ItemInfoBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemInfoBinding(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 1,
                (TextView) b[4], (TextView) b[3],
                (TextView) b[2], (LinearLayout) b[0]);

        this.titleText.setTag(null);
        this.imageView = (ImageView) b[1];
        this.imageView.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(PaymentViewModel v) {
        // Local field 0 holds the model, so its property callbacks reach onFieldChange with that
        // id.
        updateRegistration(0, v);
        this.mViewModel = v;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
        return onChangeViewModel((PaymentViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(PaymentViewModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == 34) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else if (fieldId == 43) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else if (fieldId == 93) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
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
        String imageUrl = null;
        String message = null;
        String footer = null;
        String overview = null;
        ItemClickListener clickListener = null;
        PaymentViewModel model = this.mViewModel;
        if (((dirtyFlags & 31L) != 0L)) {
            // Mask 21 is bits 16, 4 and 1, so the title is read again on a full refresh, a new
            // model or a change of property 43.
            if (((dirtyFlags & 21L) != 0L) && model != null) {
                message = model.getTitle();
            }
            if (((dirtyFlags & 17L) != 0L) && model != null) {
                ItemClickListener clickListener_ = this.clickListener;
                if (clickListener_ == null) {
                    clickListener_ = new ItemClickListener();
                    this.clickListener = clickListener_;
                }
                clickListener = clickListener_.withModel(model);
            }
            // Mask 25 adds bit 8, so a change of property 93 reads only the details again.
            if (((dirtyFlags & 25L) != 0L) && model != null) {
                footer = model.getDetails();
            }
            // Mask 19 covers property 34. A null model or a null payment leaves both the campaign
            // name and the image URL null, and those nulls are still written to the views below.
            if (((dirtyFlags & 19L) != 0L)) {
                Campaign2 item = model != null ? model.getPayment() : null;
                if (item != null) {
                    overview = item.campaignName;
                    imageUrl = item.imageUrl;
                }
            }
        }
        if ((dirtyFlags & 25L) != 0L) {
            // Example: property 93 changes and the mask becomes 8. Then 8 & 25 is non-zero while 8
            // & 19, 8 & 21 and 8 & 17 are all zero, so only this text view is written.
            TextViewBindingAdapter.setText(this.titleText, footer);
        }
        if ((dirtyFlags & 19L) != 0L) {
            BaseViewModel.loadResizedImage(this.imageView, imageUrl, true);
            TextViewBindingAdapter.setText(this.subtitleText, overview);
        }
        if ((dirtyFlags & 21L) != 0L) {
            TextViewBindingAdapter.setText(this.footerText, message);
            TextView view = this.footerText;
            // The status background is derived from the same title string that was just written
            // into footerText.
            PaymentViewModel.applyStatusBackground(view, message);
        }
        if ((dirtyFlags & 17L) != 0L) {
            // A null listener, which comes from a null model, clears the container's click
            // handling.
            this.container.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setItem((PaymentViewModel) variable);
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
            // Bit 16 alone matches every mask in executeBindings, so the next pass rewrites every
            // view.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    public static class ItemClickListener implements View.OnClickListener {
        private PaymentViewModel model;

        public ItemClickListener withModel(PaymentViewModel m) {
            this.model = m;
            // Returning null for a null model leaves the container with no listener.
            return m == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.model.onNewActivityClick(v);
        }
    }
}
