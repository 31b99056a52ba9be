/*
 * Inverse-binding listener that copies the text of the owner's firstName view into firstName of
 * the view model's billing details whenever the view reports a change. The view model is read from
 * the owner afresh on each call. While the view model or its billing details is null, the text is
 * dropped and nothing is stored.
 */
package com.almenix.binding;

class OwnerDateSync implements android.databinding.InverseBindingListener {
    final PaymentDataBinding owner;

    OwnerDateSync(PaymentDataBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        java.lang.String firstNameText = android.databinding.adapters.TextViewBindingAdapter.getTextString(owner.firstName);
        com.almenix.viewmodel.BillingDetailsViewModel viewModel = owner.mViewModel;
        boolean viewModelModelJavaLangObjectNull = false;
        com.almenix.model.PaymentAccountRequest viewModelModel = null;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelModel = viewModel.getBillingDetails();

            viewModelModelJavaLangObjectNull = (viewModelModel) != (null);
            if (viewModelModelJavaLangObjectNull) {
                viewModelModel.firstName = firstNameText;
            }
        }
    }
}
