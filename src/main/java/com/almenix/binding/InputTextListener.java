/*
 * Forwards each change of the mInputEdit field's text to the bound presenter through
 * setAmountText. It reads the binding's current mPresenter every time, and when no presenter is
 * set the text is ignored.
 */
package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.almenix.viewmodel2.PricingPlanViewModel;

class InputTextListener implements InverseBindingListener {
    final ItemInputBinding binding;
    InputTextListener(ItemInputBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        String mInputEdit = TextViewBindingAdapter.getTextString(this.binding.mInputEdit);
        PricingPlanViewModel.PricingEventView.EventViewModel presenter = this.binding.mPresenter;

        if (presenter != null) {

            presenter.setAmountText(mInputEdit);
        }
    }
}
