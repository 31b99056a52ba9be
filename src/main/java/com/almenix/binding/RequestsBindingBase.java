/*
 * Holds the requests screen's views as public final fields assigned once in the constructor, plus
 * the WalletRequestsModel a subclass writes in setViewModel. RequestsBinding sets visibility on
 * mList, mTotalText and mBalanceText. mPaymentLabel, mRequestsTitle and mTotalAmountContainer are
 * not bound by that subclass.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.viewmodel.WalletRequestsModel;

public abstract class RequestsBindingBase extends ViewDataBinding {

    public final CoordinatorLayout mMainLayout;

    public final RecyclerView mList;

    public final TextView mTotalText;

    public final TextView mBalanceText;

    public final TextView mPaymentLabel;

    public final TextView mRequestsTitle;

    public final LinearLayout mTotalAmountContainer;

    /**
     * Null until setViewModel is called. RequestsBinding treats null as hasMore false, with a null
     * balance and symbol.
     */
    protected WalletRequestsModel mRequests;

    protected RequestsBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, android.support.design.widget.CoordinatorLayout mainLayout, RecyclerView list, TextView totalText, TextView balanceText, TextView paymentLabel, TextView requestsTitle, LinearLayout totalAmountContainer) {
        super(bindingComponent, root, localFieldCount);
        this.mMainLayout = mainLayout;
        this.mList = list;
        this.mTotalText = totalText;
        this.mBalanceText = balanceText;
        this.mPaymentLabel = paymentLabel;
        this.mRequestsTitle = requestsTitle;
        this.mTotalAmountContainer = totalAmountContainer;
    }

    public abstract void setViewModel(WalletRequestsModel viewModel);
}
