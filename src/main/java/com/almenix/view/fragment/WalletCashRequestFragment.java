/*
 * Cash request page of the wallet pager. It binds a WalletRequestsModel to a list with a
 * CashRequestAdapter. When the model publishes its requests, the adapter gets the items and a
 * coming-soon click listener, and half a second later the page estimates its total content height
 * for the listener that WalletFragment set. API errors from the model appear as a long toast.
 */
package com.almenix.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.almenix.R;
import com.almenix.binding.RequestsBindingBase;
import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.TaggedValue;
import com.almenix.ui.adapter.CashRequestAdapter;
import com.almenix.utils.AppUtils;
import com.almenix.utils.constants.ScreenNames;
import com.almenix.viewmodel.WalletRequestsModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Observable;
import java.util.Observer;

public class WalletCashRequestFragment extends BaseFragment implements Observer{

    private WalletRequestsModel viewModel;

    private RequestsBindingBase binding;

    private HeightListener heightListener;

    /**
     * Created with the fragment, on the thread that constructs it. The same runnable instance is
     * both posted and removed, so removeCallbacks clears every pending post of it.
     */
    private final Handler heightHandler = new Handler();

    private final Runnable heightRunnable = this::updateListHeight;

    private static final String TAG = "Y";
    private FirebaseAnalytics analytics;

    private View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // inflate the layout
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_cash_request, container, false);

        View view = binding.getRoot();

        viewModel = new WalletRequestsModel();
        binding.setViewModel(viewModel);

        return view;
    }

    public static WalletCashRequestFragment newInstance() {
        WalletCashRequestFragment instance = new WalletCashRequestFragment();
        Bundle bundle = new Bundle();
        instance.setArguments(bundle);
        return instance;
    }

    private void initAnalytics() {
        analytics = AppUtils.getAnalytics(this, TAG);
    }

    public void updateListHeight() {

        // log the screen view
        AppUtils.logScreenView(requireActivity(), analytics, ScreenNames.cashScreen, ScreenNames.creditsFragmentName);

        if (heightListener != null) {

            RecyclerView.Adapter adapter = binding.mList.getAdapter();
            int itemCount = adapter.getItemCount();
            // The header estimate adds the total and balance text heights plus 150. Rows take the
            // first laid-out child's height, or 0 when no child exists yet.
            int headerHeight = binding.mTotalText.getHeight() + binding.mBalanceText.getHeight() + 150;

            int listItemHeight = 0;
            if (binding.mList.getChildAt(0) != null) {
                listItemHeight = binding.mList.getChildAt(0).getHeight();
            }

            // Example: total 50 + balance 70 + 150 = 270, 3 rows of 100 add 300, title 40 and
            // amount container 60 add 100, and the final 100 gives 770.
            int contentHeight = headerHeight + (itemCount * listItemHeight) + binding.mRequestsTitle.getHeight() + binding.mTotalAmountContainer.getHeight() + 100;
            heightListener.onHeightChanged(contentHeight);

        }
    }

    // region - lifecycle

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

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

        // setup the list
        setupRecycler(binding.mList);

        // set the binding listeners
        bindBinding(binding);

        // listen if needed
        observe(viewModel);


        // Refresh comes after setupRecycler and the subscription, so the adapter exists and the
        // list event is heard.
        viewModel.refresh();

        // return the view
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Drops any pending height update, so it cannot run against a destroyed view's binding.
        heightHandler.removeCallbacks(heightRunnable);
        super.onDestroyView();
    }

    // endregion

    // region - observer

    @Override
    public void update(Observable o, Object arg) {

        // respond to viewmodel events
        if ((o instanceof WalletRequestsModel)){

            if (arg instanceof TaggedValue) {
                // down cast the value
                TaggedValue value = (TaggedValue) arg;

                switch (value.tag) {
                    case "wallet_request_list":

                        CashRequestAdapter adapter = (CashRequestAdapter) binding.mList.getAdapter();
                        // A new ComingSoonListener, targeting this fragment, is set on each list
                        // event.
                        adapter.setListener(new ComingSoonListener(this));
                        adapter.setItems(((WalletRequestsModel) o).getRequests());

                        // The delay lets the list lay out its rows first, because updateListHeight
                        // reads the first child's height. Each event posts another run, and none
                        // is cancelled before onDestroyView.
                        heightHandler.postDelayed(heightRunnable, 500);

                        break;
                }
            }

            // Independent of the TaggedValue branch; an error argument shows its message for
            // Toast.LENGTH_LONG.
            if (arg instanceof ApiErrorHandler) {
                ApiErrorHandler error = (ApiErrorHandler) arg;
                Toast.makeText(getContext(), error.getErrorMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

    // endregion

    private void bindBinding(RequestsBindingBase binding){

    }

    private void observe(Observable viewModel){
        viewModel.addObserver(this);
    }

    private void setupRecycler(RecyclerView recyclerView) {

        recyclerView.setAdapter(new CashRequestAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
    }


    /**
     * Receives the content height a wallet page computes. Both wallet pages call it from
     * updateListHeight, and WalletFragment's PagerHeightListener implements it.
     */
    public interface HeightListener {
        void onHeightChanged(int listHeight);
    }

    public void setHeightListener(HeightListener listener) {
        heightListener = listener;
    }

}
