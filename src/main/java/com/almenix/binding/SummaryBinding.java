/*
 * Binds a title bar row to an AmountViewModel. The title text and the amount view show the
 * description and price of the model's amount, and the name view shows getFormattedValue. Setting
 * the model, or a change to one of its two tracked properties, ORs bits into mDirtyFlags and
 * queues a rebind. executeBindings takes and clears the bits and refreshes only the views whose
 * masks match.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.viewmodel2.AmountViewModel;

public class SummaryBinding extends TitleBarBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id lookups; mapBindings finds all four views itself.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final TextView mNameView;
    private final TextView mAmountView;
    // state
    private long mDirtyFlags = -1L;

    public SummaryBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the LinearLayout root passed as titleBar, 1 mNameView, 2 mAmountView
        // and 3 titleText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (LinearLayout) bindings[0]
            );
        this.titleText.setTag(null);
        this.mNameView = (TextView) bindings[1];
        this.mNameView.setTag(null);
        this.mAmountView = (TextView) bindings[2];
        this.mAmountView.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks in executeBindings, so a full invalidation refreshes
                // every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is handled; other ids return false.
        if (33 == variableId) {
            setTitleItem((AmountViewModel) variable);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSummary((AmountViewModel) object, fieldId);
        }
        return false;
    }
    // maps the changed property id to its dirty flag
    private boolean onChangeSummary(AmountViewModel Summary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTitleItem(AmountViewModel Summary) {
        // Moves observation to the new model so that changes on it reach onFieldChange.
        updateRegistration(0, Summary);
        this.mTitleItem = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Cleared under the lock, so changes made during binding survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String summaryItemAmountDescription = null;
        java.lang.String summaryItemAmountPrice = null;
        com.almenix.model.CreditPackage summaryItemAmount = null;
        java.lang.String summaryFormattedValue = null;
        AmountViewModel summary = mTitleItem;

        // For example, a change with id 74 leaves 0x4. Only the 0xd block runs, re-reading the
        // amount and resetting titleText and mAmountView, while mNameView is untouched.
        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0xbL) != 0) {

                        if (summary != null) {
                            // read Summary.getFormattedValue()
                            summaryFormattedValue = summary.getFormattedValue();
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {



                        // With no model or no amount, description and price stay null and both
                        // texts are cleared.
                        if (summary != null) {
                            // read Summary.amount
                            summaryItemAmount = summary.getAmount();
                        }
                        // read Summary.amount.description
                        summaryItemAmountDescription = (summaryItemAmount != null) ? summaryItemAmount.description : null;
                        // read Summary.amount.price
                        summaryItemAmountPrice = (summaryItemAmount != null) ? summaryItemAmount.price : null;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, summaryItemAmountDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mAmountView, summaryItemAmountPrice);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mNameView, summaryFormattedValue);
        }
    }
}
