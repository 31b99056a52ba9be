/*
 * Holds the intro pager layout's views as public final fields assigned once in the constructor,
 * plus the NavigationPresenter a subclass stores through setPageViewModel. mCloseButton is the
 * view whose visibility and click listener the subclass updates.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.almenix.viewmodel.NavigationPresenter;

import me.relex.circleindicator.CircleIndicator;

public abstract class IntroPagerBindingBase extends ViewDataBinding {

    public final LinearLayout mRoot;

    public final CoordinatorLayout mLayout;

    public final CircleIndicator mIndicator;

    public final Button mCloseButton;

    public final ViewPager mViewPager;

    /**
     * Set only through setPageViewModel. While it is null, clicks are no-ops and the close button
     * gets visibility 0.
     */
    protected NavigationPresenter mIntroPager;

    protected IntroPagerBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout root3, CoordinatorLayout layout, CircleIndicator indicator, Button closeButton, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.mRoot = root3;
        this.mLayout = layout;
        this.mIndicator = indicator;
        this.mCloseButton = closeButton;
        this.mViewPager = viewPager;
    }

    public abstract void setPageViewModel(NavigationPresenter viewModel);
}
