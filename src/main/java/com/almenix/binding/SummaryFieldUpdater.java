/*
 * Copies the state input's text back into the billing address state on each edit. This is the
 * write-back half of a two-way binding on PaymentDataBinding. The model, its billing details and
 * the address are read fresh each time, and a null at any level drops the edit without creating
 * objects.
 */
package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class SummaryFieldUpdater
    implements InverseBindingListener {
    final com.almenix.binding.PaymentDataBinding mBinding;
    SummaryFieldUpdater(com.almenix.binding.PaymentDataBinding binding) {
        this.mBinding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of viewModel.paymentAccountModel.address.state
        java.lang.String bindeeGet = TextViewBindingAdapter.getTextString(mBinding.state);
        // Reading the binding's field at each edit means a model swapped in later receives the
        // text.
        com.almenix.viewmodel.BillingDetailsViewModel viewModel = mBinding.mViewModel;
        if (viewModel != null) {
            com.almenix.model.PaymentAccountRequest viewModelPaymentAccountModel = viewModel.getBillingDetails();
            if (viewModelPaymentAccountModel != null) {
                com.almenix.model.Address2 viewModelPaymentAccountModelAddress = viewModelPaymentAccountModel.address;
                if (viewModelPaymentAccountModelAddress != null) {
                    // The string is stored untrimmed and unvalidated, so an emptied input leaves
                    // an empty state.
                    viewModelPaymentAccountModelAddress.state = bindeeGet;
                }
            }
        }
    }

}
