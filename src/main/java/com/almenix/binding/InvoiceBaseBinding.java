/*
 * Base binding for one receipt row. It holds five public final views and the ReceiptViewModel
 * variable, which the subclass's setItem stores in mItem and getItem returns. The constructor
 * takes the views in the order amount, title, subtitle, date, container, and callers must pass
 * them in that order.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class InvoiceBaseBinding extends ViewDataBinding {

    public final FrameLayout containerView;

    public final TextView amountView;

    public final TextView dateView;

    public final TextView titleView;

    public final TextView subtitleView;


    protected com.almenix.viewmodel2.ReceiptViewModel mItem;

    public abstract void setItem(com.almenix.viewmodel2.ReceiptViewModel item);

    /**
     * Returns the item set last, or null before any item has been set.
     */
    public com.almenix.viewmodel2.ReceiptViewModel getItem() {
        return mItem;
    }

    protected InvoiceBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TextView amountView, TextView titleView, TextView subtitleView, TextView dateView, FrameLayout containerView) {
        super(bindingComponent, root, localFieldCount);
        this.containerView = containerView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
