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
        ProfileEditModel cityModel = form.profileModel;
        boolean viewModelJavaLangObjectNull = (cityModel != null);
        // Each link in the chain may be null. The edit is silently dropped when the model, the
        // profile or the address is missing.
        if (viewModelJavaLangObjectNull) {
            PublicProfile profile = cityModel.getProfile();
            boolean JavaLangObjectNull = (profile != null);
            if (JavaLangObjectNull) {
                Address2 addressfield = profile.address;
                boolean setValueformattedAddress = (addressfield != null);
                if (setValueformattedAddress) {
                    addressfield.formattedAddress = value;
                }
            }
        }
    }
}
