/*
 * Feeds edits of a payment-screen text view back into the billing country of the billing details.
 * On each onChange it reads the view's text as a String, then steps from binding.mViewModel
 * through getBillingDetails() to billingCountry, a NamedItem. It assigns the text to that item
 * only if no step is null.
 */
package com.almenix.binding;

/**
 * Writes the mSecondView text back into
 * billingDetails.billingDetails.billingCountry.itemName.
 */
class InvoiceTitleListener implements android.databinding.InverseBindingListener{
        /**
         * Gives access to the source view and the current view model; both are read when a change
         * arrives.
         */
        final PaymentDataBinding binding;
        InvoiceTitleListener(PaymentDataBinding viewBinder) {
            this.binding = viewBinder;
        }
        @Override
        public void onChange() {
            // Inverse of billingDetails.billingDetails.billingCountry.itemName

            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.mSecondView);
            // billingDetails.billingDetails
            com.almenix.model.PaymentAccountRequest billingDetailsBillingDetails = null;
            // billingDetails
            com.almenix.viewmodel.BillingDetailsViewModel billingDetails = binding.mViewModel;
            // billingDetails.billingDetails.billingCountry != null
            boolean billingDetailsBillingDetailsBillingCountryJavaLangObjectNull = false;
            // billingDetails.billingDetails.billingCountry
            com.almenix.model.NamedItem billingDetailsBillingDetailsBillingCountry = null;
            // billingDetails != null
            boolean billingDetailsJavaLangObjectNull = false;
            // billingDetails.billingDetails != null
            boolean billingDetailsBillingDetailsJavaLangObjectNull = false;



            // Each link has its own flag here. If the view model, its billing details or the
            // country is null, the edit is dropped silently.
            billingDetailsJavaLangObjectNull = (billingDetails) != (null);
            if (billingDetailsJavaLangObjectNull) {




                billingDetailsBillingDetails = billingDetails.getBillingDetails();

                billingDetailsBillingDetailsJavaLangObjectNull = (billingDetailsBillingDetails) != (null);
                if (billingDetailsBillingDetailsJavaLangObjectNull) {


                    billingDetailsBillingDetailsBillingCountry = billingDetailsBillingDetails.billingCountry;

                    billingDetailsBillingDetailsBillingCountryJavaLangObjectNull = (billingDetailsBillingDetailsBillingCountry) != (null);
                    // A plain field assignment on the shared item; this listener sends no
                    // notification after it.
                    if (billingDetailsBillingDetailsBillingCountryJavaLangObjectNull) {




                        // read billingDetails.billingDetails.billingCountry.itemName = (callbackArg0)
                        billingDetailsBillingDetailsBillingCountry.itemName = callbackArg0;
                    }
                }
            }
        }
    };
