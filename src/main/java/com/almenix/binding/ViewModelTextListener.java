/*
 * FormScreenBinding passes this listener as the text-change callback when it installs the edit
 * text's watcher, so every edit runs onChange and lands in the view model held in mSettings.
 */
package com.almenix.binding;

class ViewModelTextListener implements android.databinding.InverseBindingListener{
        final FormScreenBinding binding;
        ViewModelTextListener(FormScreenBinding viewBinder) {
            this.binding = viewBinder;
        }
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            //         viewModel.setEmail(TextViewBindingAdapter.getTextString(binding.editText))

            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.editText);
            // viewModel
            com.almenix.viewmodel.EmailViewModel viewModel = binding.mSettings;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model set, the typed text is not stored anywhere.
            if (viewModelJavaLangObjectNull) {




                viewModel.setEmail(callbackArg0);
            }
        }
    };
