/*
 * Copies the text of a payment-screen view into the tax information of the billing details
 * whenever the library reports that the text changed. onChange reads the view's text, follows
 * binding.mViewModel to getBillingDetails() and then to its billingType, a TaxInfo. It stores the
 * text only if each of these is non-null.
 */
package com.almenix.binding;

/**
 * Writes the mThirdView text back into billingDetails.billingDetails.billingType.taxName.
 */
class InvoiceStatusListener implements android.databinding.InverseBindingListener{
        /**
         * Both the source view and the view model are read at change time, so if the model is
         * replaced later, the new one is written to.
         */
        final PaymentDataBinding binding;
        InvoiceStatusListener(PaymentDataBinding viewBinder) {
            this.binding = viewBinder;
        }
        @Override
        public void onChange() {
            // Inverse of billingDetails.billingDetails.billingType.taxName

            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.mThirdView);
            // billingDetails.billingDetails != null
            boolean billingDetailsBillingDetailsJavaLangObjectNull = false;
            // billingDetails
            com.almenix.viewmodel.BillingDetailsViewModel billingDetails = binding.mViewModel;
            // billingDetails.billingDetails
            com.almenix.model.PaymentAccountRequest billingDetailsBillingDetails = null;
            // billingDetails.billingDetails.billingType != null
            boolean billingDetailsBillingDetailsBillingTypeJavaLangObjectNull = false;
            // billingDetails.billingDetails.billingType
            com.almenix.model.TaxInfo billingDetailsBillingDetailsBillingType = null;

            // The last link is checked with its own flag, but the effect is the same as a shared
            // one: a null anywhere means no write.
            billingDetailsBillingDetailsJavaLangObjectNull = (billingDetails) != (null);
            if (billingDetailsBillingDetailsJavaLangObjectNull) {


                billingDetailsBillingDetails = billingDetails.getBillingDetails();

                billingDetailsBillingDetailsJavaLangObjectNull = (billingDetailsBillingDetails) != (null);
                if (billingDetailsBillingDetailsJavaLangObjectNull) {


                    billingDetailsBillingDetailsBillingType = billingDetailsBillingDetails.billingType;

                    billingDetailsBillingDetailsBillingTypeJavaLangObjectNull = (billingDetailsBillingDetailsBillingType) != (null);
                    // Assigns the field directly; this listener sends no change notification.
                    if (billingDetailsBillingDetailsBillingTypeJavaLangObjectNull) {




                        // read billingDetails.billingDetails.billingType.taxName = (callbackArg0)
                        billingDetailsBillingDetailsBillingType.taxName = callbackArg0;
                    }
                }
            }
        }
    };
