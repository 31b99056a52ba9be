/*
 * Abstract base for a refreshable list screen binding, extended by MainScreenBinding. It stores
 * the list, the loading container, the animation view, the swipe-refresh layout and the included
 * app bar binding. setFeedModel and setAccountModel are left to subclasses, which fill the
 * protected model fields and observe them.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.almenix.viewmodel.NotificationsViewModel2;
import com.almenix.viewmodel.ToolbarPresenter;

public abstract class RefreshListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final FrameLayout container;
    public final LottieAnimationView animationView;
    public final SwipeRefreshLayout refreshLayout;
    protected NotificationsViewModel2 feedModel;
    protected ToolbarPresenter accountModel;
    public final AppBarMainBinding appBarBinding;

    protected RefreshListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView,
                                 FrameLayout container, LottieAnimationView animationView, SwipeRefreshLayout refreshLayout, AppBarMainBinding appBarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
        this.animationView = animationView;
        this.refreshLayout = refreshLayout;
        this.appBarBinding = appBarBinding;
        // Links the included app bar binding to this one, so it is handled as part of this
        // layout's bindings.
        setContainedBinding(this.appBarBinding);
    }

    public abstract void setFeedModel(NotificationsViewModel2 feedModel);

    public abstract void setAccountModel(ToolbarPresenter accountModel);
}
