/*
 * Enables, dims or hides tabs by treating the TabLayout's first child as the strip that holds one
 * view per tab. Each public method gets that strip from getTabStrip and does nothing when it
 * returns null.
 */
package com.almenix.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

public class TabLayoutUtils {

    /**
     * Changes only the child at tabPosition, and an out-of-range position changes nothing. Alpha
     * is left as it is, and the tab is forced visible.
     */
    public static void setTabEnabled(TabLayout tabLayout, int tabPosition, Boolean enabled) {
        ViewGroup tabStrip = getTabStrip(tabLayout);

        if (tabStrip != null) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (i == tabPosition) {
                    View tabView = tabStrip.getChildAt(i);
                    if (tabView != null) {
                        tabView.setEnabled(enabled);
                        tabView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Disabled tabs are dimmed to alpha 0.52 and every tab stays visible.
     */
    public static void setTabsEnabled(TabLayout tabLayout, Boolean enabled) {
        ViewGroup tabStrip = getTabStrip(tabLayout);

        if (tabStrip != null) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    if (tabView != null) {
                        tabView.setEnabled(enabled);
                        tabView.setAlpha((enabled) ? 1.0f : 0.52f);
                        tabView.setVisibility(View.VISIBLE);
                    }
            }
        }
    }

    /**
     * An enabled tab is visible at full alpha. A disabled tab stays visible and dimmed when
     * invisible is true, and is GONE when it is false. A null Boolean argument throws on unboxing.
     */
    public static void setTabsEnabledWithVisibility(TabLayout tabLayout, Boolean enabled, Boolean invisible) {
        ViewGroup tabStrip = getTabStrip(tabLayout);

        if (tabStrip != null) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    if (tabView != null) {
                        tabView.setEnabled(enabled);
                        tabView.setAlpha((enabled) ? 1.0f : 0.52f);
                        tabView.setVisibility((enabled || invisible) ? View.VISIBLE : View.GONE);
                    }
            }
        }
    }

    /**
     * Returns null when the layout is null or empty, or when its first child is not a ViewGroup.
     */
    private static ViewGroup getTabStrip(TabLayout tabLayout) {
        ViewGroup tabStrip;

        if (tabLayout != null && tabLayout.getChildCount() > 0) {
            View tabs = tabLayout.getChildAt(0);
            if (tabs != null && tabs instanceof ViewGroup) {
                tabStrip = (ViewGroup) tabs;
            } else {
                return null;
            }
        } else {
            return null;
        }
        return tabStrip;
    }

}
