/*
 * Tutorial page listener. It shows an element bound to the presenter only while the scrolled
 * position is page 3. On each page selection it tints the status bar with the color resource
 * stored in that page fragment's arguments.
 */
package com.almenix.view.activity;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class TutorialPageChangeListener implements ViewPager.OnPageChangeListener {

    final TutorialActivity activity;

    TutorialPageChangeListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The position is the leftmost page on screen. The element therefore stays visible while
        // swiping from page 3 toward page 4, but stays hidden while swiping from page 2 into page
        // 3 until that page settles.
        int visibility = position == 3 ? View.VISIBLE : View.GONE;
        activity.pageViewModel.setVisibility(visibility);
    }

    @Override
    public void onPageSelected(int position) {
        int colorFrom = activity.getResources().getColor(activity.pagerAdapter.getItem(position).getArguments().getInt("color"));
        // A resolved color of 0 skips tinting. Setting the status bar color needs API 21 or later.
        if (colorFrom != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorFrom);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
