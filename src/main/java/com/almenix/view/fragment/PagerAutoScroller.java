/*
 * Touch listener on the credit wallet header. On a swipe it moves the parent fragment's view pager
 * to the next page, then asks the newly current conversion or history page to recompute its list
 * height so the pager can resize.
 */
package com.almenix.view.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.almenix.listener.SwipeTouchListener;
import com.almenix.ui.adapter.WalletPagerAdapter;

class PagerAutoScroller extends SwipeTouchListener {
    final WalletCreditFragment parent;

    PagerAutoScroller(WalletCreditFragment owner, Context context) {
        super(context);
        parent = owner;
    }

    /**
     * Finds the current page through WalletPagerAdapter; any other fragment type is left alone.
     */
    private void refreshCurrentFragment() {
        Fragment fragment = ((WalletPagerAdapter) parent.binding.mViewPager.getAdapter()).getCurrentFragment();
        if (fragment instanceof WalletCreditConversionFragment) {
            ((WalletCreditConversionFragment) fragment).updateListHeight();
        } else if (fragment instanceof WalletCreditHistoryFragment) {
            ((WalletCreditHistoryFragment) fragment).updateListHeight();
        }
    }

    @Override
    public void onSwipeRight() {
        super.onSwipeRight();
        if (parent.binding.mViewPager != null) {
            // Wraps past the last page using the pager's child count: with current item 1 and two
            // children, (1 + 1) % 2 gives page 0.
            int nextPage = (parent.binding.mViewPager.getCurrentItem() + 1) % parent.binding.mViewPager.getChildCount();
            parent.binding.mViewPager.setCurrentItem(nextPage, true);
            refreshCurrentFragment();
        }
    }

    @Override
    public void onSwipeLeft() {
        super.onSwipeLeft();
        if (parent.binding.mViewPager != null) {
            int nextPage = (parent.binding.mViewPager.getCurrentItem() + 1) % parent.binding.mViewPager.getChildCount();
            parent.binding.mViewPager.setCurrentItem(nextPage, true);
            refreshCurrentFragment();
        }
    }
}
