/*
 * Binds a sign-up form layout to a SignUpViewModel. The constructor locates seventeen views,
 * executeBindings copies view-model state into them, and text watchers and click listeners carry
 * user actions back to the model. Changes are tracked as bits in mDirtyFlags: setViewModel,
 * invalidateAll and onChangeViewModel set bits, and executeBindings reads and clears them under
 * the instance lock, updating only the views whose mask overlaps the bits. Each view-model
 * callback goes through a small holder object that is created once and re-pointed at the current
 * view model on each rebind. titleLabel submits the form through onItemClick and is clickable only
 * while the form is valid.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.almenix.callback.click.PositionClickListener;

/**
 * Receives from the private constructor the twelve views that the base class exposes, and is
 * itself the position-click callback used for titleLabel.
 */
public class EditorBinding extends ProfileFormBinding implements PositionClickListener.PositionClickCallback {
    
    /**
     * Passed to mapBindings as null because this layout declares no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids that have no binding tag to slots in the bindings array; it is filled by the
     * static block at the end of the class.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    /**
     * Each holder field (watcher or click listener) starts null, is created the first time
     * executeBindings sees a non-null view model, and is then reused on every later pass.
     */
    private com.almenix.binding.EditorBinding.TitleWatcher titleWatcher;
    /**
     * Each InverseBindingListener is created once per binding and handed to setTextWatcher for one
     * EditText. The pairing is set in executeBindings and does not follow the field names:
     * titleCallback goes to nameInput and bodyCallback to cityInput.
     */
    private android.databinding.InverseBindingListener titleCallback = new TitleListener(this);
    private com.almenix.binding.EditorBinding.NameWatcher nameWatcher;
    private android.databinding.InverseBindingListener summaryCallback = new SubtitleListener(this);
    private com.almenix.binding.EditorBinding.DescriptionWatcher descriptionWatcher;
    private android.databinding.InverseBindingListener nameCallback = new BodyListener(this);
    private com.almenix.binding.EditorBinding.TagWatcher tagWatcher;
    private android.databinding.InverseBindingListener tagCallback = new FooterListener(this);
    private com.almenix.binding.EditorBinding.BodyWatcher bodyWatcher;
    private android.databinding.InverseBindingListener bodyCallback = new TitleTextListener(this);
    private com.almenix.binding.EditorBinding.UrlWatcher urlWatcher;
    private android.databinding.InverseBindingListener urlCallback = new SubtitleTextListener(this);
    private com.almenix.binding.EditorBinding.DraftClickListener draftListener;
    private android.databinding.InverseBindingListener descriptionCallback = new DescriptionTextListener(this);
    /**
     * Found at bindings[11]. Clicks go to DraftClickListener, and its checked state follows
     * getTermsAccepted.
     */
    private final android.widget.CheckBox publishCheckBox;
    private com.almenix.binding.EditorBinding.PublishClickListener publishListener;
    private com.almenix.binding.EditorBinding.CloseClickListener closeListener;
    private com.almenix.binding.EditorBinding.BackClickListener backListener;
    private com.almenix.binding.EditorBinding.SummaryWatcher summaryWatcher;
    /**
     * bindings[0], the layout root.
     */
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    /**
     * bindings[13]; its alpha and clickability follow isFormValid.
     */
    private final android.widget.TextView titleLabel;
    /**
     * bindings[2]; clicks go through BackClickListener to close.
     */
    private final android.widget.ImageView backButton;
    /**
     * bindings[8]; clicks go through PublishClickListener to openAddressPicker.
     */
    private final android.widget.ImageView publishButton;
    /**
     * Built near the end of the constructor with this binding as its callback and source id 1, and
     * attached to titleLabel in executeBindings.
     */
    private final android.view.View.OnClickListener mCallback5;

