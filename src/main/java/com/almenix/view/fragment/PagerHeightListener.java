/*
 * Resizes the wallet view pager to the height a page reports, but never below the pager's first
 * measured height.
 */
package com.almenix.view.fragment;

import android.view.ViewGroup;

class PagerHeightListener implements WalletCashRequestFragment.HeightListener {

    final WalletFragment fragment;

    PagerHeightListener(WalletFragment walletFragment) {
        fragment = walletFragment;
    }

    @Override
    public void onHeightChanged(int newHeight) {

        // -1 means not yet measured, so the first callback records the pager's current height as
        // the baseline.
        if (fragment.pagerHeight == -1) {
            fragment.pagerHeight = fragment.binding.viewPager.getHeight();
        }

        ViewGroup.LayoutParams params = fragment.binding.viewPager.getLayoutParams();
        int gap = fragment.pagerHeight - newHeight;

        // With a 600 baseline, 750 gives a gap of -150 and a height of 750, while 500 gives a gap
        // of 100 and the height stays 600.
        if (gap < 0) {
            params.height = fragment.pagerHeight + (newHeight - fragment.pagerHeight);
        } else {
            params.height = fragment.pagerHeight;
        }
        fragment.binding.viewPager.setLayoutParams(params);
    }
}
