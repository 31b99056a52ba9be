package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.almenix.model.Address2;
import com.almenix.model.ShippingInfo;
import com.almenix.viewmodel.SignUpViewModel;

/**
 * Pushes edits in the postcode input into form.address.postcode.
 */
class DescriptionTextListener implements InverseBindingListener {
        final EditorBinding owner;

        DescriptionTextListener(EditorBinding owner){
            this.owner=owner;
        }

        @Override
        public void onChange() {
            // Inverse of: SignUpViewModel.getForm().address.postcode
            String addressPostcodeJavaLangStringNull = TextViewBindingAdapter.getTextString(owner.notesInput);
            SignUpViewModel va = owner.viewModel;
            int val=va != null?1:0;
            // Each link of view model, form and address must be non-null. Otherwise the text is
            // discarded without error.
            if(val!=0){
                ShippingInfo shipVal = va.getForm();
                val= shipVal != null?1:0;
                if(val!=0){
                    Address2 addrVal = shipVal.address;
                    val = addrVal != null?1:0;
                    if(val!=0){
                        addrVal.postcode = addressPostcodeJavaLangStringNull;
                    }
                }
            }
        }
    }
