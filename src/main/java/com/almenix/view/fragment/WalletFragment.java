/*
 * Wallet screen that hosts a view pager whose pages are child fragments. The constructor builds
 * the header swipe handler and the pager height listener. onAttachFragment passes that listener to
 * each attaching wallet page, so their height reports reach PagerHeightListener, which resizes
 * binding.viewPager using pagerHeight as its baseline.
 */
package com.almenix.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.almenix.R;
import com.almenix.binding.PagerBinding;
import com.almenix.listener.PagerTitleListener;
import com.almenix.listener.SwipeTouchListener;
import com.almenix.model.TaggedValue;
import com.almenix.ui.adapter.HistoryPagerAdapter;
import com.almenix.utils.constants.TabTitles;
import com.almenix.viewmodel.DefaultAccountModel;

import java.util.Observable;
import java.util.Observer;

public class WalletFragment extends BaseFragment implements Observer {

    private DefaultAccountModel viewModel;

    /**
     * Package-visible; PagerAutoScrollTask and PagerHeightListener reach the pager through it.
     */
    PagerBinding binding;

    private String tag = WalletFragment.class.getSimpleName();


    /**
     * Stays -1 until PagerHeightListener's first callback stores the pager's height as the minimum
     * it keeps.
     */
    int pagerHeight = -1;

    SwipeTouchListener autoScrollTask;
    WalletCashRequestFragment.HeightListener heightListener;

    public WalletFragment(){
        // Both helpers are created before any child can attach, so onAttachFragment always has a
        // listener to pass on.
        autoScrollTask = new PagerAutoScrollTask(this, getContext());
        heightListener = new PagerHeightListener(this);
    }

    public static WalletFragment newInstance() {
        WalletFragment instance = new WalletFragment();
        Bundle bundle = new Bundle();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Child fragments that are neither wallet page type get no listener.
        if (childFragment instanceof WalletCashRequestFragment) {
            ((WalletCashRequestFragment) childFragment).setHeightListener(heightListener);
        } else if (childFragment instanceof WalletCashHistoryFragment) {
            ((WalletCashHistoryFragment) childFragment).setHeightListener(heightListener);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // init ui
        View view = initView(inflater, container, savedInstanceState);

        // set the binding listeners
        bindBinding(binding);

        // listen if needed
        observe(viewModel);

        // return the view
        return view;
    }

    @Override
    public void update(Observable o, Object arg) {

        // respond to viewmodel events
        if ((o instanceof DefaultAccountModel) && (arg instanceof TaggedValue)) {

            // down cast the value
            TaggedValue value = (TaggedValue) arg;


        }

    }

    private View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // inflate the layout
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_cash, container, false);

        View view = binding.getRoot();

        viewModel = new DefaultAccountModel();
        binding.setViewModel(viewModel);

        // The adapter uses the child fragment manager, which is why its pages arrive in
        // onAttachFragment.
        binding.viewPager.setAdapter(new HistoryPagerAdapter(getChildFragmentManager(), TabTitles.paymentsTabTitles));
        binding.indicator.setViewPager(binding.viewPager);

        binding.viewPager.addOnPageChangeListener(new PagerTitleListener(binding.viewPager, binding.headerTitle));

        // Only the header frame feeds its touches to PagerAutoScrollTask.
        binding.headerFrame.setOnTouchListener(autoScrollTask);

        return view;
    }

    private void bindBinding(PagerBinding binding){


    }

    private void observe(Observable viewModel){

        viewModel.addObserver(this);
    }


}
