/*
 * Abstract base holding four views of a list screen: a CoordinatorLayout root, a RecyclerView and
 * two TextViews, plus a protected WalletHistoryModel. ListItemBinding passes these views in from
 * its bindings array and implements setViewModel. Its binding then shows either the list or the
 * two text views.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.almenix.viewmodel.WalletHistoryModel;

public abstract class ListBinding extends ViewDataBinding {
    public final CoordinatorLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView subtitleView;
    protected WalletHistoryModel viewModel;
    
    protected ListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout rootLayout
        , RecyclerView recyclerView
        , TextView titleView
        , TextView subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setViewModel(WalletHistoryModel viewModel);
}
