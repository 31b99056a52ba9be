/*
 * Resizes the credit wallet's view pager when a child page reports its content height. The pager's
 * height, captured on the first report, serves as the reference for every later report.
 */
package com.almenix.view.fragment;

import android.view.ViewGroup;

class PagerHeightAdjuster implements WalletCreditConversionFragment.HeightListener {

    final WalletCreditFragment owner;

    PagerHeightAdjuster(WalletCreditFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onHeightChanged(int newHeight) {
        if (owner.cachedHeight == -1) {
            owner.cachedHeight = owner.binding.mViewPager.getHeight();
        }

        ViewGroup.LayoutParams params = owner.binding.mViewPager.getLayoutParams();

        // Because cachedHeight + diff equals the reported height, the pager takes the reported
        // height when it is above cachedHeight - 60 and keeps cachedHeight otherwise. With a
        // cached 1000, a report of 950 sets 950 and a report of 900 sets 1000.
        if(owner.cachedHeight - newHeight - 60 < 0) {
            int diff = newHeight - owner.cachedHeight;
            params.height = owner.cachedHeight + diff;
        } else {
            params.height = owner.cachedHeight;
        }

        owner.binding.mViewPager.setLayoutParams(params);
    }
}
