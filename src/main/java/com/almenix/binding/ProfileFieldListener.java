/*
 * Pushes user edits from a form's city field back into the model when the binding framework
 * reports that the text changed. onChange reads the current text, then walks profileModel, its
 * profile and that profile's address. It writes only if all three are present; otherwise the edit
 * is dropped without an error.
 */
package com.almenix.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.almenix.model.Address2;
import com.almenix.model.PublicProfile;
import com.almenix.viewmodel.ProfileEditModel;

/**
 * Inverse listener that copies the text of form.cityInput into the city field of the current
 * profile's address.
 */
class ProfileFieldListener implements InverseBindingListener {

    final ProfileBinding form;

    ProfileFieldListener(ProfileBinding form) {
        this.form = form;
    }

    @Override
    public void onChange() {
        // getTextString converts the view's current text to the String stored on the address.
        String value = TextViewBindingAdapter.getTextString(form.cityInput);
        ProfileEditModel profileModel = form.profileModel;
        boolean viewModelJavaLangObjectNull = (profileModel != null);
        if (viewModelJavaLangObjectNull) {
            PublicProfile profile = profileModel.getProfile();
            boolean JavaLangObjectNull = (profile != null);
            if (JavaLangObjectNull) {
                Address2 address = profile.address;
                boolean setValuecity = (address != null);
                if (setValuecity) {
                    address.city = value;
                }
            }
        }
    }
}
