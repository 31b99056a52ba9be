/*
 * Reverse half of a two-way text binding: when the owner's zipInput text changes, its current
 * string is written to the country field of the view model form's address.
 */
package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.almenix.model.Address2;
import com.almenix.model.ShippingInfo;
import com.almenix.viewmodel.SignUpViewModel;

class SubtitleTextListener implements InverseBindingListener {
        final EditorBinding owner;

        SubtitleTextListener(EditorBinding owner){
            this.owner=owner;
        }

        @Override
        public void onChange() {
            // Inverse of: SignUpViewModel.getForm().address.country
            String addressCountryJavaLangStringNull = TextViewBindingAdapter.getTextString(owner.zipInput);
            SignUpViewModel viewModel = owner.viewModel;
            // If the view model, the form or the address is null, the edited text is discarded and
            // no object is created to hold it.
            int val=viewModel != null?1:0;
            if(val!=0){

                ShippingInfo form = viewModel.getForm();
                val= form != null?1:0;
                if(val!=0){
                    Address2 address = form.address;
                    val = address != null?1:0;
                    if(val!=0){
                        address.country = addressCountryJavaLangStringNull;
                    }
                }
            }
        }
    }
