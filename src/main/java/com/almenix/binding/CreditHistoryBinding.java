package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.almenix.viewmodel.CreditsHistoryViewModel;

/**
 * Base of the fragment_wallet_credit_history binding: the credit history list, filled by the
 * fragment, and the view model that loads it.
 */
public abstract class CreditHistoryBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected CreditsHistoryViewModel mViewModel;

    protected CreditHistoryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(CreditsHistoryViewModel viewModel);
}
