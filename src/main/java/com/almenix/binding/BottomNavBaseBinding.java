/*
 * Base binding for a layout with a bottom navigation bar and a frame container. It exposes both
 * views as public final fields, which the subclass constructor fills once, and declares the
 * NotificationsViewModel variable that the subclass setter keeps in mNavState.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BottomNavBaseBinding extends ViewDataBinding {

    // views
    public final com.aurelhubert.ahbottomnavigation.AHBottomNavigation bottomNavigation;

    public final android.widget.FrameLayout frameContainer;


    protected com.almenix.viewmodel.NotificationsViewModel mNavState;

    public abstract void setNavState(com.almenix.viewmodel.NotificationsViewModel NavState);

    protected BottomNavBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.aurelhubert.ahbottomnavigation.AHBottomNavigation bottomNavigation
        , android.widget.FrameLayout frameContainer
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.frameContainer = frameContainer;
    }

}
