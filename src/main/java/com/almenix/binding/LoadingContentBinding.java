/*
 * Abstract binding base that exposes eight views of a screen layout as public final fields: a
 * frame, three text views, a RecyclerView, a loading indicator, a RelativeLayout and a ScrollView.
 * It also keeps the CampaignDetailModel that subclasses store in setViewModel.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.almenix.viewmodel.CampaignDetailModel;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class LoadingContentBinding extends ViewDataBinding {
    public final FrameLayout root;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView actionView;
    public final RecyclerView recyclerView;
    public final AVLoadingIndicatorView loadingIndicator;
    public final RelativeLayout contentLayout;
    public final ScrollView scrollView;
    /**
     * Only subclasses read or write this model, because the class offers no getter for it.
     */
    protected CampaignDetailModel viewModel;

    /**
     * Callers pass views already cast from the mapped binding array. Each view is stored as given,
     * so the argument order used by a subclass decides which view lands in which field.
     */
    protected LoadingContentBinding(android.databinding.DataBindingComponent component, View rootItem, int localField,
                                    FrameLayout frame, TextView title, TextView message,
                                    TextView action, RecyclerView recyclerView,
                                    AVLoadingIndicatorView loader, RelativeLayout rootLayout,
                                    ScrollView scrollView) {
        super(component, rootItem, localField);

        this.root = frame;
        this.titleView = title;
        this.messageView = message;
        this.actionView = action;
        this.recyclerView = recyclerView;
        this.loadingIndicator = loader;
        this.contentLayout = rootLayout;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(CampaignDetailModel m);
}
