/*
 * Turns swipes on the wallet header into page changes of the wallet's view pager. After each
 * change it asks the page the adapter reports as current to recompute its content height, so that
 * PagerHeightListener can resize the pager. It reaches the pager through the owning
 * WalletFragment's binding.
 */
package com.almenix.view.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.almenix.listener.SwipeTouchListener;
import com.almenix.ui.adapter.HistoryPagerAdapter;

class PagerAutoScrollTask extends SwipeTouchListener {

    final WalletFragment fragment;

    PagerAutoScrollTask(WalletFragment walletFragment, Context context) {
        super(context);
        fragment = walletFragment;
    }

    /**
     * Only the two wallet page types can report their height; any other fragment from the adapter
     * is left alone.
     */
    private void refreshCurrentPage() {

        // let the visible page report its content height
        Fragment pagerFragment = ((HistoryPagerAdapter)(fragment.binding.viewPager.getAdapter())).getCurrentFragment();
        if (pagerFragment instanceof WalletCashRequestFragment) {
            ((WalletCashRequestFragment) pagerFragment).updateListHeight();
        } else if (pagerFragment instanceof WalletCashHistoryFragment) {
            ((WalletCashHistoryFragment) pagerFragment).updateListHeight();
        }
    }

    //SWIPE RIGHT

    @Override
    public void onSwipeRight() {
        super.onSwipeRight();

        // Checks the binding's pager reference before paging.
        if (fragment.binding.viewPager != null) {

            // Wraps to the first page after the last: with 2 children and current item 1, (1 + 1)
            // % 2 = 0.
            int nextPagePosition = (fragment.binding.viewPager.getCurrentItem() + 1) % (fragment.binding.viewPager.getChildCount());
            fragment.binding.viewPager.setCurrentItem(nextPagePosition, true);

            refreshCurrentPage();
        }
    }

    //SWIPE LEFT

    @Override
    public void onSwipeLeft() {
        super.onSwipeLeft();

        if (fragment.binding.viewPager != null) {
            // both directions advance to the next page, wrapping around

            int nextPagePosition = (fragment.binding.viewPager.getCurrentItem() + 1) % (fragment.binding.viewPager.getChildCount());
            fragment.binding.viewPager.setCurrentItem(nextPagePosition, true);

            refreshCurrentPage();
        }
    }

}
