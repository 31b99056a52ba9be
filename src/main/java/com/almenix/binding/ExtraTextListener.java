/*
 * Each onChange reads the gender view's current text and stores it in birthSex of the billing
 * details held by the binding's view model. The view model is looked up anew on every call.
 */
package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.almenix.model.PaymentAccountRequest;
import com.almenix.viewmodel.BillingDetailsViewModel;

/**
 * Copies the text of gender into the billing details' birthSex field whenever it changes.
 */
class ExtraTextListener implements InverseBindingListener {
    final PaymentDataBinding binding;
    ExtraTextListener(PaymentDataBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of viewModel.billingDetails.birthSex
        String viewModelBillingDetailsBirthSex = TextViewBindingAdapter.getTextString(this.binding.gender);
        BillingDetailsViewModel viewModel = this.binding.mViewModel;
        PaymentAccountRequest viewModelBillingDetails = null;

        // If the view model or its billing details is null, the text is dropped; no object is
        // created to hold it.
        if (viewModel != null) {

            viewModelBillingDetails = viewModel.getBillingDetails();
            if (viewModelBillingDetails != null) {

                viewModelBillingDetails.birthSex = viewModelBillingDetailsBirthSex;
            }
        }
    }
}
