/*
 * Holds the header pager layout's views as public final fields fixed at construction, plus a
 * PlaceholderViewModel reference that a subclass sets through setViewModel. The local field count
 * passed up to ViewDataBinding bounds how many observable slots a subclass can register.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.almenix.viewmodel.PlaceholderViewModel;

import me.relex.circleindicator.CircleIndicator;

public abstract class HeaderPagerBindingBase extends ViewDataBinding {

    public final CoordinatorLayout mRoot;

    public final FrameLayout mHeaderLayout;

    public final TextView mHeaderTitle;

    public final CircleIndicator mIndicator;

    public final ViewPager mViewPager;

    /**
     * Written only by the subclass's setViewModel, and null until then.
     */
    protected PlaceholderViewModel mHeaderPager;

    protected HeaderPagerBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, CoordinatorLayout root3, FrameLayout headerLayout, TextView headerTitle, CircleIndicator indicator, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.mRoot = root3;
        this.mHeaderLayout = headerLayout;
        this.mHeaderTitle = headerTitle;
        this.mIndicator = indicator;
        this.mViewPager = viewPager;
    }

    public abstract void setViewModel(PlaceholderViewModel viewModel);
}
