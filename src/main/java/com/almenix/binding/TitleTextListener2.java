/*
 * Each onChange copies the currency view's text into the name of the currency object inside the
 * billing details of the binding's mViewModel. It walks the view model, the billing details and
 * the currency on every call.
 */
package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.almenix.model.Currency;
import com.almenix.model.PaymentAccountRequest;
import com.almenix.viewmodel.BillingDetailsViewModel;

/**
 * Copies the text of currency into the billing details' currency name whenever it
 * changes.
 */
class TitleTextListener2 implements InverseBindingListener {
    final PaymentDataBinding binding;
    TitleTextListener2(PaymentDataBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of viewModel.billingDetails.currency.name
        String viewModelBillingDetailsCurrencyName = TextViewBindingAdapter.getTextString(this.binding.currency);
        BillingDetailsViewModel viewModel = this.binding.mViewModel;
        PaymentAccountRequest viewModelBillingDetails = null;
        Currency viewModelBillingDetailsCurrency = null;

        // A null at any step drops the text. No billing details or currency object is created, so
        // the name is updated only on a currency that is already present.
        if (viewModel != null) {

            viewModelBillingDetails = viewModel.getBillingDetails();
            if (viewModelBillingDetails != null) {

                viewModelBillingDetailsCurrency = viewModelBillingDetails.currency;
                if (viewModelBillingDetailsCurrency != null) {

                    viewModelBillingDetailsCurrency.name = viewModelBillingDetailsCurrencyName;
                }
            }
        }
    }
}
