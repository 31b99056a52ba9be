/*
 * Reacts to each change of the postcode text on the payment binding by copying that text into the
 * billing address model. onChange reads the text, then walks binding.mViewModel, its
 * getBillingDetails() result and that result's address. It writes the value only when all three
 * are present.
 */
package com.almenix.binding;

/**
 * Writes the postcode text back into billingDetails.billingDetails.address.postcode on each edit.
 */
class InvoiceNumberListener implements android.databinding.InverseBindingListener{
        /**
         * Both the postcode view and the view model are read through this binding when a change
         * arrives; neither is cached here.
         */
        final PaymentDataBinding binding;
        InvoiceNumberListener(PaymentDataBinding viewBinder) {
            this.binding = viewBinder;
        }
        @Override
        public void onChange() {
            // Inverse of billingDetails.billingDetails.address.postcode

            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.postcode);
            // billingDetails.billingDetails != null
            boolean billingDetailsBillingDetailsJavaLangObjectNull = false;
            // billingDetails
            com.almenix.viewmodel.BillingDetailsViewModel billingDetails = binding.mViewModel;
            // billingDetails.billingDetails
            com.almenix.model.PaymentAccountRequest billingDetailsBillingDetails = null;
            // billingDetails.billingDetails.address
            com.almenix.model.Address2 billingDetailsBillingDetailsAddress = null;

            // Any null link ends the walk, and the typed value is discarded.
            billingDetailsBillingDetailsJavaLangObjectNull = (billingDetails) != (null);
            if (billingDetailsBillingDetailsJavaLangObjectNull) {


                billingDetailsBillingDetails = billingDetails.getBillingDetails();

                billingDetailsBillingDetailsJavaLangObjectNull = (billingDetailsBillingDetails) != (null);
                if (billingDetailsBillingDetailsJavaLangObjectNull) {


                    billingDetailsBillingDetailsAddress = billingDetailsBillingDetails.address;

                    billingDetailsBillingDetailsJavaLangObjectNull = (billingDetailsBillingDetailsAddress) != (null);
                    // A direct field write; no notification is sent from here.
                    if (billingDetailsBillingDetailsJavaLangObjectNull) {




                        // read billingDetails.billingDetails.address.postcode = (callbackArg0)
                        billingDetailsBillingDetailsAddress.postcode = callbackArg0;
                    }
                }
            }
        }
    };
