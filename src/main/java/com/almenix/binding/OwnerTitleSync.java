package com.almenix.binding;

/**
 * Copies the business-name input text into businessName of the owner's billing details. Nothing is
 * stored while the view model or its billing details is null.
 */
class OwnerTitleSync implements android.databinding.InverseBindingListener {
    final PaymentDataBinding owner;

    OwnerTitleSync(PaymentDataBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        java.lang.String businessNameText = android.databinding.adapters.TextViewBindingAdapter.getTextString(owner.perceivedAsBusiness);
        com.almenix.viewmodel.BillingDetailsViewModel viewModel = owner.mViewModel;
        com.almenix.model.PaymentAccountRequest viewModelModel = null;
        boolean viewModelModelJavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelModel = viewModel.getBillingDetails();

            viewModelModelJavaLangObjectNull = (viewModelModel) != (null);
            if (viewModelModelJavaLangObjectNull) {
                viewModelModel.businessName = businessNameText;
            }
        }
    }
}
