/*
 * Bottom navigation listener that forwards tabs 0, 1 and 2 to the same index on the activity's
 * navigator. Every selection returns true, so the bar accepts it; this includes reselection and
 * any other position, which switches nothing.
 */
package com.almenix.view.activity;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

class MainNavigationListener implements AHBottomNavigation.OnTabSelectedListener {

    final MainActivity activity;

    MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        switch (position) {
            case 0:
                activity.navigator.switchTab(0);
                return true;
            case 1:
                activity.navigator.switchTab(1);
                return true;
            case 2:
                activity.navigator.switchTab(2);
                return true;
            default:
                return true;
        }
    }
}
