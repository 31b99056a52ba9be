/*
 * Binds the profile edit screen to a ProfileEditModel and a ToolbarPresenter. It fills the name,
 * contact and address inputs from the model's profile, sets the avatar image and the avatar
 * frame's visibility, and hands the presenter to a nested app bar binding. Setters and observable
 * events set bits in mDirtyFlags and request a rebind, and executeBindings snapshots those bits
 * and recomputes only the values whose masks they hit. Each input reports edits twice: through an
 * after-text-changed watcher that calls a model handler, and through an InverseBindingListener
 * that writes the text back. Small static adapter classes carry the model into the click and text
 * callbacks.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Bitmap;
import android.support.design.widget.CoordinatorLayout;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileBinding extends com.almenix.binding.ProfileEditBinding implements com.almenix.callback.click.PositionClickListener.PositionClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen binding slots. The view in slot 1 includes the app_bar_main layout, whose own
        // binding is placed in slot 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, new String[] { "app_bar_main" },
                        new int[] { 15 },
                        new int[] { com.almenix.R.layout.app_bar_main });
        sViewsWithIds = null;
    }
    private final CoordinatorLayout coordinatorLayout;
    private final ImageView mButton;
    private final View.OnClickListener mCallback;
    /**
     * Each adapter below is created lazily on the first bind with a model and then reused; later
     * passes only swap the model it holds.
     */
    private ProfileBinding.PhotoClickListener mPhotoClickListener;
    private ProfileBinding.BioTextWatcher mBioTextWatcher;
    private ProfileBinding.AddressTextWatcher mAddressTextWatcher;
    private ProfileBinding.SaveClickListener mSaveClickListener;
    private ProfileBinding.CountryTextWatcher mCountryTextWatcher;
    private ProfileBinding.CityTextWatcher mCityTextWatcher;
    private ProfileBinding.BirthdayTextWatcher mBirthdayTextWatcher;
    private ProfileBinding.EmailTextWatcher mEmailTextWatcher;
    private ProfileBinding.ButtonClickListener mButtonClickListener;
    private ProfileBinding.PhoneTextWatcher mPhoneTextWatcher;
    private ProfileBinding.NameTextWatcher mNameTextWatcher;
    // write edited text back into the view model
    private InverseBindingListener mNameSyncCallback = new com.almenix.binding.ProfileNameListener(this);
    private InverseBindingListener mPhoneSyncCallback = new com.almenix.binding.ProfileFieldListener(this);
    private InverseBindingListener mEmailSyncCallback = new com.almenix.binding.SwitchTextListenerOne(this);
    private InverseBindingListener mAddressSyncCallback = new com.almenix.binding.SwitchTextListenerTwo(this);
    private InverseBindingListener mCitySyncCallback = new com.almenix.binding.SwitchTextListenerThree(this);
    private InverseBindingListener mCountrySyncCallback = new com.almenix.binding.SwitchTextListenerFour(this);
    private InverseBindingListener mBirthdaySyncCallback = new com.almenix.binding.SwitchTextListenerFive(this);
    /**
     * Each sync callback is built once with this binding. DetailFieldUpdater, for example, reads
     * profileModel afresh at each edit, so replacing the model needs no new callbacks.
     */
    private InverseBindingListener mDetailSyncCallback = new com.almenix.binding.DetailFieldUpdater(this);

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated layout and returns its sixteen tagged views and the
        // included binding by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed slots: 0 and 1 take toolbar presenters, 2 the app bar binding and 3 the
        // edit model, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (TextView) bindings[9]
            , (EditText) bindings[11]
            , (EditText) bindings[7]
            , (EditText) bindings[5]
            , (RelativeLayout) bindings[3]
            , (EditText) bindings[6]
            , (FrameLayout) bindings[14]
            , (RelativeLayout) bindings[1]
            , (EditText) bindings[8]
            , (CircleImageView) bindings[4]
            , (TextView) bindings[2]
            , (EditText) bindings[12]
            , (com.almenix.binding.AppBarMainBinding) bindings[15]
            , (EditText) bindings[13]
            );
        // The views were located by their tags during mapBindings, so the tags are cleared.
        this.addressText.setTag(null);
        this.cityInput.setTag(null);
        this.emailInput.setTag(null);
        this.firstNameInput.setTag(null);
        this.headerLayout.setTag(null);
        this.lastNameInput.setTag(null);
        this.avatarFrame.setTag(null);
        this.footerLayout.setTag(null);
        // The root coordinator and the button in slot 10 are kept here as private fields rather
        // than in the base class.
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.mButton = (ImageView) bindings[10];
        this.mButton.setTag(null);
        this.phoneInput.setTag(null);
        this.avatarImage.setTag(null);
        this.saveButton.setTag(null);
        this.stateInput.setTag(null);
        this.zipInput.setTag(null);
        setRootTag(root);
        // Position 1 identifies the header's single click target; the listener routes back to
        // onItemClick.
        mCallback = new com.almenix.callback.click.PositionClickListener(this, 1);
        // Overwrites the all-ones start value with 0x100 and also invalidates the nested app bar
        // binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so changes arriving mid-pass schedule
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.almenix.viewmodel.ToolbarPresenter accountModel = mAccountModel;
        com.almenix.viewmodel.ProfileEditModel viewModel = profileModel;
        // The account mask 0x103 covers bits 0x1 and 0x2 from the presenter slots plus the
        // full-rebind bit 0x100.
        long accountModelDirtyFlags = dirtyFlags & 0x103L;
        if (accountModelDirtyFlags != 0) {
            // Registers the presenter in slot 0, so that its change events reach case 0 of
            // onFieldChange.
            updateRegistration(0, accountModel);
        }
        else {
            // Clearing the local changes nothing below, because it is only read when the same mask
            // is non-zero.
            accountModel = null;
        }
        java.lang.String viewModelProfileAddressFormattedAddress = null;
        java.lang.String viewModelProfileAddressCity = null;
        java.lang.String viewModelProfileEmail = null;
        java.lang.String viewModelProfileFirstName = null;
        java.lang.String viewModelProfileLastName = null;
        java.lang.String viewModelProfilePhone = null;
        java.lang.String viewModelProfileAddressState = null;
        java.lang.String viewModelProfileAddressPostcode = null;
        java.lang.String viewModelName = null;
        boolean viewModelAvatarVisible = false;
        Bitmap viewModelImage = null;
        ProfileBinding.PhotoClickListener photoClickListener = null;
        ProfileBinding.BioTextWatcher bioTextWatcher = null;
        ProfileBinding.AddressTextWatcher addressTextWatcher = null;
        ProfileBinding.SaveClickListener saveClickListener = null;
        ProfileBinding.CountryTextWatcher countryTextWatcher = null;
        ProfileBinding.CityTextWatcher cityTextWatcher = null;
        ProfileBinding.BirthdayTextWatcher birthdayTextWatcher = null;
        ProfileBinding.EmailTextWatcher emailTextWatcher = null;
        ProfileBinding.ButtonClickListener buttonClickListener = null;
        ProfileBinding.PhoneTextWatcher phoneTextWatcher = null;
        ProfileBinding.NameTextWatcher nameTextWatcher = null;

        // 0x1f8 is the union of every view-model bit; when only presenter bits are set, none of
        // the model getters run.
        if ((dirtyFlags & 0x1f8L) != 0) {

            // Listeners are rebuilt only for a new model or a full rebind. With a null model the
            // locals stay null, so the later pass detaches every watcher and click listener.
            if ((dirtyFlags & 0x108L) != 0 && viewModel != null) {
                if (mPhotoClickListener == null) {
                    mPhotoClickListener = new PhotoClickListener();
                }
                // setValue returns the adapter itself here, because the model was checked as
                // non-null.
                photoClickListener = mPhotoClickListener.setValue(viewModel);

                if (mBioTextWatcher == null) {
                    mBioTextWatcher = new BioTextWatcher();
                }
                bioTextWatcher = mBioTextWatcher.setValue(viewModel);

                if (mAddressTextWatcher == null) {
                    mAddressTextWatcher = new AddressTextWatcher();
                }
                addressTextWatcher = mAddressTextWatcher.setValue(viewModel);

                if (mSaveClickListener == null) {
                    mSaveClickListener = new SaveClickListener();
                }
                saveClickListener = mSaveClickListener.setValue(viewModel);

                if (mCountryTextWatcher == null) {
                    mCountryTextWatcher = new CountryTextWatcher();
                }
                countryTextWatcher = mCountryTextWatcher.setValue(viewModel);

                if (mCityTextWatcher == null) {
                    mCityTextWatcher = new CityTextWatcher();
                }
                cityTextWatcher = mCityTextWatcher.setValue(viewModel);

                if (mBirthdayTextWatcher == null) {
                    mBirthdayTextWatcher = new BirthdayTextWatcher();
                }
                birthdayTextWatcher = mBirthdayTextWatcher.setValue(viewModel);

                if (mEmailTextWatcher == null) {
                    mEmailTextWatcher = new EmailTextWatcher();
                }
                emailTextWatcher = mEmailTextWatcher.setValue(viewModel);

                if (mButtonClickListener == null) {
                    mButtonClickListener = new ButtonClickListener();
                }
                buttonClickListener = mButtonClickListener.setValue(viewModel);

                if (mPhoneTextWatcher == null) {
                    mPhoneTextWatcher = new PhoneTextWatcher();
                }
                phoneTextWatcher = mPhoneTextWatcher.setValue(viewModel);

                if (mNameTextWatcher == null) {
                    mNameTextWatcher = new NameTextWatcher();
                }
                nameTextWatcher = mNameTextWatcher.setValue(viewModel);
            }
            // Image bit 0x10 (field 9), new model 0x8 or full rebind 0x100.
            if ((dirtyFlags & 0x118L) != 0 && viewModel != null) {
                viewModelImage = viewModel.getImage();
            }
            // Example: a field 94 event sets 0x40. Because 0x40 & 0x148 is non-zero, all eight
            // inputs are refilled, and because 0x40 & 0x108 is zero, the watchers are left
            // attached as they were.
            if ((dirtyFlags & 0x148L) != 0) {
                com.almenix.model.PublicProfile viewModelProfile = null;
                com.almenix.model.Address2 viewModelProfileAddress = null;
                if (viewModel != null) {
                    viewModelProfile = viewModel.getProfile();
                }

                // A null profile leaves all eight strings null, so every input is set to null
                // text.
                if (viewModelProfile != null) {
                    viewModelProfileEmail = viewModelProfile.email;
                    viewModelProfileFirstName = viewModelProfile.firstName;
                    viewModelProfilePhone = viewModelProfile.phone;
                    viewModelProfileLastName = viewModelProfile.lastName;
                    viewModelProfileAddress = viewModelProfile.address;
                }

                // A null address blanks only the four address inputs, while name, email and phone
                // still show.
                if (viewModelProfileAddress != null) {
                    viewModelProfileAddressCity = viewModelProfileAddress.city;
                    viewModelProfileAddressPostcode = viewModelProfileAddress.postcode;
                    viewModelProfileAddressState = viewModelProfileAddress.state;
                    viewModelProfileAddressFormattedAddress = viewModelProfileAddress.formattedAddress;
                }
            }
            // Bit 0x80 (field 25); isLoading drives the avatar frame's visibility.
            if ((dirtyFlags & 0x188L) != 0 && viewModel != null) {
                viewModelAvatarVisible = viewModel.isLoading();
            }
            // Bit 0x20 (field 15); the user name is passed to loadImage below.
            if ((dirtyFlags & 0x128L) != 0 && viewModel != null) {
                viewModelName = viewModel.getUserName();
            }
        }
        // TextViewBindingAdapter.setText skips text identical to what is shown, so writing back
        // through the sync callbacks does not start a loop or reset the cursor.
        if ((dirtyFlags & 0x148L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, viewModelProfileAddressFormattedAddress);
            TextViewBindingAdapter.setText(this.cityInput, viewModelProfileAddressCity);
            TextViewBindingAdapter.setText(this.emailInput, viewModelProfileEmail);
            TextViewBindingAdapter.setText(this.firstNameInput, viewModelProfileFirstName);
            TextViewBindingAdapter.setText(this.lastNameInput, viewModelProfileLastName);
            TextViewBindingAdapter.setText(this.phoneInput, viewModelProfilePhone);
            TextViewBindingAdapter.setText(this.stateInput, viewModelProfileAddressState);
            TextViewBindingAdapter.setText(this.zipInput, viewModelProfileAddressPostcode);
        }
        // Watchers and sync callbacks use the same 0x108 mask as the block that builds the
        // adapters, so both are swapped together.
        if ((dirtyFlags & 0x108L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.addressText, null, null, nameTextWatcher, mNameSyncCallback);
            TextViewBindingAdapter.setTextWatcher(this.cityInput, null, null, countryTextWatcher, mPhoneSyncCallback);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, emailTextWatcher, mEmailSyncCallback);
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, bioTextWatcher, mAddressSyncCallback);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, cityTextWatcher, mCitySyncCallback);
            this.mButton.setOnClickListener(buttonClickListener);
            this.phoneInput.setOnClickListener(photoClickListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, addressTextWatcher, mCountrySyncCallback);
            this.saveButton.setOnClickListener(saveClickListener);
            TextViewBindingAdapter.setTextWatcher(this.stateInput, null, null, birthdayTextWatcher, mBirthdaySyncCallback);
            TextViewBindingAdapter.setTextWatcher(this.zipInput, null, null, phoneTextWatcher, mDetailSyncCallback);
        }
        // mCallback never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            this.headerLayout.setOnClickListener(mCallback);
        }
        // Both the new-model and full-rebind bits are in this mask, so a model swap also refreshes
        // visibility.
        if ((dirtyFlags & 0x188L) != 0) {
            com.almenix.account.base.BaseViewModel.setVisible(this.avatarFrame, viewModelAvatarVisible);
        }
        if ((dirtyFlags & 0x118L) != 0) {
            com.almenix.account.base.BaseViewModel.setBitmap(this.avatarImage, viewModelImage);
        }
        // When both masks hit, loadImage runs after setBitmap on the same view, so its call comes
        // last.
        if ((dirtyFlags & 0x128L) != 0) {
            com.almenix.account.base.BaseViewModel.loadImage(this.avatarImage, viewModelName);
        }
        // The presenter reaches the nested binding only when one of its bits changed.
        if (accountModelDirtyFlags != 0) {
            this.appBarBinding.setViewModel(accountModel);
        }
        // Runs on every pass, so the nested binding applies its own pending changes in the same
        // frame, even when nothing here changed.
        ViewDataBinding.executeBindingsOn(this.appBarBinding);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 82 takes the presenter and 33 the edit model; any other id returns false.
        boolean variableSet = true;
        if (82 == variableId) {
            setAccountModel((com.almenix.viewmodel.ToolbarPresenter) variable);
        }
        else if (33 == variableId) {
            setProfileModel((com.almenix.viewmodel.ProfileEditModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards only this binding's bits; the nested binding is asked outside it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x100 is in every mask used by executeBindings.
            mDirtyFlags = 0x100L;
        }
        appBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot number each model was registered under via updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((com.almenix.viewmodel.ToolbarPresenter) object, fieldId);
            case 1 :
                return onChangeAccount((com.almenix.viewmodel.ToolbarPresenter) object, fieldId);
            case 2 :
                return onChangeAppBar((com.almenix.binding.AppBarMainBinding) object, fieldId);
            case 3 :
                return onChangeViewModel((com.almenix.viewmodel.ProfileEditModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(com.almenix.viewmodel.ToolbarPresenter Profile, int fieldId) {
        // fieldId 0 means every property of the observed object changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccount(com.almenix.viewmodel.ToolbarPresenter Account, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppBar(com.almenix.binding.AppBarMainBinding AppBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.almenix.viewmodel.ProfileEditModel ViewModel, int fieldId) {
        // Field-to-bit map: 0 gives 0x8 (everything from the model), 9 gives 0x10 (image), 15
        // gives 0x20 (name), 94 gives 0x40 (profile text) and 25 gives 0x80 (loading).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Any other field returns false and triggers no rebind.
        return false;
    }

    @Override
    public void setAccountModel(com.almenix.viewmodel.ToolbarPresenter AccountModel) {
        // Registered in slot 1; passing null only drops the old registration.
        updateRegistration(1, AccountModel);
        this.mAccountModel = AccountModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setProfileModel(com.almenix.viewmodel.ProfileEditModel ProfileModel) {
        // Bit 0x8 is in every view-model mask, so a new model recomputes all derived values and
        // rebuilds the listeners.
        updateRegistration(3, ProfileModel);
        this.profileModel = ProfileModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        com.almenix.viewmodel.ProfileEditModel viewModel = profileModel;
        boolean viewModelJavaLangObjectNull = false;

        // With no model bound, header clicks do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openCamera();
        }
    }
    /**
     * Forwards clicks to onMobileValidationClick. setValue returns null for a null model, so a
     * view gets this listener only while mValue is set.
     */
    public static class PhotoClickListener implements android.view.View.OnClickListener{
        private com.almenix.viewmodel.ProfileEditModel mValue;
        public PhotoClickListener setValue(com.almenix.viewmodel.ProfileEditModel value) {
            this.mValue = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mValue.onMobileValidationClick(arg0); 
        }
    }
    /**
     * Sends edits to onFirstNameChanged; attached to firstNameInput.
     */
    public static class BioTextWatcher implements TextViewBindingAdapter.AfterTextChanged{
        private com.almenix.viewmodel.ProfileEditModel mValue;
        public BioTextWatcher setValue(com.almenix.viewmodel.ProfileEditModel value) {
            this.mValue = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(Editable arg0) {
            this.mValue.onFirstNameChanged(arg0); 
        }
    }
    /**
     * Sends edits to onPhoneChanged; attached to phoneInput.
     */
    public static class AddressTextWatcher implements TextViewBindingAdapter.AfterTextChanged{
        private com.almenix.viewmodel.ProfileEditModel mValue;
        public AddressTextWatcher setValue(com.almenix.viewmodel.ProfileEditModel value) {
            this.mValue = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(Editable arg0) {
            this.mValue.onPhoneChanged(arg0); 
        }
    }
    /**
     * Forwards clicks on saveButton to onClickSave.
     */
    public static class SaveClickListener implements android.view.View.OnClickListener{
        private com.almenix.viewmodel.ProfileEditModel mValue;
        public SaveClickListener setValue(com.almenix.viewmodel.ProfileEditModel value) {
            this.mValue = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mValue.onClickSave(arg0); 
        }
    }
    /**
     * Sends edits to onCityChanged; attached to cityInput.
     */
    public static class CountryTextWatcher implements TextViewBindingAdapter.AfterTextChanged{
        private com.almenix.viewmodel.ProfileEditModel mValue;
        public CountryTextWatcher setValue(com.almenix.viewmodel.ProfileEditModel value) {
            this.mValue = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(Editable arg0) {
            this.mValue.onCityChanged(arg0); 
        }
    }
    /**
     * Sends edits to onLastNameChanged; attached to lastNameInput.
     */
    public static class CityTextWatcher implements TextViewBindingAdapter.AfterTextChanged{
        private com.almenix.viewmodel.ProfileEditModel mValue;
        public CityTextWatcher setValue(com.almenix.viewmodel.ProfileEditModel value) {
            this.mValue = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(Editable arg0) {
            this.mValue.onLastNameChanged(arg0); 
        }
    }
    /**
     * Sends edits to onStateChanged; attached to stateInput.
     */
    public static class BirthdayTextWatcher implements TextViewBindingAdapter.AfterTextChanged{
        private com.almenix.viewmodel.ProfileEditModel mValue;
        public BirthdayTextWatcher setValue(com.almenix.viewmodel.ProfileEditModel value) {
            this.mValue = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(Editable arg0) {
            this.mValue.onStateChanged(arg0); 
        }
    }
    /**
     * Sends edits to onEmailChanged; attached to emailInput.
     */
    public static class EmailTextWatcher implements TextViewBindingAdapter.AfterTextChanged{
        private com.almenix.viewmodel.ProfileEditModel mValue;
        public EmailTextWatcher setValue(com.almenix.viewmodel.ProfileEditModel value) {
            this.mValue = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(Editable arg0) {
            this.mValue.onEmailChanged(arg0); 
        }
    }
    /**
     * Forwards clicks on the slot-10 button to onPickAddressClick.
     */
    public static class ButtonClickListener implements android.view.View.OnClickListener{
        private com.almenix.viewmodel.ProfileEditModel mValue;
        public ButtonClickListener setValue(com.almenix.viewmodel.ProfileEditModel value) {
            this.mValue = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mValue.onPickAddressClick(arg0); 
        }
    }
    /**
     * Sends edits to onZipCodeChanged; attached to zipInput next to the postcode sync callback.
     */
    public static class PhoneTextWatcher implements TextViewBindingAdapter.AfterTextChanged{
        private com.almenix.viewmodel.ProfileEditModel mValue;
        public PhoneTextWatcher setValue(com.almenix.viewmodel.ProfileEditModel value) {
            this.mValue = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(Editable arg0) {
            this.mValue.onZipCodeChanged(arg0); 
        }
    }
    /**
     * Sends edits to onAddressChanged; attached to addressText.
     */
    public static class NameTextWatcher implements TextViewBindingAdapter.AfterTextChanged{
        private com.almenix.viewmodel.ProfileEditModel mValue;
        public NameTextWatcher setValue(com.almenix.viewmodel.ProfileEditModel value) {
            this.mValue = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(Editable arg0) {
            this.mValue.onAddressChanged(arg0); 
        }
    }
    // one bit per observed value; 0x100 rebinds everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
