/*
 * Inverse-binding listener that copies the text of the owner's city view into the city of the
 * billing details' address whenever the view reports a change. Each call walks from
 * owner.mViewModel to the billing details and then to the address afresh. A null at any of these
 * three steps drops the text, and no address or billing details object is created to hold it.
 */
package com.almenix.binding;

class OwnerSubtitleSync implements android.databinding.InverseBindingListener {
    final PaymentDataBinding owner;

    OwnerSubtitleSync(PaymentDataBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        java.lang.String cityText = android.databinding.adapters.TextViewBindingAdapter.getTextString(owner.city);
        com.almenix.model.Address2 viewModelModelAddress = null;
        com.almenix.viewmodel.BillingDetailsViewModel viewModel = owner.mViewModel;
        boolean viewModelModelJavaLangObjectNull = false;
        com.almenix.model.PaymentAccountRequest viewModelModel = null;
        boolean viewModelModelAddressJavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelModel = viewModel.getBillingDetails();

            viewModelModelJavaLangObjectNull = (viewModelModel) != (null);
            if (viewModelModelJavaLangObjectNull) {


                // The address is read only after the billing details are known to be non-null, so
                // a missing address skips the write.
                viewModelModelAddress = viewModelModel.address;

                viewModelModelAddressJavaLangObjectNull = (viewModelModelAddress) != (null);
                if (viewModelModelAddressJavaLangObjectNull) {
                    viewModelModelAddress.city = cityText;
                }
            }
        }
    }
}
