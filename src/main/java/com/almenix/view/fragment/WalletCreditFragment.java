/*
 * Hosts the credits section of the wallet. It shows a view pager of child pages with a page
 * indicator, keeps a header title in step with the current page, and uses the header to advance
 * pages on a swipe. As each conversion or history child attaches, it receives a shared height
 * listener that resizes the pager to that child's list; cachedHeight is state shared with that
 * listener. The placeholder view model is observed, but update takes no action on its notices.
 */
package com.almenix.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.almenix.R;
import com.almenix.binding.HeaderPagerBindingBase;
import com.almenix.model.TaggedValue;
import com.almenix.listener.PagerTitleListener;
import com.almenix.listener.SwipeTouchListener;
import com.almenix.ui.adapter.WalletPagerAdapter;
import com.almenix.utils.constants.TabTitles;
import com.almenix.viewmodel.PlaceholderViewModel;

import java.util.Observable;
import java.util.Observer;

public class WalletCreditFragment extends BaseFragment implements Observer {

    HeaderPagerBindingBase binding;

    private String TAG = WalletCreditFragment.class.getSimpleName();
    private PlaceholderViewModel pagerModel;
    /**
     * Pager height captured by PagerHeightAdjuster on the first report; -1 means not yet captured.
     * Because it lives here, one value serves reports from both child pages.
     */
    int cachedHeight = -1;

    /**
     * Built when the fragment object is constructed, then installed as the header's touch listener
     * in inflateView.
     */
    SwipeTouchListener scrollTask = new PagerAutoScroller(this, getContext());
    /**
     * A single instance shared by both child page types, so both resize the same pager against the
     * same cachedHeight.
     */
    WalletCreditConversionFragment.HeightListener heightListener = new PagerHeightAdjuster(this);


    public WalletCreditFragment() {
    }

    public static WalletCreditFragment newInstance() {
        WalletCreditFragment fragment = new WalletCreditFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Gives the height listener to each child page as the child fragment manager attaches it.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof WalletCreditConversionFragment) {
            WalletCreditConversionFragment fragment = (WalletCreditConversionFragment) childFragment;
            fragment.setHeightListener(heightListener);
        } else if (childFragment instanceof WalletCreditHistoryFragment) {
            WalletCreditHistoryFragment fragment = (WalletCreditHistoryFragment) childFragment;
            fragment.setHeightListener(heightListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateView(inflater, container, savedInstanceState);
        bindBinding(binding);
        observe(pagerModel);
        return rootView;
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof PlaceholderViewModel) {
            if (o instanceof TaggedValue) {
                TaggedValue tv = (TaggedValue) o;
            }
        }
    }

    private View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_credit, container, false);
        View rootView = binding.getRoot();
        pagerModel = new PlaceholderViewModel();
        binding.setViewModel(pagerModel);


        // The adapter uses the child fragment manager, which is what routes the pages through
        // onAttachFragment.
        binding.mViewPager.setAdapter(new WalletPagerAdapter(getChildFragmentManager(), TabTitles.creditsTabTitles));
        binding.mIndicator.setViewPager(binding.mViewPager);
        binding.mViewPager.addOnPageChangeListener(new PagerTitleListener(binding.mViewPager, binding.mHeaderTitle));
        binding.mHeaderLayout.setOnTouchListener(scrollTask);
        return rootView;
    }

    private void bindBinding(HeaderPagerBindingBase binding) {

    }

    private void observe(Observable observable) {
        observable.addObserver(this);
    }
}
