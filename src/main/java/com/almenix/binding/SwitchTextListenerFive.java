/*
 * Each onChange copies the stateInput view's current text into the state of the address inside the
 * profile held by the binding's profileModel. It walks the model, the profile and the address anew
 * on every call, so objects swapped in later are reached.
 */
package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.almenix.model.Address2;
import com.almenix.model.PublicProfile;
import com.almenix.viewmodel.ProfileEditModel;

class SwitchTextListenerFive implements InverseBindingListener {
    final ProfileBinding binding;
    SwitchTextListenerFive(ProfileBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of profileModel.profileInfo.address.state
        String profileModelProfileInfoAddressState = TextViewBindingAdapter.getTextString(this.binding.stateInput);
        ProfileEditModel profileModel = this.binding.profileModel;
        PublicProfile profileModelProfileInfo = null;
        Address2 profileModelProfileInfoAddress = null;

        // A null at any of the three steps drops the text; no profile or address is created to
        // receive it.
        if (profileModel != null) {

            profileModelProfileInfo = profileModel.getProfile();
            if (profileModelProfileInfo != null) {

                profileModelProfileInfoAddress = profileModelProfileInfo.address;
                if (profileModelProfileInfoAddress != null) {

                    profileModelProfileInfoAddress.state = profileModelProfileInfoAddressState;
                }
            }
        }
    }
}
