/*
 * Pushes user edits from the payment screen back into the billing address model. The library calls
 * onChange when the watched text changes. onChange reads the current text as a String, then
 * follows binding.mViewModel through getBillingDetails() and its address field, and assigns the
 * text only when every link in that chain is non-null.
 */
package com.almenix.binding;

/**
 * Writes the mFirstEdit text back into billingDetails.billingDetails.address.formattedAddress.
 */
class InvoiceDateListener implements android.databinding.InverseBindingListener{
        /**
         * The payment binding whose view and view model fields are read on every change.
         */
        final PaymentDataBinding binding;
        InvoiceDateListener(PaymentDataBinding viewBinder) {
            this.binding = viewBinder;
        }
        @Override
        public void onChange() {
            // Inverse of billingDetails.billingDetails.address.formattedAddress

            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.mFirstEdit);
            // billingDetails
            com.almenix.viewmodel.BillingDetailsViewModel billingDetails = binding.mViewModel;
            // billingDetails.billingDetails != null
            boolean billingDetailsBillingDetailsJavaLangObjectNull = false;
            // billingDetails.billingDetails
            com.almenix.model.PaymentAccountRequest billingDetailsBillingDetails = null;
            // billingDetails.billingDetails.address
            com.almenix.model.Address2 billingDetailsBillingDetailsAddress = null;



            // One flag is reused for each link's null check; a null at any step drops the edit
            // without error.
            billingDetailsBillingDetailsJavaLangObjectNull = (billingDetails) != (null);
            if (billingDetailsBillingDetailsJavaLangObjectNull) {


                billingDetailsBillingDetails = billingDetails.getBillingDetails();

                billingDetailsBillingDetailsJavaLangObjectNull = (billingDetailsBillingDetails) != (null);
                if (billingDetailsBillingDetailsJavaLangObjectNull) {


                    billingDetailsBillingDetailsAddress = billingDetailsBillingDetails.address;

                    billingDetailsBillingDetailsJavaLangObjectNull = (billingDetailsBillingDetailsAddress) != (null);
                    // The public field is assigned directly, so this code raises no change
                    // notification of its own.
                    if (billingDetailsBillingDetailsJavaLangObjectNull) {




                        // read billingDetails.billingDetails.address.formattedAddress = (callbackArg0)
                        billingDetailsBillingDetailsAddress.formattedAddress = callbackArg0;
                    }
                }
            }
        }
    };
