/*
 * Writes the holder's emailInput text into the city of the form's address. It walks view model,
 * form and address in turn and drops the edit if any link in that chain is null, so this listener
 * never creates a missing address.
 */
package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.almenix.model.Address2;
import com.almenix.model.ShippingInfo;
import com.almenix.viewmodel.SignUpViewModel;

class SubtitleListener implements InverseBindingListener {
    final EditorBinding holder;

    SubtitleListener(EditorBinding binding) {
        this.holder = binding;
    }

    @Override
    public void onChange() {
        String subtitleTextString = TextViewBindingAdapter.getTextString(this.holder.emailInput);
        SignUpViewModel vm = this.holder.viewModel;
        if ((vm != null ? true : false)) {
            ShippingInfo form = vm.getForm();
            if ((form != null ? true : false)) {
                Address2 address = form.address;
                if ((address != null ? true : false)) {
                    address.city = subtitleTextString;
                }
            }
        }
    }
}
