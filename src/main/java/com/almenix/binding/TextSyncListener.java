/*
 * Copies the current text of a PaymentDataBinding's editText into the paypal field of the view
 * model's billing details each time two-way binding reports a change.
 */
package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.almenix.model.PaymentAccountRequest;
import com.almenix.viewmodel.BillingDetailsViewModel;

class TextSyncListener implements InverseBindingListener {
    final  PaymentDataBinding binding;

    TextSyncListener(PaymentDataBinding binding){
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // The text is read before the model is checked, so it is fetched even when there is
        // nowhere to store it.
        String paypalEmail = TextViewBindingAdapter.getTextString(binding.editText);

        final BillingDetailsViewModel viewModel = binding.mViewModel;
        // A null view model or null billing details drops the edit without error.
        if (viewModel != null){
            PaymentAccountRequest data = viewModel.getBillingDetails();
            if (data != null) {
                data.paypal = paypalEmail;
            }
        }
    }
}
