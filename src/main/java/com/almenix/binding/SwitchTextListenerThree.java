/*
 * Each onChange copies the lastNameInput view's current text into the lastName field of the
 * profile held by the binding's profileModel. The model is looked up anew on every call.
 */
package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.almenix.model.PublicProfile;
import com.almenix.viewmodel.ProfileEditModel;

class SwitchTextListenerThree implements InverseBindingListener {
    final ProfileBinding binding;
    SwitchTextListenerThree(ProfileBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of profileModel.profileInfo.lastName
        String profileModelProfileInfoLastName = TextViewBindingAdapter.getTextString(this.binding.lastNameInput);
        ProfileEditModel profileModel = this.binding.profileModel;
        PublicProfile profileModelProfileInfo = null;

        // With no model or no profile, the text is dropped; no profile is created.
        if (profileModel != null) {

            profileModelProfileInfo = profileModel.getProfile();
            if (profileModelProfileInfo != null) {

                profileModelProfileInfo.lastName = profileModelProfileInfoLastName;
            }
        }
    }
}
