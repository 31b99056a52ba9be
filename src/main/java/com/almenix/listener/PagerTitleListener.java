/*
 * Keeps a title label in step with a ViewPager and, once a swipe settles, asks the shown wallet or
 * history fragment to recompute its list height. The label gets the page title on each selection;
 * the height refresh runs 500 ms after the pager goes idle, posted on a Handler.
 */
package com.almenix.listener;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.almenix.ui.adapter.HistoryPagerAdapter;
import com.almenix.ui.adapter.WalletPagerAdapter;
import com.almenix.view.fragment.WalletCashHistoryFragment;
import com.almenix.view.fragment.WalletCashRequestFragment;
import com.almenix.view.fragment.WalletCreditConversionFragment;
import com.almenix.view.fragment.WalletCreditHistoryFragment;

public class PagerTitleListener extends ViewPager.SimpleOnPageChangeListener {
    private ViewPager pager;
    private TextView title;

    public PagerTitleListener(ViewPager pager, TextView title){
        this.pager = pager;
        this.title = title;
        // The constructor needs both views and a pager that already has an adapter, since it reads
        // the title of page 0 at once.
        if(this.pager!=null&&this.title!=null){
            this.title.setText(this.pager.getAdapter().getPageTitle(0));
        }
    }

    private void refreshFragment(){
        Handler handler = new Handler();
        handler.postDelayed(() ->{
            // Only the two known adapter types and their four fragment types are handled; any
            // other adapter or fragment makes the refresh do nothing.
            if(pager.getAdapter() instanceof WalletPagerAdapter){
                Fragment currentFragment = ((WalletPagerAdapter)pager.getAdapter()).getCurrentFragment();
                if(currentFragment instanceof WalletCreditConversionFragment)
                    ((WalletCreditConversionFragment)currentFragment).updateListHeight();
                else if(currentFragment instanceof WalletCreditHistoryFragment)
                    ((WalletCreditHistoryFragment)currentFragment).updateListHeight();
            }else if(pager.getAdapter() instanceof HistoryPagerAdapter){
                Fragment currentFragment = ((HistoryPagerAdapter)pager.getAdapter()).getCurrentFragment();
                if(currentFragment instanceof WalletCashRequestFragment)
                    ((WalletCashRequestFragment)currentFragment).updateListHeight();
                else if(currentFragment instanceof WalletCashHistoryFragment)
                    ((WalletCashHistoryFragment)currentFragment).updateListHeight();
            }
        }, 500);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);

        // Refreshing only at idle skips the dragging and settling states, so one swipe schedules
        // one refresh.
        if(state==ViewPager.SCROLL_STATE_IDLE){
            refreshFragment();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // String.valueOf turns a null title into the text null instead of throwing.
        String pageTitle = String.valueOf(pager.getAdapter().getPageTitle(position));
        if(!pageTitle.equals(""))
            title.setText(pageTitle);
        else
            title.setText("");
    }
}
