/*
 * Shows the credit history in a non-scrolling list as one page of the credit wallet pager, and
 * reports an estimated list height to the parent's listener. onCreateView builds the binding and
 * view model, observes the model, sets up the list and starts loading the history. When the model
 * notifies with the history tag, the adapter receives the model's entries. The height is reported
 * when updateListHeight is called, which the header swipe listener does.
 */
package com.almenix.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.almenix.R;
import com.almenix.binding.CreditHistoryBinding;
import com.almenix.model.TaggedValue;
import com.almenix.ui.adapter.CreditHistoryAdapter;
import com.almenix.utils.AppUtils;
import com.almenix.utils.constants.ScreenNames;
import com.almenix.viewmodel.CreditsHistoryViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Observable;
import java.util.Observer;

public class WalletCreditHistoryFragment extends BaseFragment implements Observer {

    private CreditHistoryBinding binding;
    /**
     * Set by the parent on attachment; while it is null, updateListHeight only logs the screen
     * view.
     */
    private WalletCreditConversionFragment.HeightListener heightListener;

    private static final String TAG = "ea";
    private CreditsHistoryViewModel historyModel;
    private FirebaseAnalytics analytics;

    public WalletCreditHistoryFragment() {

    }

    private View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_credit_history, container, false);
        View rootView = binding.getRoot();
        historyModel = new CreditsHistoryViewModel();
        binding.setViewModel(historyModel);
        return rootView;
    }

    public static WalletCreditHistoryFragment newInstance() {
        WalletCreditHistoryFragment fragment = new WalletCreditHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Runs in onCreate, before any updateListHeight call uses it to log a screen view.
     */
    private void initAnalytics() {
        this.analytics = AppUtils.getAnalytics(this, TAG);
    }

    /**
     * Height is the first row's height times the item count, plus 100. For example, rows of 150
     * with 6 items give 900 + 100 = 1000. With no laid-out row the row height is 0, so the report
     * is just 100, unlike the conversion page, which falls back to a row height based on screen
     * density.
     */
    public void updateListHeight() {
        AppUtils.logScreenView(requireActivity(), analytics, ScreenNames.creditsHistoryScreen, ScreenNames.paymentsFragmentName);
        if (heightListener != null) {
            RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
            int itemCount =  adapter.getItemCount();
            int defaultSize = 0;
            int rowHeight = binding.recyclerView.getChildAt(0) != null ? binding.recyclerView.getChildAt(0).getHeight() : defaultSize;

            int totalHeight = rowHeight;
            totalHeight = (totalHeight * itemCount) + 100;

            heightListener.onHeightChanged(totalHeight);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAnalytics();
    }

    /**
     * The adapter is installed before loading starts, so a model notice finds the adapter that
     * update casts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateView(inflater, container, savedInstanceState);
        bindBinding(binding);
        observe(historyModel);
        setupRecyclerView(binding.recyclerView);

        historyModel.loadCreditsHistory();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Handles only the history list tag; other tags and non-TaggedValue arguments are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof CreditsHistoryViewModel) {
            if (arg instanceof TaggedValue) {
                TaggedValue tv = (TaggedValue) arg;
                String tag = tv.tag;
                switch (tag) {
                    case "wallet_credit_history_list":
                        ((CreditHistoryAdapter) binding.recyclerView.getAdapter()).setItems(((CreditsHistoryViewModel) o).getCreditHistory());
                        break;
                }
            }
        }
    }

    private void observe(Observable observable) {
        observable.addObserver(this);
    }

    private void setupRecyclerView(RecyclerView list) {
        list.setAdapter(new CreditHistoryAdapter());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setNestedScrollingEnabled(false);
    }

    private void bindBinding(CreditHistoryBinding binding) {
    }

    /**
     * Called from WalletCreditFragment.onAttachFragment with the shared pager-resizing listener.
     */
    public void setHeightListener(WalletCreditConversionFragment.HeightListener listener) {
        this.heightListener = listener;
    }
}
