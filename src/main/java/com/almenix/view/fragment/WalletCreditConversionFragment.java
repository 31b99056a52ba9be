/*
 * Shows the credit conversion packages in a non-scrolling list as one page of the credit wallet
 * pager, and reports the list's total height so the pager can resize. At view creation it builds
 * the binding and view model, registers as the model's observer, sets up the list and asks the
 * model to refresh. The model then notifies with tagged values that fill the list, open a value
 * picker or log an analytics event. After new items arrive, a delayed task measures the list and
 * passes the height to the listener that the parent set.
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

import com.almenix.R;
import com.almenix.binding.TermsBindingBase;
import com.almenix.model.CreditPackage;
import com.almenix.model.TaggedValue;
import com.almenix.ui.adapter.CreditConversionAdapter;
import com.almenix.utils.AppUtils;
import com.almenix.utils.Dialogs;
import com.almenix.utils.constants.ScreenNames;
import com.almenix.viewmodel.WalletCreditPickerViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class WalletCreditConversionFragment extends BaseFragment implements Observer {

    private static final String TAG = "aa";
    private TermsBindingBase binding;
    /**
     * Null until the parent calls setHeightListener; while it is null, updateListHeight only logs
     * the screen view.
     */
    private HeightListener heightListener = null;
    WalletCreditPickerViewModel viewModel;

    /**
     * Created with the looper of the thread that constructs the fragment. It is kept as a field
     * together with the runnable so onDestroyView can cancel the exact pending task that update
     * posted.
     */
    private final Handler heightHandler = new Handler();

    private final Runnable heightRunnable = this::updateListHeight;

    private FirebaseAnalytics analytics;

    public WalletCreditConversionFragment() {
    }

    public static WalletCreditConversionFragment newInstance() {
        WalletCreditConversionFragment fragment = new WalletCreditConversionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initAnalytics() {
        analytics = AppUtils.getAnalytics(this,TAG);
    }

    /**
     * Called by the header swipe listener when this page becomes current, and by the delayed task
     * after the list is filled, so both paths log a screen view. Height is the first row's height
     * times the item count, plus the container and footer heights. For example, rows of 200 with 5
     * items, a 120 container and an 80 footer give 1000 + 120 + 80 = 1200. Every row is assumed to
     * be as tall as the first.
     */
    public void updateListHeight() {
        AppUtils.logScreenView(requireActivity(), analytics, ScreenNames.creditsScreen, ScreenNames.paymentsFragmentName);
        if (heightListener != null) {
            // The adapter is installed in onCreateView, so this depends on the view already
            // existing.
            int itemCount = binding.mList.getAdapter().getItemCount();

            // Without a laid out row, fall back to a row height chosen by screen density
            int rowHeightRaw = binding.mList.getChildAt(0) != null ? binding.mList.getChildAt(0).getHeight() : fallbackRowHeight();

            int totalHeight = rowHeightRaw * itemCount;
            totalHeight += binding.mListContainer.getHeight();
            totalHeight += binding.mFooter.getHeight();
            heightListener.onHeightChanged(totalHeight);
        }
    }

    /**
     * Density buckets: up to 1.5 gives 150, up to 3 gives 250, and anything higher gives 300. For
     * example, density 2.0 falls in the middle bucket and gives 250.
     */
    private int fallbackRowHeight() {
        int rowHeight;
        if (getResources().getDisplayMetrics().density <= 1.5) {
            rowHeight = 150;
        } else if (getResources().getDisplayMetrics().density <= 3) {
            rowHeight = 250;
        } else {
            rowHeight = 300;
        }
        return rowHeight;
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
     * Order matters: inflateView creates the view model that observe registers on, and the adapter
     * has to be installed before refresh can trigger the list update that casts it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateView(inflater, container, savedInstanceState);
        bindBinding(binding);
        observe(viewModel);
        setupRecyclerView(binding.mList);

        viewModel.refresh();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        heightHandler.removeCallbacks(heightRunnable);
        super.onDestroyView();
    }

    /**
     * Handles only TaggedValue arguments from the picker view model; unknown tags fall through
     * with no effect.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof WalletCreditPickerViewModel) {
            if (arg instanceof TaggedValue) {

                TaggedValue tv = (TaggedValue) arg;
                String tag = tv.tag;
                switch (tag) {
                    // Replaces the adapter's items with the model's current conversions and then
                    // schedules the height measurement.
                    case "wallet_credit_conversion_list":
                        List<CreditPackage> pack = ((WalletCreditPickerViewModel) o).getConversions();
                        ((CreditConversionAdapter) binding.mList.getAdapter()).setItems(pack);
                        // The 500 ms delay lets the list lay out its new rows, so getChildAt(0)
                        // can return a measured row instead of the density fallback. The view's
                        // destruction cancels it.
                        heightHandler.postDelayed(heightRunnable, 500);
                        break;
                    // Passes the tagged value on as the list of packages to offer.
                    case "navigation_wallet_credit_picker":
                        showConversionPicker(tv.value);
                        break;
                    case "analytics_log_action":
                        AppUtils.logEvent(this.analytics, TAG, "conversione_crediti");
                        break;
                }
            }
        }
    }

    private View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_credit_conversion, container, false);
        View rootView = binding.getRoot();

        viewModel = new WalletCreditPickerViewModel(getContext(), getActivity());
        binding.setViewModel(viewModel);
        return rootView;
    }

    private void setupRecyclerView(RecyclerView list) {
        list.setAdapter(new CreditConversionAdapter());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setNestedScrollingEnabled(false);
    }

    private void bindBinding(TermsBindingBase binding) {
    }

    private void observe(Observable observable) {
        observable.addObserver(this);
    }

    /**
     * Builds one option per package, in list order, showing its credit amount as text. The value
     * is cast to a list of CreditPackage unchecked, so any other element type fails with
     * ClassCastException during the loop. The picked option goes to an AmountInputListener bound
     * to this fragment.
     */
    private void showConversionPicker(Object value) {
        List<CreditPackage> conversions = (List<CreditPackage>) value;
        String[] options = new String[conversions.size()];
        int i = 0;
        for (CreditPackage pack : conversions) {
            options[i] = String.valueOf(pack.credits);
            i++;
        }
        new Dialogs().showValuePickerWithCallback(getContext(), getActivity(), getResources().getString(R.string.wallet_credits_picker_conversion), options, new AmountInputListener(this));
    }

    /**
     * Called from WalletCreditFragment.onAttachFragment with the pager-resizing listener.
     */
    public void setHeightListener(HeightListener listener) {
        this.heightListener = listener;
    }

    public interface HeightListener {
        void onHeightChanged(int height);
    }
}
