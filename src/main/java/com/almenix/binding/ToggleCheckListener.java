/*
 * Inverse-binding listener that copies the checked state of form.toggle into the item model
 * through setAllSelected. It does nothing while the binding has no item model.
 */
package com.almenix.binding;

import android.databinding.InverseBindingListener;

import com.almenix.viewmodel2.PricingPlanViewModel;

class ToggleCheckListener implements InverseBindingListener {

    final ItemBinding2 form;

    ToggleCheckListener(ItemBinding2 form) {
        this.form = form;
    }

    @Override
    public void onChange() {
        boolean value = form.toggle.isChecked();
        PricingPlanViewModel itemModel = form.itemModel;
        boolean itemModelJavaLangObjectNull = (itemModel != null);
        if (itemModelJavaLangObjectNull) {
            itemModel.setAllSelected(value);
        }
    }
}
