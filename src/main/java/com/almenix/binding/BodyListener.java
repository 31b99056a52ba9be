/*
 * Pushes the holder's phoneInput text back into the view model by writing it to the form's
 * firstName. The text is read first, and nothing is written when either the view model or its form
 * is null.
 */
package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.almenix.model.ShippingInfo;
import com.almenix.viewmodel.SignUpViewModel;

class BodyListener implements InverseBindingListener {
    final EditorBinding holder;

    BodyListener(EditorBinding binding) {
        this.holder = binding;
    }

    @Override
    public void onChange() {
        String bodyTextString = TextViewBindingAdapter.getTextString(this.holder.phoneInput);
        SignUpViewModel vm = this.holder.viewModel;
        if ((vm != null ? true : false)) {
            ShippingInfo form = vm.getForm();
            if ((form != null ? true : false)) {
                form.firstName = bodyTextString;
            }
        }
    }
}
