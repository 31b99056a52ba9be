/*
 * Copies the zip input's text back into the profile address postcode on each edit. This is the
 * write-back half of a two-way binding owned by ProfileBinding. The model, the profile and the
 * address are read fresh every time, and if any of them is null the edit is dropped; no missing
 * object is created.
 */
package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class DetailFieldUpdater
    implements InverseBindingListener {
    final com.almenix.binding.ProfileBinding mBinding;
    DetailFieldUpdater(com.almenix.binding.ProfileBinding binding) {
        this.mBinding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of viewModel.profile.address.postcode
        java.lang.String bindeeGet = TextViewBindingAdapter.getTextString(mBinding.zipInput);
        // The model comes from the binding's current field on each call, so a model swapped in
        // later receives later edits without a new listener.
        com.almenix.viewmodel.ProfileEditModel viewModel = mBinding.profileModel;
        if (viewModel != null) {
            com.almenix.model.PublicProfile viewModelProfile = viewModel.getProfile();
            if (viewModelProfile != null) {
                com.almenix.model.Address2 viewModelProfileAddress = viewModelProfile.address;
                if (viewModelProfileAddress != null) {
                    // The view's string is stored as-is, with no trimming or validation, so an
                    // emptied input leaves an empty postcode.
                    viewModelProfileAddress.postcode = bindeeGet;
                }
            }
        }
    }

}
