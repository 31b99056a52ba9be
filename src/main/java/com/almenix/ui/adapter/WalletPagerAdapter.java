package com.almenix.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.almenix.view.fragment.WalletCreditConversionFragment;
import com.almenix.view.fragment.WalletCreditHistoryFragment;

import java.util.ArrayList;

public class WalletPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Null until setPrimaryItem has run for a page.
     */
    private Fragment currentFragment;

    public WalletPagerAdapter(FragmentManager fm, ArrayList<String> titles) {
        super(fm);
        // Replaces the empty default list with the caller's list. There may be fewer titles than
        // pages, and getPageTitle falls back for those positions.
        this.titles = titles;
    }

    // Page title, falling back to the default when no title exists for the position
    @Override
    public CharSequence getPageTitle(int position) {
        if (titles.size() > position) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }

    // Remembers the page currently shown
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    // Builds the page fragment for the given position
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return WalletCreditConversionFragment.newInstance();
            case 1:
                return WalletCreditHistoryFragment.newInstance();
            // Any position past 1 gets the conversion page, the same as position 0.
            default:
                return WalletCreditConversionFragment.newInstance();
        }
    }


    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    // Number of pages
    @Override
    public int getCount() {
        return 2;
    }
}
