/*
 * Copies the VAT number input's text back into the billing details' vat field on each edit. This
 * is the write-back half of a two-way binding on PaymentDataBinding. If either the view model or
 * its billing details is null, the edit is dropped.
 */
package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class NotesFieldUpdater
    implements InverseBindingListener {
    final com.almenix.binding.PaymentDataBinding mBinding;
    NotesFieldUpdater(com.almenix.binding.PaymentDataBinding binding) {
        this.mBinding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of viewModel.paymentAccountModel.vat
        java.lang.String bindeeGet = TextViewBindingAdapter.getTextString(mBinding.vatNumber);
        // The model is read from the binding at each edit, so a model replaced later still
        // receives the text.
        com.almenix.viewmodel.BillingDetailsViewModel viewModel = mBinding.mViewModel;
        if (viewModel != null) {
            com.almenix.model.PaymentAccountRequest viewModelPaymentAccountModel = viewModel.getBillingDetails();
            if (viewModelPaymentAccountModel != null) {
                viewModelPaymentAccountModel.vat = bindeeGet;
            }
        }
    }

}
