/*
 * Reads the text from the holder's nameInput on every change callback, then follows view model,
 * form and address, stopping without any write at the first null. Only the street field of an
 * existing address is ever assigned.
 */
package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.almenix.model.Address2;
import com.almenix.model.ShippingInfo;
import com.almenix.viewmodel.SignUpViewModel;

/**
 * Copies the title field's text into the form address's street each time the view
 * reports a change.
 */
class TitleListener implements InverseBindingListener {
    /**
     * The owning binding; its viewModel is read on every change, so a replaced view model takes
     * effect at once.
     */
    final EditorBinding holder;

    TitleListener(EditorBinding binding) {
        this.holder = binding;
    }

    @Override
    public void onChange() {
        String titleTextString = TextViewBindingAdapter.getTextString(this.holder.nameInput);
        SignUpViewModel vm = this.holder.viewModel;
        if ((vm != null ? true : false)) {
            ShippingInfo form = vm.getForm();
            if ((form != null ? true : false)) {
                Address2 address = form.address;
                if ((address != null ? true : false)) {
                    address.street = titleTextString;
                }
            }
        }
    }
}
