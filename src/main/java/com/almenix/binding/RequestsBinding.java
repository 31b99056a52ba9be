/*
 * Binds a wallet requests screen to a WalletRequestsModel. hasMore sets the list against the total
 * and balance texts, and the balance with its currency symbol fills the payment text. setViewModel
 * and onChangeRequests set bits in mDirtyFlags, and executeBindings snapshots and clears them
 * under the lock. Each pass re-reads only the model values whose mask is hit. No click handling is
 * wired here.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.viewmodel.WalletRequestsModel;
import com.almenix.account.base.BaseViewModel;

public class RequestsBinding extends RequestsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids map to slots 5 to 7; slots 0 to 4 are taken by index in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.requests, 5);
        sViewsWithIds.put(R.id.total_amount_container, 6);
        sViewsWithIds.put(R.id.payment, 7);
    }

    /**
     * Bits: 0x1 is a model set or field 0 change, 0x2 is field 29, 0x4 is field 65, 0x8 is field
     * 80 and 0x10 is a full invalidation. The constructor replaces the initial all-set value with
     * 0x10.
     */
    private long mDirtyFlags = -1L;

    private final TextView mPaymentText;

    public RequestsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(WalletRequestsModel viewModel) {
        // Slot 0 watches the model, so its changes reach onChangeRequests.
        updateRegistration(0, viewModel);
        this.mRequests = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringFormatCurrencySymbolBalanceCurrencySymbol = null;
        java.lang.String requestsCurrencySymbol = null;
        java.lang.String requestsBalance = null;
        boolean booleanHasMore = false;
        boolean booleanHasMoreViewGoneViewGone = false;
        WalletRequestsModel requests = this.mRequests;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1, 0x8 and 0x10, so of the field changes only field 80 re-reads hasMore.
            // With no model, hasMore is false: the list gets true and both texts get false.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (requests != null) {
                        // read requests.hasMore()
                        booleanHasMore = requests.hasMore();
                    }


                    // read !requests.hasMore()
                    booleanHasMoreViewGoneViewGone = !booleanHasMore;
            }
            // 0x17 is 0x1, 0x2, 0x4 and 0x10, so a field 29 or 65 change refreshes the text. For
            // example, balance 12.50 and symbol USD give "12.50 USD". With no model, both parts
            // are null and string concatenation yields "null null".
            if ((dirtyFlags & 0x17L) != 0) {

                    if (requests != null) {
                        // read requests.getCurrencySymbol()
                        requestsCurrencySymbol = requests.getCurrencySymbol();
                        // read requests.getBalance()
                        requestsBalance = requests.getBalance();
                    }


                    // read requests.getBalance() + " "
                    stringFormatCurrencySymbolBalanceCurrencySymbol = (requestsBalance) + (" ");


                    // read requests.getBalance() + " " + requests.getCurrencySymbol()
                    requestsCurrencySymbol = stringFormatCurrencySymbolBalanceCurrencySymbol + requestsCurrencySymbol;
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The list always gets the opposite flag from the total and balance texts.
            BaseViewModel.setVisible(this.mList, booleanHasMoreViewGoneViewGone);
            BaseViewModel.setVisible(this.mTotalText, booleanHasMore);
            BaseViewModel.setVisible(this.mBalanceText, booleanHasMore);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mPaymentText, requestsCurrencySymbol);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((WalletRequestsModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in both masks, so the next pass rebinds everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    private RequestsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: slot 3 becomes mTotalText, slot 2
        // mBalanceText, slot 7 mPaymentLabel and slot 5 mRequestsTitle. Slot 1 is kept locally as
        // the payment text.
        super(bindingComponent, root, 1
                , (CoordinatorLayout) bindings[0]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[6]
        );
        this.mMainLayout.setTag(null);
        this.mList.setTag(null);
        this.mPaymentText = (TextView) bindings[1];
        this.mPaymentText.setTag(null);
        this.mTotalText.setTag(null);
        this.mBalanceText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass once every view is assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRequests((WalletRequestsModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRequests(WalletRequestsModel requests, int fieldId) {
        // Field ids 0, 29, 65 and 80 map to bits 0x1, 0x2, 0x4 and 0x8. Other ids return false and
        // leave the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 65) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 80) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
}
