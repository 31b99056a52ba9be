/*
 * Each onChange copies the birthPlace view's current text into the birthPlace of the billing
 * details held by the binding's mViewModel. The model is read afresh on every call, so a model
 * bound later is still reached.
 */
package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.almenix.model.PaymentAccountRequest;
import com.almenix.viewmodel.BillingDetailsViewModel;

/**
 * Copies the text of birthPlace into the billing details' birthPlace whenever it changes.
 */
class TitleLabelListener implements InverseBindingListener {
    final PaymentDataBinding binding;
    TitleLabelListener(PaymentDataBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of viewModel.billingDetails.birthPlace
        String viewModelBillingDetailsBirthPlace = TextViewBindingAdapter.getTextString(this.binding.birthPlace);
        BillingDetailsViewModel viewModel = this.binding.mViewModel;
        PaymentAccountRequest viewModelBillingDetails = null;

        // If the view model or its billing details is null, the edit is dropped and nothing is
        // created to hold it.
        if (viewModel != null) {

            viewModelBillingDetails = viewModel.getBillingDetails();
            if (viewModelBillingDetails != null) {

                viewModelBillingDetails.birthPlace = viewModelBillingDetailsBirthPlace;
            }
        }
    }
}
