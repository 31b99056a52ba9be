/*
 * Pricing screen driven by an EventPricingModel. onCreateView creates a fresh model, binds it as
 * the layout's draft and registers this fragment as its Observer; onActivityCreated calls refresh.
 * When the model announces the list, the fragment keeps getPricings() in pricingItems and rebuilds
 * one row per item inside binding.actionBar; an edit event sends that same list back through
 * savePricings. Success is only logged, and API errors become a long toast.
 */
package com.almenix.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.almenix.R;
import com.almenix.binding.DraftLayoutBinding;
import com.almenix.binding.ToggleRowBinding;
import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.PluginInfo;
import com.almenix.model.TaggedValue;
import com.almenix.viewmodel.EventPricingModel;
import com.almenix.viewmodel2.PricingPlanViewModel;

import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class PaymentPricingFragment extends BaseFragment implements Observer {

    private DraftLayoutBinding binding;

    private EventPricingModel viewModel;

    /**
     * Starts as an immutable empty list, so an edit event before any list arrives passes an empty
     * list, not null; the field is replaced here, never modified in place.
     */
    private List<PluginInfo> pricingItems = Collections.emptyList();

    private String tag = PaymentPricingFragment.class.getSimpleName();

    /**
     * Build a new instance of the fragment
     */
    public static PaymentPricingFragment newInstance() {
        PaymentPricingFragment fragment = new PaymentPricingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateBinding(inflater, container, savedInstanceState);
        onBindingReady(binding);
        // observe runs after inflateBinding, which is what creates viewModel.
        observe(viewModel);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel.refresh();
    }

    @Override
    public void update(Observable observable, Object data) {

        // Only events from an EventPricingModel are handled; tags not listed below are ignored.
        if (observable instanceof EventPricingModel) {

            if (data instanceof TaggedValue) {

                TaggedValue value = (TaggedValue) data;
                switch (value.tag) {

                    case "payment_pricing_list":

                        // The list is read back from the model rather than carried in the event,
                        // and the rows are then rebuilt from it.
                        pricingItems = ((EventPricingModel) observable).getPricings();
                        populatePricing(binding.actionBar);

                        break;

                    // The list saved is the one the rows were last built from.
                    case "payment_pricing_edit":

                        ((EventPricingModel) observable).savePricings(pricingItems);

                        break;

                    case "success":

                        Log.d(tag, "Pricing updated");

                        break;

                }

            }

            if (data instanceof ApiErrorHandler) {

                ApiErrorHandler value = (ApiErrorHandler) data;

                Toast.makeText(getContext(), value.getMessage(), Toast.LENGTH_LONG).show();

            }

        }

    }

    @SuppressWarnings("deprecation")
    private View inflateBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /**
         * Inflate the UI with DataBitding
         */
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_payment_pricing,
                container,
                false);

        View view = binding.getRoot();

        viewModel = new EventPricingModel();

        binding.setDraft(viewModel);
        return view;
    }

    /**
     * Do onBindingReady
     */
    private void onBindingReady(DraftLayoutBinding binding) {

    }

    /**
     * Observe the view model in order to make listen changes
     */
    private void observe(Observable observable) {
        observable.addObserver(this);
    }

    /**
     * Fill the container with one row per pricing item
     */
    private void populatePricing(LinearLayout pricingRows) {

        // Clearing first makes a repeated list event replace the rows instead of adding
        // duplicates.
        pricingRows.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();

        for (PluginInfo value : pricingItems) {

            // Inflated against pricingRows for its layout parameters but not attached, since
            // addView below attaches it; each row gets a PricingPlanViewModel holding its item and
            // its own binding.
            ToggleRowBinding item = DataBindingUtil.inflate(inflater,
                    R.layout.list_item_payment_pricing,
                    pricingRows,
                    false);

            item.setItemModel(new PricingPlanViewModel(value, item));
            // Each row is appended, so rows keep the order of the stored list.
            pricingRows.addView(item.getRoot());

        }

    }

}
