/*
 * Binds an invoice row to a PayoutViewModel. It sets the row background from colorRes, an amount
 * line from formattedAmount and the payout currency symbol, the payout's request date and message,
 * and a container used to open the invoice document. Setting the model, or a change to any tracked
 * property, ORs bits into mDirtyFlags and queues a rebind. executeBindings takes and clears the
 * bits and touches only the views whose masks overlap them. The click handler is kept across binds
 * and only has its model swapped.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.account.base.BaseViewModel;
import com.almenix.viewmodel2.PayoutViewModel;

public class InvoiceItemBinding extends ContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The view with id invoice lands in slot 6 of the mapped views and is handed to the base
        // class; it is the only slot filled through this id table.
        sViewsWithIds.put(R.id.invoice, 6);
    }

    // views
    private final View mItemView;
    private final LinearLayout mContainer2;
    // listeners
    private InvoiceItemBinding.ClickHandler mClickHandler;
    // state
    private long mDirtyFlags = -1L;

    public InvoiceItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven views are mapped into slots 0 to 6; slot 0 is the FrameLayout root, and slots 1
        // and 5 are kept here as mItemView and mContainer2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private InvoiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-object slot, used for the PayoutViewModel.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (FrameLayout) bindings[0]
            );
        this.mTitleView.setTag(null);
        this.mItemView = (View) bindings[1];
        this.mItemView.setTag(null);
        this.mContainer2 = (LinearLayout) bindings[5];
        this.mContainer2.setTag(null);
        this.mDetailView.setTag(null);
        this.mValueView.setTag(null);
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so a full invalidation refreshes
                // every bound view and re-attaches the click handler.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is handled; other ids return false.
        if (33 == variableId) {
            setItemViewModel((PayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean a change has not yet been pushed to the views.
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
                return onChangeInvoice((PayoutViewModel) object, fieldId);
        }
        return false;
    }
    // maps the changed property id to its dirty flag
    private boolean onChangeInvoice(PayoutViewModel Invoice, int fieldId) {
        // Id 0 means every property changed, and it sets the same bit as a new model, so
        // everything refreshes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItemViewModel(PayoutViewModel Invoice) {
        // Moves observation from the old model to this one, so its property changes reach
        // onFieldChange.
        updateRegistration(0, Invoice);
        this.mItemViewModel = Invoice;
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
            // Copied and cleared under the lock, so changes made while binding are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int invoiceColorRes = 0;
        int invoiceColorResAndroidSupportV4ContentContextCompatGetColorGetRootGetContextInvoiceColorRes = 0;
        String javaLangStringInvoiceFormattedAmount = null;
        String javaLangStringInvoiceFormattedAmountJavaLangStringSpaceInvoicePayoutCurrencySymbol = null;
        com.almenix.model.PaymentRecord invoicePayout = null;
        String invoicePayoutMessage = null;
        com.almenix.model.Currency invoicePayoutCurrency = null;
        PayoutViewModel invoice = mItemViewModel;
        java.lang.String invoicePayoutRequestDate = null;
        Object invoicePayoutInvoiceUrl = null;
        InvoiceItemBinding.ClickHandler invoiceInvoiceClickHandler2C = null;
        boolean invoicePayoutInvoiceUrlJavaLangObjectNull = false;

        // For example, a change with id 69 leaves only 0x8. The colour and click blocks are
        // skipped, the 0x1d block re-reads formattedAmount and payout, the nested 0x15 reads are
        // skipped, and only the amount text is set.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Resolves colorRes to a colour int through ContextCompat and the root view's context;
            // the result becomes the row background below.
            if ((dirtyFlags & 0x13L) != 0) {

                if (invoice != null) {
                    // read Invoice.colorRes
                    invoiceColorRes = invoice.getColorRes();
                }
                // read ContextCompat.getColor(getRoot().getContext(), Invoice.colorRes)
                invoiceColorResAndroidSupportV4ContentContextCompatGetColorGetRootGetContextInvoiceColorRes = android.support.v4.content.ContextCompat.getColor(getRoot().getContext(), invoiceColorRes);
            }
            // Builds the amount line: formattedAmount "12.50" and currency symbol "€" give "12.50
            // €".
            if ((dirtyFlags & 0x1dL) != 0) {

                if (invoice != null) {
                    // read Invoice.formattedAmount
                    javaLangStringInvoiceFormattedAmount = invoice.getFormattedAmount();
                    // read Invoice.payout
                    invoicePayout = invoice.getPayout();
                }

                // read Invoice.formattedAmount + " "
                javaLangStringInvoiceFormattedAmountJavaLangStringSpaceInvoicePayoutCurrencySymbol = javaLangStringInvoiceFormattedAmount + " ";
                // read Invoice.payout.currency
                invoicePayoutCurrency = (invoicePayout != null) ? invoicePayout.currency : null;

                // read Invoice.formattedAmount + " " + Invoice.payout.currency.symbol
                javaLangStringInvoiceFormattedAmountJavaLangStringSpaceInvoicePayoutCurrencySymbol = javaLangStringInvoiceFormattedAmountJavaLangStringSpaceInvoicePayoutCurrencySymbol + ((invoicePayoutCurrency != null) ? invoicePayoutCurrency.symbol : null);

                // 0x15 is a subset of 0x1d, so these payout fields are read only inside this block
                // and reuse the payout fetched above.
                if ((dirtyFlags & 0x15L) != 0) {

                    // With no payout, the message, date and URL stay null, so both texts are
                    // cleared and the container gets false.
                    if (invoicePayout != null) {
                        // read Invoice.payout.message
                        invoicePayoutMessage = invoicePayout.message;
                        // read Invoice.payout.requestDate
                        invoicePayoutRequestDate = invoicePayout.requestDate;
                        // read Invoice.payout.invoiceUrl
                        invoicePayoutInvoiceUrl = invoicePayout.invoiceUrl;
                    }

                    // read Invoice.payout.invoiceUrl != null
                    invoicePayoutInvoiceUrlJavaLangObjectNull = (invoicePayoutInvoiceUrl) != (null);

                    if ((dirtyFlags & 0x15L) != 0) {
                        // Records in the local copy, as 0x40 or 0x20, whether an invoice URL was
                        // present.
                        if(invoicePayoutInvoiceUrlJavaLangObjectNull) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {

                if (invoice != null) {
                    // Reuses one handler. setInvoice returns null for a null model, and the
                    // container then gets no listener.
                    invoiceInvoiceClickHandler2C = (((mClickHandler == null) ? (mClickHandler = new InvoiceItemBinding.ClickHandler()) : mClickHandler)).setInvoice(invoice);
                }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // requestDate goes to mTitleView and message to mDetailView. The container is handed
            // to BaseViewModel.setVisible along with whether an invoice URL exists.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, invoicePayoutRequestDate);
            BaseViewModel.setVisible(this.mContainer2, invoicePayoutInvoiceUrlJavaLangObjectNull);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mDetailView, invoicePayoutMessage);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Wraps the resolved colour int in a drawable for the row background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mItemView, android.databinding.adapters.Converters.convertColorToDrawable(invoiceColorResAndroidSupportV4ContentContextCompatGetColorGetRootGetContextInvoiceColorRes));
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Re-attached only on a model change or a full invalidation, because other property
            // changes do not alter which model the handler calls.
            this.mContainer2.setOnClickListener(invoiceInvoiceClickHandler2C);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // Set whenever the amount, the payout or the model changes.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mValueView, javaLangStringInvoiceFormattedAmountJavaLangStringSpaceInvoicePayoutCurrencySymbol);
        }
    }
    /**
     * Click adapter for the document container; the same instance survives rebinds and only its
     * invoice is replaced.
     */
    public static class ClickHandler implements View.OnClickListener{
        private PayoutViewModel invoice;
        public ClickHandler setInvoice(PayoutViewModel invoice) {
            this.invoice = invoice;
            return (invoice == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to openDocumentViewer on the current model.
            this.invoice.openDocumentViewer(arg0);
        }
    }
}
