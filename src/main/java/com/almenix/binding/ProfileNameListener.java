/*
 * Runs when the binding framework reports a change in the form's addressText view and writes the
 * new text into the model. The lookup goes from profileModel to getProfile() to the profile's
 * address. A null at any step leaves the model untouched, and no other field of the profile is
 * changed.
 */
package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.almenix.model.Address2;
import com.almenix.model.PublicProfile;
import com.almenix.viewmodel.ProfileEditModel;

/**
 * Inverse listener that copies the text of form.addressText into formattedAddress on the current
 * profile's address.
 */
class ProfileNameListener implements InverseBindingListener {

    final ProfileBinding form;

    ProfileNameListener(ProfileBinding form) {
        this.form = form;
    }

    @Override
    public void onChange() {
        String value = TextViewBindingAdapter.getTextString(form.addressText);
        ProfileEditModel profileModel = form.profileModel;
        boolean viewModelJavaLangObjectNull = (profileModel != null);
        if (viewModelJavaLangObjectNull) {
            PublicProfile profile = profileModel.getProfile();
            boolean JavaLangObjectNull = (profile != null);
            if (JavaLangObjectNull) {
                Address2 address = profile.address;
                boolean setValueformattedAddress = (address != null);
                if (setValueformattedAddress) {
                    address.formattedAddress = value;
                }
            }
        }
    }
}