    public EditorBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 17-slot array: tagged views go to the index in their tag, and views
        // listed in viewIdMap go to 14, 15 and 16.
        this(bindingComponent, root, com.almenix.binding.EditorBinding.mapBindings(bindingComponent, root, 17, includes, viewIdMap));
    }
    private EditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 means only the view model, local field 0, is observed. Each
        // bindings index is cast to the type the base constructor expects, so a layout that puts a
        // different view type at an index fails here with a ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.EditText) bindings[4]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[1]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.EditText) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[9]
            );
        // mapBindings has already read these tags to place the views, so each one is cleared.
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        this.addressInput.setTag(null);
        this.progressIndicator.setTag(null);
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.publishCheckBox = (android.widget.CheckBox) bindings[11];
        this.publishCheckBox.setTag(null);
        this.titleLabel = (android.widget.TextView) bindings[13];
        this.titleLabel.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[2];
        this.backButton.setTag(null);
        this.publishButton = (android.widget.ImageView) bindings[8];
        this.publishButton.setTag(null);
        this.cityInput.setTag(null);
        this.zipInput.setTag(null);
        this.titleView.setTag(null);
        this.notesInput.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback5 = new PositionClickListener(this, 1);
        // Marks everything dirty and requests the first bind; mCallback5 is already set by this
        // point, so that bind can attach it to titleLabel.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags is declared near the end of the class with -1, meaning every bit is
                // set, until this call. 0x20 is the full-refresh bit, and every mask in
                // executeBindings includes it, so all views are rebound. Plain assignment is
                // enough because 0x20 already covers every other bit.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings; the views are updated on that pass, not here.
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is accepted; any other id returns false, which tells the caller that
        // this layout has no such variable.
        if (33 == variableId) {
            // A value that is not a SignUpViewModel throws ClassCastException here.
            setViewModel((com.almenix.viewmodel.SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any set bit until executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(com.almenix.viewmodel.SignUpViewModel ViewModel) {
        // Registers the model as observed local field 0, so property changes it reports arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every executeBindings mask, so a new view model refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 33 changed.
        notifyPropertyChanged(33);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes arriving during this
            // pass set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at 0, false or null. When the view model is null these defaults reach the
        // views: null text, an unchecked box, a hidden progress state and an invalid form.
        float viewModelViewAlphaCommonViewAlpha0 = 0;
        com.almenix.model.ShippingInfo viewModelShippingInfo = null;
        java.lang.String viewModelShippingInfoLastName = null;
        // Read once into a local so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        com.almenix.viewmodel.SignUpViewModel viewModel = this.viewModel;
        java.lang.String viewModelAddressPostCode = null;
        boolean viewModelIsRequestMade = false;
        java.lang.String viewModelAddressCountry = null;
        boolean viewModelIsFormValid = false;
        com.almenix.binding.EditorBinding.NameWatcher viewModelNameWatcher = null;
        java.lang.Boolean viewModelIsDraft = null;
        boolean viewModelSelectedDraft = false;
        java.lang.String viewModelShippingInfoFirstName = null;
        com.almenix.binding.EditorBinding.TitleWatcher viewModelTitleWatcher = null;
        com.almenix.binding.EditorBinding.BackClickListener viewModelBackClickListener = null;
        com.almenix.binding.EditorBinding.DescriptionWatcher viewModelDescriptionWatcher = null;
        java.lang.String viewModelShippingInfoPhone = null;
        com.almenix.model.Address2 viewModelShippingInfoAddress = null;
        com.almenix.binding.EditorBinding.UrlWatcher viewModelUrlWatcher = null;
        com.almenix.binding.EditorBinding.BodyWatcher viewModelBodyWatcher = null;
        java.lang.String viewModelAddressCity = null;
        java.lang.String viewModelAddressStreet = null;
        com.almenix.binding.EditorBinding.DraftClickListener viewModelDraftClickListener = null;
        com.almenix.binding.EditorBinding.PublishClickListener viewModelPublishClickListener = null;
        com.almenix.binding.EditorBinding.CloseClickListener viewModelCloseClickListener = null;
        com.almenix.binding.EditorBinding.TagWatcher viewModelTagWatcher = null;
        com.almenix.binding.EditorBinding.SummaryWatcher viewModelSummaryWatcher = null;

        // 0x3f covers bits 0x1 through 0x20, which are all the bits set outside this method.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 covers a new view model (0x1), fieldId 92 (0x10) and a full refresh
            // (0x20). Example: a change with fieldId 92 sets 0x10, and 0x10 & 0x31 is nonzero, so
            // isFormValid is read again. A valid form then gives alpha 1.0f and an invalid one
            // 0.5f.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isFormValid
                        viewModelIsFormValid = viewModel.isFormValid();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelIsFormValid) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.isFormValid ? 1.0f : 0.5f
                    viewModelViewAlphaCommonViewAlpha0 = viewModelIsFormValid ? 1.0f : 0.5f;
            }

            // Mask 0x25 covers a new view model, fieldId 53 (0x4) or a full refresh. All seven
            // EditText values come from getForm(), so one form change reloads every EditText.
            if ((dirtyFlags & 0x25L) != 0) {


                if (viewModel != null) {
                    // read viewModel.form
                    viewModelShippingInfo = viewModel.getForm();
                }


                // A null form leaves firstName, lastName, phone and the address null.
                if (viewModelShippingInfo != null) {
                    // read viewModel.shippingInfo.phone
                    viewModelShippingInfoPhone = viewModelShippingInfo.phone;
                    // read viewModel.shippingInfo.firstName
                    viewModelShippingInfoFirstName = viewModelShippingInfo.firstName;
                    // read viewModel.shippingInfo.address
                    viewModelShippingInfoAddress = viewModelShippingInfo.address;
                    // read viewModel.shippingInfo.lastName
                    viewModelShippingInfoLastName = viewModelShippingInfo.lastName;
                }


                // The address strings are read only when both the form and its address are
                // non-null; otherwise street, city, postcode and country stay null.
                if (viewModelShippingInfoAddress != null) {
                    // read viewModel.shippingInfo.address.city
                    viewModelAddressCity = viewModelShippingInfoAddress.city;
                    // read viewModel.shippingInfo.address.postcode
                    viewModelAddressPostCode = viewModelShippingInfoAddress.postcode;
                    // read viewModel.shippingInfo.address.street
                    viewModelAddressStreet = viewModelShippingInfoAddress.street;
                    // read viewModel.shippingInfo.address.country
                    viewModelAddressCountry = viewModelShippingInfoAddress.country;
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                    // Mask 0x21 means only a new view model or a full refresh re-points the
                    // holders. With a null view model no holder is fetched, so every local stays
                    // null and the click listeners below are set to null.
                    if (viewModel != null) {
                        // listener holders are created once and rebound to the current view model
                        viewModelCloseClickListener = (((closeListener == null) ? (closeListener = new CloseClickListener()) : closeListener).setValue(viewModel));
                        // For a non-null model setValue returns the holder itself, so each local
                        // gets the single reused instance. Re-pointing it also redirects views
                        // that already hold it.
                        viewModelDescriptionWatcher = (((descriptionWatcher == null) ? (descriptionWatcher = new DescriptionWatcher()) : descriptionWatcher).setValue(viewModel));
                        viewModelBackClickListener = (((backListener == null) ? (backListener = new BackClickListener()) : backListener).setValue(viewModel));
                        viewModelUrlWatcher = (((urlWatcher == null) ? (urlWatcher = new UrlWatcher()) : urlWatcher).setValue(viewModel));
                        viewModelNameWatcher = (((nameWatcher == null) ? (nameWatcher = new NameWatcher()) : nameWatcher).setValue(viewModel));
                        viewModelTagWatcher = (((tagWatcher == null) ? (tagWatcher = new TagWatcher()) : tagWatcher).setValue(viewModel));
                        viewModelBodyWatcher = (((bodyWatcher == null) ? (bodyWatcher = new BodyWatcher()) : bodyWatcher).setValue(viewModel));
                        viewModelDraftClickListener = (((draftListener == null) ? (draftListener = new DraftClickListener()) : draftListener).setValue(viewModel));
                        viewModelPublishClickListener = (((publishListener == null) ? (publishListener = new PublishClickListener()) : publishListener).setValue(viewModel));
                        viewModelSummaryWatcher = (((summaryWatcher == null) ? (summaryWatcher = new SummaryWatcher()) : summaryWatcher).setValue(viewModel));
                        viewModelTitleWatcher = (((titleWatcher == null) ? (titleWatcher = new TitleWatcher()) : titleWatcher).setValue(viewModel));
                    }
            }

            // Mask 0x23: fieldId 25 sets 0x2, so a change there re-reads isLoading and updates
            // only progressIndicator.
            if ((dirtyFlags & 0x23L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelIsRequestMade = viewModel.isLoading();
                    }
            }

            // Mask 0x29: fieldId 6 sets 0x8, which re-reads getTermsAccepted and updates only the
            // checkbox.
            if ((dirtyFlags & 0x29L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.termsAccepted
                        viewModelIsDraft = viewModel.getTermsAccepted();
                    }
                    // getTermsAccepted() returns a Boolean, and safeUnbox turns null into false, so
                    // the checkbox ends up unchecked instead of throwing.
                    viewModelSelectedDraft = ViewDataBinding.safeUnbox(viewModelIsDraft);
            }

        }
        // Each EditText gets one form value: nameInput shows street, emailInput city, phoneInput
        // firstName, addressInput lastName, cityInput phone, zipInput country and notesInput
        // postcode.
        if ((dirtyFlags & 0x25L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelAddressStreet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelAddressCity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, viewModelShippingInfoFirstName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressInput, viewModelShippingInfoLastName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityInput, viewModelShippingInfoPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.zipInput, viewModelAddressCountry);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.notesInput, viewModelAddressPostCode);
        }
        // The pairings in this block, not the names, decide which view-model method an edit
        // reaches. For example, edits in nameInput go to onAddressChanged and edits in zipInput
        // go to onStateChanged.
        if ((dirtyFlags & 0x21L) != 0) {
            // Each setTextWatcher call installs one TextWatcher that forwards edits to the holder
            // and to the InverseBindingListener. Running it again replaces the watcher from the
            // previous pass rather than adding another.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, viewModelTitleWatcher, titleCallback);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, viewModelNameWatcher, summaryCallback);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, viewModelDescriptionWatcher, nameCallback);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, viewModelTagWatcher, tagCallback);
            // Through the holders' onClick, publishCheckBox reaches toggleTerms, backButton
            // reaches close, publishButton reaches openAddressPicker and titleView reaches
            // openTerms.
            this.publishCheckBox.setOnClickListener(viewModelDraftClickListener);
            this.backButton.setOnClickListener(viewModelBackClickListener);
            this.publishButton.setOnClickListener(viewModelPublishClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityInput, null, null, viewModelUrlWatcher, bodyCallback);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.zipInput, null, null, viewModelBodyWatcher, urlCallback);
            this.titleView.setOnClickListener(viewModelCloseClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.notesInput, null, null, viewModelSummaryWatcher, descriptionCallback);
        }
        // visibility bindings
        if((dirtyFlags & 0x23L) != 0) {
            // Passes isLoading to BaseViewModel.setVisible for progressIndicator.
            com.almenix.account.base.BaseViewModel.setVisible(this.progressIndicator, viewModelIsRequestMade);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // A null getTermsAccepted arrives here as false after safeUnbox.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.publishCheckBox, viewModelSelectedDraft);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // View.setAlpha exists only from API level 11, so older builds skip the fade and only
            // the clickability below changes.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.titleLabel.setAlpha(viewModelViewAlphaCommonViewAlpha0);
            }
            // Sets mCallback5 as the click listener and makes the label clickable only when
            // isFormValid is true. An invalid form therefore shows the label at half alpha and
            // ignores taps.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.titleLabel, mCallback5, viewModelIsFormValid);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed. Returning true reports that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                // The registered object is always the SignUpViewModel passed to setViewModel, so
                // this cast matches it.
                return onChangeViewModel((com.almenix.viewmodel.SignUpViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to one dirty bit: 0 to 0x1, 25 to 0x2, 53 to 0x4, 6 to 0x8 and 92 to
     * 0x10. Any other id returns false and sets no bit.
     */
    private boolean onChangeViewModel(com.almenix.viewmodel.SignUpViewModel ViewModel, int fieldId) {
        // fieldId 0 means every property of the view model changed
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // 0x2 falls only in mask 0x23, so this refreshes the progress indicator alone.
            case 25: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // 0x4 falls in mask 0x25, which reloads all seven EditText values from the form.
            case 53: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // 0x8 falls in mask 0x29, which updates only the checkbox state.
            case 6: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // 0x10 falls in mask 0x31, which updates titleLabel's alpha and clickability.
            case 92: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is ignored, so any click delivered here calls submit when a view model is bound
        // and does nothing otherwise.
        com.almenix.viewmodel.SignUpViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.submit();
        }
    }

    // Listener Stub Implementations
    public static class PublishClickListener implements android.view.View.OnClickListener{
            /**
             * Every holder class follows one pattern. value is the view model; setValue stores it
             * and returns this, or null for a null model; the callback forwards to one view-model
             * method. The callback reads value without a null check, and executeBindings installs
             * a holder only after giving it a non-null model.
             */
            private com.almenix.viewmodel.SignUpViewModel value;

            public PublishClickListener setValue(com.almenix.viewmodel.SignUpViewModel value) {
                    this.value = value;
                    return value == null ? null : this;
                    }

            @Override
                    public void onClick(android.view.View arg0) {
                    // Installed on publishButton; the clicked view is forwarded to
                    // openAddressPicker.
                    this.value.openAddressPicker(arg0);

                    }
    }
    public static class DraftClickListener implements android.view.View.OnClickListener{
            private com.almenix.viewmodel.SignUpViewModel value;

            public DraftClickListener setValue(com.almenix.viewmodel.SignUpViewModel value) {
                    this.value = value;
                    return value == null ? null : this;
                    }

            @Override
                    public void onClick(android.view.View arg0) {
                    // Installed on publishCheckBox; forwards to toggleTerms.
                    this.value.toggleTerms(arg0);

                    }
    }
    public static class CloseClickListener implements android.view.View.OnClickListener{
            private com.almenix.viewmodel.SignUpViewModel value;

            public CloseClickListener setValue(com.almenix.viewmodel.SignUpViewModel value) {
                    this.value = value;
                    return value == null ? null : this;
                    }

            @Override
                    public void onClick(android.view.View arg0) {
                    // Installed on titleView; forwards to openTerms.
                    this.value.openTerms(arg0);

                    }
    }
    public static class BackClickListener implements android.view.View.OnClickListener{
            private com.almenix.viewmodel.SignUpViewModel value;

            public BackClickListener setValue(com.almenix.viewmodel.SignUpViewModel value) {
                    this.value = value;
                    return value == null ? null : this;
                    }

            @Override
                    public void onClick(android.view.View arg0) {
                    // Installed on backButton; forwards to close.
                    this.value.close(arg0);

                    }
    }
    public static class DescriptionWatcher implements android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
            private com.almenix.viewmodel.SignUpViewModel value;

            public DescriptionWatcher setValue(com.almenix.viewmodel.SignUpViewModel value) {
                    this.value = value;
                    return value == null ? null : this;
                    }

            @Override
                    public void afterTextChanged(android.text.Editable arg0) {
                    // Installed on phoneInput, which displays firstName.
                    this.value.onFirstNameChanged(arg0);

                    }
    }
    public static class TitleWatcher implements android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
            private com.almenix.viewmodel.SignUpViewModel value;

            public TitleWatcher setValue(com.almenix.viewmodel.SignUpViewModel value) {
                    this.value = value;
                    return value == null ? null : this;
                    }

            @Override
                    public void afterTextChanged(android.text.Editable arg0) {
                    // Installed on nameInput, which displays address.street.
                    this.value.onAddressChanged(arg0);

                    }
    }
    public static class SummaryWatcher implements android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
            private com.almenix.viewmodel.SignUpViewModel value;

            public SummaryWatcher setValue(com.almenix.viewmodel.SignUpViewModel value) {
                    this.value = value;
                    return value == null ? null : this;
                    }

            @Override
                    public void afterTextChanged(android.text.Editable arg0) {
                    // Installed on notesInput, which displays address.postcode.
                    this.value.onZipChanged(arg0);

                    }
    }
    public static class NameWatcher implements android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
            private com.almenix.viewmodel.SignUpViewModel value;

            public NameWatcher setValue(com.almenix.viewmodel.SignUpViewModel value) {
                    this.value = value;
                    return value == null ? null : this;
                    }

            @Override
                    public void afterTextChanged(android.text.Editable arg0) {
                    // Installed on emailInput, which displays address.city.
                    this.value.onCityChanged(arg0);

                    }
    }
    public static class UrlWatcher implements android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
            private com.almenix.viewmodel.SignUpViewModel value;

            public UrlWatcher setValue(com.almenix.viewmodel.SignUpViewModel value) {
                    this.value = value;
                    return value == null ? null : this;
                    }

            @Override
                    public void afterTextChanged(android.text.Editable arg0) {
                    // Installed on cityInput, which displays phone.
                    this.value.onPhoneChanged(arg0);

                    }
    }
    public static class TagWatcher implements android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
            private com.almenix.viewmodel.SignUpViewModel value;

            public TagWatcher setValue(com.almenix.viewmodel.SignUpViewModel value) {
                    this.value = value;
                    return value == null ? null : this;
                    }

            @Override
                    public void afterTextChanged(android.text.Editable arg0) {
                    // Installed on addressInput, which displays lastName.
                    this.value.onLastNameChanged(arg0);

                    }
    }
    public static class BodyWatcher implements android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
            private com.almenix.viewmodel.SignUpViewModel value;

            public BodyWatcher setValue(com.almenix.viewmodel.SignUpViewModel value) {
                    this.value = value;
                    return value == null ? null : this;
                    }

            @Override
                    public void afterTextChanged(android.text.Editable arg0) {
                    // Installed on zipInput, which displays address.country.
                    this.value.onStateChanged(arg0);

                    }
    }
    // dirty flag
    private  long mDirtyFlags = -1;


	static{
		// R.id.main, header_container and save have no binding tag, so mapBindings places them by
		// id at indices 14, 15 and 16. The constructor casts index 14 to RelativeLayout and
		// indices 15 and 16 to LinearLayout.
		viewIdMap.put(com.almenix.R.id.main, 14);
		viewIdMap.put(com.almenix.R.id.header_container, 15);
		viewIdMap.put(com.almenix.R.id.save, 16);
	}
}
