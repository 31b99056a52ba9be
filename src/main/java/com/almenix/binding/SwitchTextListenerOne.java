/*
 * Each onChange copies the emailInput view's current text into the email field of the profile held
 * by the binding's profileModel. The model is looked up anew on every call.
 */
package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.almenix.model.PublicProfile;
import com.almenix.viewmodel.ProfileEditModel;

class SwitchTextListenerOne implements InverseBindingListener {
    final ProfileBinding binding;
    SwitchTextListenerOne(ProfileBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of profileModel.profileInfo.email
        String profileModelProfileInfoEmail = TextViewBindingAdapter.getTextString(this.binding.emailInput);
        ProfileEditModel profileModel = this.binding.profileModel;
        PublicProfile profileModelProfileInfo = null;

        // With no model or no profile, the text is dropped; no profile is created.
        if (profileModel != null) {

            profileModelProfileInfo = profileModel.getProfile();
            if (profileModelProfileInfo != null) {

                profileModelProfileInfo.email = profileModelProfileInfoEmail;
            }
        }
    }
}
