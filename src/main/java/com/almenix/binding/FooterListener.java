/*
 * Copies the holder's addressInput text into the form's lastName whenever the view reports an
 * edit. The text is read first, and nothing is written if the view model or its form is null.
 */
package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.almenix.model.ShippingInfo;
import com.almenix.viewmodel.SignUpViewModel;

class FooterListener implements InverseBindingListener {
    final EditorBinding holder;

    FooterListener(EditorBinding binding) {
        this.holder = binding;
    }

    @Override
    public void onChange() {
        String footerTextString = TextViewBindingAdapter.getTextString(this.holder.addressInput);
        SignUpViewModel vm = this.holder.viewModel;
        if ((vm != null ? true : false)) {
            ShippingInfo form = vm.getForm();
            if ((form != null ? true : false)) {
                form.lastName = footerTextString;
            }
        }
    }
}
