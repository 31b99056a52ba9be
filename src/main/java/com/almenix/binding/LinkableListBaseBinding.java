/*
 * Base binding for a list screen. It holds public final references to a list container, a
 * RecyclerView, a loading indicator, a Lottie animation view and an empty-state container. It also
 * holds a CronScanModel variable, stored in mListState through the subclass's setListState. All
 * five views are assigned once in the constructor, whose argument order (list container, recycler,
 * indicator, animation, empty container) is the order subclasses must follow.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class LinkableListBaseBinding extends ViewDataBinding {

    // views
    public final com.wang.avi.AVLoadingIndicatorView loadingIndicator;

    public final android.widget.LinearLayout listContainer;

    public final com.airbnb.lottie.LottieAnimationView lottieView;

    public final android.support.v7.widget.RecyclerView recyclerView;

    public final android.widget.RelativeLayout emptyContainer;


    protected com.almenix.viewmodel.CronScanModel mListState;

    public abstract void setListState(com.almenix.viewmodel.CronScanModel ListState);

    protected LinkableListBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout listContainer
        , android.support.v7.widget.RecyclerView recyclerView
        , com.wang.avi.AVLoadingIndicatorView loadingIndicator
        , com.airbnb.lottie.LottieAnimationView lottieView
        , android.widget.RelativeLayout emptyContainer
        ) {
        super(bindingComponent, root, localFieldCount);
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.loadingIndicator = loadingIndicator;
        this.lottieView = lottieView;
        this.emptyContainer = emptyContainer;
    }

}
