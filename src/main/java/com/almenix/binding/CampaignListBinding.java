package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.almenix.viewmodel.CampaignListViewModel;
import com.almenix.viewmodel.ToolbarPresenter;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Base of the fragment_campaign_list binding: the campaign list, its refresh layout, the loading
 * indicator, the empty-state animation and the included app bar (toolbar). Takes the toolbar
 * presenter and the list view model.
 */
public abstract class CampaignListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final AVLoadingIndicatorView loadingIndicator;

    public final LottieAnimationView animationView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Binding of the included app_bar_main layout.
     */
    public final AppBarMainBinding toolbar;

    protected ToolbarPresenter mViewModel;

    protected CampaignListViewModel mDetail;

    protected CampaignListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , AVLoadingIndicatorView loadingIndicator
        , LottieAnimationView animationView
        , SwipeRefreshLayout refreshLayout
        , AppBarMainBinding toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.loadingIndicator = loadingIndicator;
        this.animationView = animationView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        // The included binding runs its pending bindings as part of this one.
        setContainedBinding(this.toolbar);
    }

    public abstract void setToolbarViewModel(ToolbarPresenter viewModel);

    public abstract void setViewModel(CampaignListViewModel viewModel);
}
