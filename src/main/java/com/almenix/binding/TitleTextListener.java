/*
 * When the owner's cityInput text changes, copies its string into the phone field of the view
 * model's form, completing a two-way binding.
 */
package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.almenix.model.ShippingInfo;
import com.almenix.viewmodel.SignUpViewModel;

class TitleTextListener implements InverseBindingListener {
        final EditorBinding owner;

        TitleTextListener(EditorBinding owner){
            this.owner=owner;
        }
        @Override
        public void onChange() {
            // Inverse of: SignUpViewModel.getForm().phone
            String phoneJavaLangStringNull = TextViewBindingAdapter.getTextString(owner.cityInput);
            SignUpViewModel viewModel = owner.viewModel;
            // Only the view model and the form are checked, because phone sits directly on the
            // form; if either is null the edit is dropped.
            int val=viewModel != null?1:0;
            if(val!=0){

                ShippingInfo form = viewModel.getForm();
                val= form != null?1:0;
                if(val!=0){
                    form.phone = phoneJavaLangStringNull;
                }

            }
        }
    }
