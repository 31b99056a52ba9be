/*
 * Binds a ReceiptViewModel to a receipt row: amount, date, the receipt description, a colored
 * divider and a clickable document row. setItem registers the item as observable slot 0 and marks
 * bit 0x1. The item's property changes set bits 0x2 to 0x10 in onChangeItem, and invalidateAll
 * sets 0x20. executeBindings reads from the item only the values whose bits are dirty and writes
 * each view under the same mask, so a single property change touches a single group of views.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class InvoiceItemBinding2 extends InvoiceBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title view is located by id, in slot 6; slots 0 to 5 hold the tagged views.
        sViewsWithIds.put(com.almenix.R.id.invoice, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.view.View divider;
    private final android.widget.LinearLayout invoiceRow;
    // listeners
    private InvoiceClickListener mInvoiceClick;

    @Override
    public void setItem(com.almenix.viewmodel2.ReceiptViewModel item) {
        updateRegistration(0, item);
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces variable id 33, the id that setVariable accepts.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public InvoiceItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private InvoiceItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In base order, amount is slot 2, title is slot 6, subtitle is slot 3, date is slot 4 and
        // the container is slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.amountView.setTag(null);
        this.divider = (android.view.View) bindings[1];
        this.divider.setTag(null);
        this.invoiceRow = (android.widget.LinearLayout) bindings[5];
        this.invoiceRow.setTag(null);
        this.subtitleView.setTag(null);
        this.dateView.setTag(null);
        this.containerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setItem((com.almenix.viewmodel2.ReceiptViewModel) variable);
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask that executeBindings tests, so a full
                // invalidation refreshes each view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.almenix.viewmodel2.ReceiptViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.almenix.viewmodel2.ReceiptViewModel Object, int fieldId) {
        if (fieldId == com.almenix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 47) {
            // Property id 47 sets 0x2, which only mask 0x23 (the divider color) tests.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 2) {
            // Property id 2 sets 0x4, which only mask 0x25 tests, so only the amount text is
            // re-read.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 24) {
            // Property id 24 sets 0x8, which mask 0x29 tests: the receipt is re-read, refreshing
            // both the description and the row visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 63) {
            // Property id 63 sets 0x10, which only mask 0x31 sees. For example, dirtyFlags 0x10
            // gives 0x10&0x31=0x10 and zero against 0x25, 0x29, 0x21 and 0x23, so only the date is
            // rebound.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read of the field keeps the whole pass on the same item.
        com.almenix.viewmodel2.ReceiptViewModel item = mItem;
        int dividerAndroidColorRes = 0;
        java.lang.String itemDate = null;
        java.lang.String receiptDescription = null;
        InvoiceClickListener flInvoiceItemViewModel = null;
        java.lang.String itemAmount = null;
        boolean itemDocumentBoolean = false;

        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x25L) != 0 && item != null) {
                // read item.amount
                itemAmount = item.getAmount();
            }
            if ((dirtyFlags & 0x31L) != 0 && item != null) {
                // read item.date
                itemDate = item.getDate();
            }
            if ((dirtyFlags & 0x29L) != 0) {
                com.almenix.model.CreditTransaction itemReceipt = null;
                java.lang.String receiptDocument = null;

                // A null item or a null receipt leaves receiptDocument null, so the row is bound
                // with false and the subtitle receives null.
                if (item != null) {
                    // read item.receipt
                    itemReceipt = item.getReceipt();
                }

                if (itemReceipt != null) {
                    receiptDescription = itemReceipt.description;
                    receiptDocument = itemReceipt.invoice;
                }
                // the row is only shown when a document is attached
                itemDocumentBoolean = receiptDocument != null;
                if(itemDocumentBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x21L) != 0 && item != null) {
                // The listener changes only with the item object itself (bits 0x1 and 0x20). The
                // single InvoiceClickListener is created once and re-pointed at each new item.
                flInvoiceItemViewModel = (((mInvoiceClick == null) ? (mInvoiceClick = new InvoiceClickListener()) : mInvoiceClick).setValue(item));
            }
            if ((dirtyFlags & 0x23L) != 0) {
                // read item.colorRes
                int itemColorRes = item != null ? item.getColorRes() : 0;
                // The color resource comes from item.getColorRes(), or 0 when the item is null,
                // and is resolved against the root view's context. The color int is then wrapped
                // in a drawable for the divider's background.
                dividerAndroidColorRes = android.support.v4.content.ContextCompat.getColor(getRoot().getContext(), itemColorRes);
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, itemAmount);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, android.databinding.adapters.Converters.convertColorToDrawable(dividerAndroidColorRes));
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Visibility and subtitle share mask 0x29 because both come from the same receipt
            // read.
            com.almenix.account.base.BaseViewModel.setVisible(this.invoiceRow, itemDocumentBoolean);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, receiptDescription);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // A null item under mask 0x21 passes a null listener, which removes click handling
            // from the row.
            this.invoiceRow.setOnClickListener(flInvoiceItemViewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, itemDate);
        }
    }

    /**
     * Holds the item for the row's click. setValue returns null for a null item, so its result can
     * go straight to setOnClickListener.
     */
    public static class InvoiceClickListener implements android.view.View.OnClickListener{
        private com.almenix.viewmodel2.ReceiptViewModel mItem;

        public InvoiceClickListener setValue(com.almenix.viewmodel2.ReceiptViewModel item) {
            this.mItem = item;
            return this.mItem == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {

            // Uses the item set most recently, read at click time.
            mItem.openDocumentViewer(view);
        }
    }
}
