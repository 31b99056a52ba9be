/*
 * Each onChange reads the paymentMethod view's current text and assigns it to the label of the
 * payment method held by the binding's view model. The model is read anew on every call, so a
 * model bound after this listener was made is still reached.
 */
package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.almenix.model.BankAccountOption;
import com.almenix.viewmodel.BillingDetailsViewModel;

/**
 * Copies the text of paymentMethod into the payment method's label whenever it changes.
 */
class DescriptionTextListener2 implements InverseBindingListener {
    final PaymentDataBinding binding;
    DescriptionTextListener2(PaymentDataBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of viewModel.paymentMethod.label
        String viewModelPaymentMethodLabel = TextViewBindingAdapter.getTextString(this.binding.paymentMethod);
        BillingDetailsViewModel viewModel = this.binding.mViewModel;
        BankAccountOption viewModelPaymentMethod = null;

        // If no view model is bound or it has no payment method, the text is dropped; no object is
        // created to hold it.
        if (viewModel != null) {

            viewModelPaymentMethod = viewModel.getPaymentMethod();
            if (viewModelPaymentMethod != null) {

                viewModelPaymentMethod.label = viewModelPaymentMethodLabel;
            }
        }
    }
}
