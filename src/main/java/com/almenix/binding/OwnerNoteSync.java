/*
 * Inverse-binding listener that copies the text of the owner's taxId view into fiscalCode of the
 * view model's billing details whenever the view reports a change. The view model is read from the
 * owner afresh on each call. While the view model or its billing details is null, the text is
 * dropped and nothing is stored.
 */
package com.almenix.binding;

class OwnerNoteSync implements android.databinding.InverseBindingListener {
    final PaymentDataBinding owner;

    OwnerNoteSync(PaymentDataBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        java.lang.String fiscalCodeText = android.databinding.adapters.TextViewBindingAdapter.getTextString(owner.taxId);
        boolean viewModelModelJavaLangObjectNull = false;
        com.almenix.model.PaymentAccountRequest viewModelModel = null;
        com.almenix.viewmodel.BillingDetailsViewModel viewModel = owner.mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelModel = viewModel.getBillingDetails();

            viewModelModelJavaLangObjectNull = (viewModelModel) != (null);
            if (viewModelModelJavaLangObjectNull) {
                viewModelModel.fiscalCode = fiscalCodeText;
            }
        }
    }
}
