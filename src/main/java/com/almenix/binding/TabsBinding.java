/*
 * Abstract binding base for a tabbed screen. It exposes the app bar, a CustomViewPager, the
 * coordinator layout, the TabLayout and the binding of an included app bar layout, and it keeps
 * the ToolbarPresenter that subclasses store in setViewModel.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.almenix.utils.CustomViewPager;
import com.almenix.viewmodel.ToolbarPresenter;

public abstract class TabsBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CustomViewPager pager;
    public final CoordinatorLayout coordinatorLayout;
    public final TabLayout tabs;
    public final AppBarMainBinding appBarBinding;
    protected ToolbarPresenter vm;

    protected TabsBinding(android.databinding.DataBindingComponent component, View root, int localField,
                          AppBarLayout appBar, CustomViewPager view,
                          CoordinatorLayout layout, TabLayout tabs,
                          AppBarMainBinding binding) {
        super(component, root, localField);
        this.appBar = appBar;
        this.pager = view;
        this.coordinatorLayout = layout;
        this.tabs = tabs;

        this.appBarBinding = binding;
        // Makes the included binding a child of this one, so the included binding's rebind
        // requests are routed through this parent binding.
        setContainedBinding(this.appBarBinding);
    }

    public abstract void setViewModel(ToolbarPresenter presentationModel);
}
