/*
 * Abstract base for a list screen with a loading state. It holds a LinearLayout root, a
 * RecyclerView, an AVLoadingIndicatorView and a RelativeLayout, plus a protected TermsPresenter. A
 * subclass must pass the four views to the constructor and implement setViewModel; this class
 * contains no binding logic of its own.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.almenix.viewmodel.TermsPresenter;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class LoadingListBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final AVLoadingIndicatorView loadingIndicator;
    public final RelativeLayout emptyLayout;
    protected TermsPresenter viewModel;
    
    protected LoadingListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , RecyclerView recyclerView
        , AVLoadingIndicatorView loadingIndicator
        , RelativeLayout emptyLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.loadingIndicator = loadingIndicator;
        this.emptyLayout = emptyLayout;
    }
    public abstract void setViewModel(TermsPresenter viewModel);
}
