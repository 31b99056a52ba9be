/*
 * Abstract binding base that exposes the layout's six views as public final fields and leaves
 * handling of the EventPricingModel variable to a concrete subclass.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.viewmodel.EventPricingModel;

public abstract class DraftLayoutBinding extends ViewDataBinding {

    public final CoordinatorLayout rootLayout;
    public final FrameLayout contentFrame;
    public final TextView titleView;
    public final LinearLayout actionBar;
    public final FrameLayout progressFrame;
    public final TextView subtitleView;
    /**
     * Protected so the concrete setDraft can store the model here.
     */
    protected EventPricingModel draft;
    /**
     * Passes the local field count to ViewDataBinding and stores each view exactly as given,
     * matched by parameter position.
     */
    protected DraftLayoutBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout rootLayout, FrameLayout contentFrame, TextView titleView, LinearLayout actionBar, FrameLayout progressFrame, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.titleView = titleView;
        this.actionBar = actionBar;
        this.progressFrame = progressFrame;
        this.subtitleView = subtitleView;
    }
    /**
     * Implemented by the concrete binding, which decides how the model is stored and when views
     * refresh.
     */
    public abstract void setDraft(EventPricingModel draft);
}
