/*
 * Cash history page of the wallet pager. It creates a WalletHistoryModel and a list bound to it,
 * and fills the CashHistoryAdapter when the model announces its history. On request it estimates
 * the page's total content height for the parent's height listener, logging a screen view each
 * time. WalletFragment supplies that listener through setHeightListener when this fragment
 * attaches.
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
import com.almenix.binding.ListBinding;
import com.almenix.model.TaggedValue;
import com.almenix.ui.adapter.CashHistoryAdapter;
import com.almenix.utils.AppUtils;
import com.almenix.utils.constants.ScreenNames;
import com.almenix.viewmodel.WalletHistoryModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Observable;
import java.util.Observer;

public class WalletCashHistoryFragment extends BaseFragment implements Observer {


    private WalletHistoryModel viewModel;

    private ListBinding binding;

    /**
     * Set by WalletFragment from onAttachFragment; while it is null, updateListHeight only logs
     * the screen view.
     */
    private WalletCashRequestFragment.HeightListener heightListener;

    private static final String TAG = "V";

    private FirebaseAnalytics analytics;

    private View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // inflate the layout
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_cash_history, container, false);

        View view = binding.getRoot();

        viewModel = new WalletHistoryModel();
        binding.setViewModel(viewModel);


        return view;
    }

    public static WalletCashHistoryFragment newInstance() {
        WalletCashHistoryFragment instance = new WalletCashHistoryFragment();
        Bundle bundle = new Bundle();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Runs from onCreate, before the view and any height update exist.
     */
    private void initAnalytics() {
        analytics = AppUtils.getAnalytics(this, TAG);
    }

    public void updateListHeight() {

        // log the screen view
        AppUtils.logScreenView(requireActivity(), analytics, ScreenNames.cashHistoryScreen, ScreenNames.creditsFragmentName);

        if (heightListener != null) {

            RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
            int itemCount = adapter.getItemCount();
            // The height is estimated, not measured: the header is the subtitle and title heights
            // plus 150, and every row is assumed to match the first laid-out child.
            int headerHeight = binding.subtitleView.getHeight() + binding.titleView.getHeight() + 150;

            int listItemHeight = 0;
            // When no child is laid out yet, rows count as 0 height and only the header and
            // padding remain.
            if (binding.recyclerView.getChildAt(0) != null) {
                listItemHeight = binding.recyclerView.getChildAt(0).getHeight();
            }

            // Example: a title of 60 and a subtitle of 40 give a 250 header, 5 rows of 80 add 400,
            // and the extra 100 gives 750.
            int contentHeight = headerHeight + (itemCount * listItemHeight) + 100;
            heightListener.onHeightChanged(contentHeight);

        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // region -life cycle

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initAnalytics();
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


        // setup recycler
        setupRecycler(binding.recyclerView);

        // Refresh runs after setupRecycler, so a history event sent at once already finds the
        // CashHistoryAdapter in place.
        viewModel.refresh();

        // return the view
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first, which follows the refresh from onCreateView.
        viewModel.clearHistory();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    // endregion

    // region - observer

    @Override
    public void update(Observable o, Object arg) {

        // respond to viewmodel events
        if ((o instanceof WalletHistoryModel) && (arg instanceof TaggedValue)) {

            // down cast the value
            TaggedValue value = (TaggedValue) arg;

            switch (value.tag) {
                case "wallet_cash_history_list":
                    // The cast relies on setupRecycler having installed a CashHistoryAdapter; the
                    // model's current history replaces the adapter's items.
                    CashHistoryAdapter adapter = (CashHistoryAdapter) binding.recyclerView.getAdapter();
                    adapter.setItems(((WalletHistoryModel)o).getHistory());

                    break;
            }
        }

    }

    // endregion

    private void bindBinding(ListBinding binding){


    }

    private void observe(Observable viewModel){
        viewModel.addObserver(this);

    }

    private void setupRecycler(RecyclerView recyclerView) {

        recyclerView.setAdapter(new CashHistoryAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
    }


    /**
     * Takes the listener that receives the estimated content height; passing null turns the height
     * report off.
     */
    public void setHeightListener(WalletCashRequestFragment.HeightListener listener) {
        heightListener = listener;
    }
}
