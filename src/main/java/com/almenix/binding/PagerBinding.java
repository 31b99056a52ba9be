/*
 * Abstract base for a paged screen. It holds a CoordinatorLayout root, a FrameLayout header, a
 * header TextView, a CircleIndicator and a ViewPager, plus a protected DefaultAccountModel.
 * PagerHeaderBinding passes in the views it finds by id and implements setViewModel.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.almenix.viewmodel.DefaultAccountModel;

import me.relex.circleindicator.CircleIndicator;

public abstract class PagerBinding extends ViewDataBinding {
    public final CoordinatorLayout rootLayout;
    public final FrameLayout headerFrame;
    public final TextView headerTitle;
    public final CircleIndicator indicator;
    public final ViewPager viewPager;
    protected DefaultAccountModel viewModel;
    
    protected PagerBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout rootLayout
        , FrameLayout headerFrame
        , TextView headerTitle
        , CircleIndicator indicator
        , ViewPager viewPager
        ) {
        // Constructor parameters run rootLayout, headerFrame, headerTitle, indicator, viewPager; a
        // subclass must pass its views in that order.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.headerFrame = headerFrame;
        this.headerTitle = headerTitle;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }
    public abstract void setViewModel(DefaultAccountModel viewModel);
}
