package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.almenix.model.PaymentAccountRequest;
import com.almenix.viewmodel.BillingDetailsViewModel;

/**
 * Copies the text of surname into the billing details' lastName whenever it changes.
 */
class SurnameAttrChanged implements InverseBindingListener {
    final PaymentDataBinding binding;
    SurnameAttrChanged(PaymentDataBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of viewModel.billingDetails.lastName
        String viewModelBillingDetailsLastName = TextViewBindingAdapter.getTextString(this.binding.surname);
        BillingDetailsViewModel viewModel = this.binding.mViewModel;
        PaymentAccountRequest viewModelBillingDetails = null;

        // If the model or its billing details are null, the edit is dropped without error.
        if (viewModel != null) {

            viewModelBillingDetails = viewModel.getBillingDetails();
            if (viewModelBillingDetails != null) {

                viewModelBillingDetails.lastName = viewModelBillingDetailsLastName;
            }
        }
    }
}
