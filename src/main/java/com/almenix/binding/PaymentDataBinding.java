/*
 * Connects a BillingDetailsViewModel to a billing and payment form, covering field texts,
 * visibility, enabled state, and click and text listeners. Setting the view model, or a
 * property-change notification from it, sets bits in a shared dirty mask under this object's lock
 * and requests a rebind. executeBindings later takes and clears that mask, reads only the model
 * values whose bits are set, and pushes them to the views. Edits and clicks travel the other way
 * through small static listener classes; each one is cached in a field and re-pointed at the
 * current model on every listener pass. The private constructor ends with invalidateAll, so the
 * first pass refreshes every group.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.CoordinatorLayout;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.almenix.R;
import com.almenix.model.Address2;
import com.almenix.model.Currency;
import com.almenix.model.NamedItem;
import com.almenix.model.PaymentAccountRequest;
import com.almenix.model.BankAccountOption;
import com.almenix.model.TaxInfo;
import com.almenix.model.PublicProfile;
import com.almenix.viewmodel.BillingDetailsViewModel;
import com.almenix.viewmodel.helpers.BindingHelper;
import com.almenix.account.base.BaseViewModel;

/**
 * Binds a BillingDetailsViewModel to the billing and payment form. Each group of views is refreshed
 * only when its dirty bit, 0x1 or 0x200 is set.
 */
public class PaymentDataBinding extends MainContentBinding2  {

    /**
     * No layouts are included into this one, so mapBindings has no nested bindings to build.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression; mapBindings finds these by id rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slots, 33 to 35, come after the tagged views in slots 0 to 32, which is why the
        // public constructor asks mapBindings for 36 entries.
        sViewsWithIds.put(R.id.main, 33);
        sViewsWithIds.put(R.id.section_payment_data, 34);
        sViewsWithIds.put(R.id.add_payment_account, 35);
    }

    // cached listeners, rebound to the current view model on each binding pass
    private GenderTextWatcher mGenderTextWatcher;
    /**
     * Each cached listener starts null, is created on the first pass that has a non-null model,
     * and is then reused by later passes through setValue.
     */
    private CityTextWatcher mCityTextWatcher;
    private TaxInfoTextWatcher mTaxInfoTextWatcher;
    private BirthDateClickListener mBirthDateClickListener;
    private CountryTextWatcher mCountryTextWatcher;
    private TaxInfoClickListener mTaxInfoClickListener;
    private BirthPlaceTextWatcher mBirthPlaceTextWatcher;
    private CurrencyTextWatcher mCurrencyTextWatcher;
    private AddressSummaryTextWatcher mAddressSummaryTextWatcher;
    private AddPaymentAccountClickListener mAddPaymentAccountClickListener;
    private GenderClickListener mGenderClickListener;
    private PerceivedAsBusinessTextWatcher mPerceivedAsBusinessTextWatcher;
    private FirstNameTextWatcher mFirstNameTextWatcher;
    private StateTextWatcher mStateTextWatcher;
    private SurnameTextWatcher mSurnameTextWatcher;
    private TaxIdTextWatcher mTaxIdTextWatcher;
    private PaymentMethodTextWatcher mPaymentMethodTextWatcher;
    private PostcodeTextWatcher mPostcodeTextWatcher;
    private CurrencyClickListener mCurrencyClickListener;
    private PaymentMethodClickListener mPaymentMethodClickListener;
    private AddressIconClickListener mAddressIconClickListener;
    private CountryClickListener mCountryClickListener;
    private SaveClickListener mSaveClickListener;
    private BirthDateTextWatcher mBirthDateTextWatcher;
    /**
     * Inverse-binding callbacks, one per editable text view, each built with this binding and
     * passed to setTextWatcher as its last argument. They are created once, when the binding is
     * constructed, and are never replaced.
     */
    private InverseBindingListener mAddressSummaryAttrChanged = new InvoiceDateListener(this);
    private InverseBindingListener mCountryAttrChanged = new InvoiceTitleListener(this);
    private InverseBindingListener mTaxInfoAttrChanged = new InvoiceStatusListener(this);
    private InverseBindingListener mPerceivedAsBusinessAttrChanged = new OwnerTitleSync(this);
    private InverseBindingListener mCityAttrChanged = new OwnerSubtitleSync(this);
    private InverseBindingListener mBirthDateAttrChanged = new OwnerAmountSync(this);
    private InverseBindingListener mFirstNameAttrChanged = new OwnerDateSync(this);
    private InverseBindingListener mTaxIdAttrChanged = new OwnerNoteSync(this);
    private InverseBindingListener mSurnameAttrChanged = new SurnameAttrChanged(this);
    private InverseBindingListener mCurrencyAttrChanged = new TitleTextListener2(this);
    private InverseBindingListener mPaymentMethodAttrChanged = new DescriptionTextListener2(this);
    private InverseBindingListener mBirthPlaceAttrChanged = new TitleLabelListener(this);
    private InverseBindingListener mGenderAttrChanged = new ExtraTextListener(this);
    private InverseBindingListener mPostcodeAttrChanged = new InvoiceNumberListener(this);
    private InverseBindingListener mVatNumberAttrChanged = new NotesFieldUpdater(this);
    private InverseBindingListener mStateAttrChanged = new SummaryFieldUpdater(this);
    /**
     * All bits start set, so hasPendingBindings reports true until the constructor's invalidateAll
     * overwrites the mask with 0x200. Bit 0x1 means the model was replaced or changed as a whole,
     * 0x2 to 0x100 each stand for one observed property, and 0x200 forces a full refresh. Bits
     * 0x400 and 0x800 are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    /**
     * Views fetched by position from the bindings array; the number in each name is its slot, so
     * mboundView19 is bindings[19].
     */
    private final CoordinatorLayout mboundView0;
    private final ImageView mboundView10;
    private final LinearLayout mboundView14;
    private final LinearLayout mboundView16;
    private final LinearLayout mboundView19;
    private final LinearLayout mboundView2;
    private final LinearLayout mboundView21;
    private final ImageView mboundView26;
    private final LinearLayout mboundView28;
    private final LinearLayout mboundView29;
    private final LinearLayout mboundView31;
    private final ImageView mboundView4;
    private final LinearLayout mboundView5;
    private final ImageView mboundView7;
    private final LinearLayout mboundView8;

    /**
     * Builds the 36-slot view array from the root, then hands it to the private constructor, which
     * assigns the views and schedules the first full pass.
     */
    public PaymentDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    /**
     * Replaces the bound model and marks every group for refresh; the views change only later,
     * when executeBindings runs.
     */
    @Override
    public void setViewModel(BillingDetailsViewModel viewModel) {
        // Registers the new model as observable local field 0, replacing any earlier registration
        // in that slot. Property changes then arrive in onFieldChange with localFieldId 0, and a
        // null model leaves nothing observed.
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        // The mask is shared with onChangeViewModel and executeBindings, so every write takes the
        // same lock. Bit 0x1 is part of every group mask, so a new model refreshes all values,
        // listeners and flags.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 33, the only id setVariable accepts,
        // has changed.
        notifyPropertyChanged(33);
        // Only schedules a pass; until it runs, the views still show the previous model's state.
        super.requestRebind();
    }

    /**
     * Applies all pending changes in one pass: it reads the values whose group bits are set,
     * derives the two tax-type visibility flags, and then writes each group to its views. For
     * example, a pass with only 0x100 set reads isLoading and touches loadingOverlay, and leaves
     * every other view alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask under the lock. A change notified while this pass is
        // running therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works against a single model reference even if setViewModel
        // is called meanwhile.
        BillingDetailsViewModel viewModel = mViewModel;
        // Every local starts as null or false. When the model, or any object on a read path, is
        // null, the matching views get null text, false flags and null listeners.
        GenderClickListener viewModelOnGenderClick = null;
        PerceivedAsBusinessTextWatcher viewModelOnPerceivedAsBusinessChanged = null;
        FirstNameTextWatcher viewModelOnFirstNameChanged = null;
        StateTextWatcher viewModelOnStateChanged = null;
        SurnameTextWatcher viewModelOnSurnameChanged = null;
        TaxIdTextWatcher viewModelOnTaxIdChanged = null;
        PaymentMethodTextWatcher viewModelOnPaymentMethodChanged = null;
        PostcodeTextWatcher viewModelOnPostcodeChanged = null;
        CurrencyClickListener viewModelOnCurrencyClick = null;
        PaymentMethodClickListener viewModelOnPaymentMethodClick = null;
        AddressIconClickListener viewModelOnAddressIconClick = null;
        CountryClickListener viewModelOnCountryClick = null;
        SaveClickListener viewModelOnClickSave = null;
        BirthDateTextWatcher viewModelOnBirthDateChanged = null;
        GenderTextWatcher viewModelOnGenderChanged = null;
        CityTextWatcher viewModelOnCityChanged = null;
        TaxInfoTextWatcher viewModelOnTaxInfoChanged = null;
        BirthDateClickListener viewModelOnBirthDateClick = null;
        CountryTextWatcher viewModelOnCountryChanged = null;
        TaxInfoClickListener viewModelOnTaxInfoClick = null;
        BirthPlaceTextWatcher viewModelOnBirthPlaceChanged = null;
        CurrencyTextWatcher viewModelOnCurrencyChanged = null;
        AddressSummaryTextWatcher viewModelOnAddressSummaryChanged = null;
        AddPaymentAccountClickListener viewModelOnAddPaymentAccountClick = null;
        PaymentAccountRequest viewModelBillingDetails = null;
        Currency viewModelBillingDetailsCurrency = null;
        Address2 viewModelBillingDetailsAddress = null;
        TaxInfo viewModelBillingDetailsTaxInfo = null;
        NamedItem viewModelBillingDetailsCountry = null;
        java.lang.String viewModelBillingDetailsFirstName = null;
        java.lang.String viewModelBillingDetailsSurname = null;
        java.lang.String viewModelBillingDetailsBirthPlace = null;
        java.lang.String viewModelBillingDetailsBirthDate = null;
        java.lang.String viewModelBillingDetailsGender = null;
        java.lang.String viewModelBillingDetailsPerceivedAsBusiness = null;
        java.lang.String viewModelBillingDetailsVatNumber = null;
        java.lang.String viewModelBillingDetailsTaxId = null;
        java.lang.String viewModelBillingDetailsCurrencyLabel = null;
        java.lang.String viewModelBillingDetailsAddressSummary = null;
        java.lang.String viewModelBillingDetailsAddressPostcode = null;
        java.lang.String viewModelBillingDetailsAddressCity = null;
        java.lang.String viewModelBillingDetailsAddressState = null;
        java.lang.String viewModelBillingDetailsTaxInfoId = null;
        java.lang.String viewModelBillingDetailsTaxInfoLabel = null;
        java.lang.String viewModelBillingDetailsCountryName = null;
        boolean viewModelBillingDetailsTaxInfoIdNull = false;
        boolean viewModelBillingDetailsTaxInfoIdEqualsVat = false;
        boolean viewModelBillingDetailsTaxInfoIdEqualsNoVat = false;
        boolean viewModelBillingDetailsTaxInfoIdNullOrNoVat = false;
        boolean viewModelTaxInfoEditable = false;
        boolean viewModelCountryEditable = false;
        boolean viewModelSaveEnabled = false;
        PublicProfile viewModelTaxInfo = null;
        boolean viewModelTaxInfoVerified = false;
        boolean viewModelCurrencyEditable = false;
        boolean viewModelLoading = false;
        BankAccountOption viewModelPaymentMethod = null;
        java.lang.String viewModelPaymentMethodLabel = null;

        // 0x3ff covers bits 0x1 through 0x200, the ones that gate the reads below; a mask holding
        // none of them skips every read.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // The listener group is keyed only to 0x1 and 0x200: listeners depend on nothing but
            // the model reference, so property changes never re-point them.
            if ((dirtyFlags & 0x201L) != 0) {

                    // With a null model these stay null, and the attach block below then clears
                    // every click handler and passes null callbacks to each text watcher.
                    if (viewModel != null) {
                        // read viewModel::onGenderClick
                        viewModelOnGenderClick = (((mGenderClickListener == null) ? (mGenderClickListener = new GenderClickListener()) : mGenderClickListener).setValue(viewModel));
                        // read viewModel::onPerceivedAsBusinessChanged
                        viewModelOnPerceivedAsBusinessChanged = (((mPerceivedAsBusinessTextWatcher == null) ? (mPerceivedAsBusinessTextWatcher = new PerceivedAsBusinessTextWatcher()) : mPerceivedAsBusinessTextWatcher).setValue(viewModel));
                        // read viewModel::onFirstNameChanged
                        viewModelOnFirstNameChanged = (((mFirstNameTextWatcher == null) ? (mFirstNameTextWatcher = new FirstNameTextWatcher()) : mFirstNameTextWatcher).setValue(viewModel));
                        // read viewModel::onStateChanged
                        viewModelOnStateChanged = (((mStateTextWatcher == null) ? (mStateTextWatcher = new StateTextWatcher()) : mStateTextWatcher).setValue(viewModel));
                        // read viewModel::onSurnameChanged
                        viewModelOnSurnameChanged = (((mSurnameTextWatcher == null) ? (mSurnameTextWatcher = new SurnameTextWatcher()) : mSurnameTextWatcher).setValue(viewModel));
                        // read viewModel::onTaxIdChanged
                        viewModelOnTaxIdChanged = (((mTaxIdTextWatcher == null) ? (mTaxIdTextWatcher = new TaxIdTextWatcher()) : mTaxIdTextWatcher).setValue(viewModel));
                        // read viewModel::onPaymentMethodChanged
                        viewModelOnPaymentMethodChanged = (((mPaymentMethodTextWatcher == null) ? (mPaymentMethodTextWatcher = new PaymentMethodTextWatcher()) : mPaymentMethodTextWatcher).setValue(viewModel));
                        // read viewModel::onPostcodeChanged
                        viewModelOnPostcodeChanged = (((mPostcodeTextWatcher == null) ? (mPostcodeTextWatcher = new PostcodeTextWatcher()) : mPostcodeTextWatcher).setValue(viewModel));
                        // read viewModel::onCurrencyClick
                        viewModelOnCurrencyClick = (((mCurrencyClickListener == null) ? (mCurrencyClickListener = new CurrencyClickListener()) : mCurrencyClickListener).setValue(viewModel));
                        // read viewModel::onPaymentMethodClick
                        viewModelOnPaymentMethodClick = (((mPaymentMethodClickListener == null) ? (mPaymentMethodClickListener = new PaymentMethodClickListener()) : mPaymentMethodClickListener).setValue(viewModel));
                        // read viewModel::onAddressIconClick
                        viewModelOnAddressIconClick = (((mAddressIconClickListener == null) ? (mAddressIconClickListener = new AddressIconClickListener()) : mAddressIconClickListener).setValue(viewModel));
                        // read viewModel::onCountryClick
                        viewModelOnCountryClick = (((mCountryClickListener == null) ? (mCountryClickListener = new CountryClickListener()) : mCountryClickListener).setValue(viewModel));
                        // read viewModel::onClickSave
                        viewModelOnClickSave = (((mSaveClickListener == null) ? (mSaveClickListener = new SaveClickListener()) : mSaveClickListener).setValue(viewModel));
                        // read viewModel::onBirthDateChanged
                        viewModelOnBirthDateChanged = (((mBirthDateTextWatcher == null) ? (mBirthDateTextWatcher = new BirthDateTextWatcher()) : mBirthDateTextWatcher).setValue(viewModel));
                        // read viewModel::onGenderChanged
                        viewModelOnGenderChanged = (((mGenderTextWatcher == null) ? (mGenderTextWatcher = new GenderTextWatcher()) : mGenderTextWatcher).setValue(viewModel));
                        // read viewModel::onCityChanged
                        viewModelOnCityChanged = (((mCityTextWatcher == null) ? (mCityTextWatcher = new CityTextWatcher()) : mCityTextWatcher).setValue(viewModel));
                        // read viewModel::onTaxInfoChanged
                        viewModelOnTaxInfoChanged = (((mTaxInfoTextWatcher == null) ? (mTaxInfoTextWatcher = new TaxInfoTextWatcher()) : mTaxInfoTextWatcher).setValue(viewModel));
                        // read viewModel::onBirthDateClick
                        viewModelOnBirthDateClick = (((mBirthDateClickListener == null) ? (mBirthDateClickListener = new BirthDateClickListener()) : mBirthDateClickListener).setValue(viewModel));
                        // read viewModel::onCountryChanged
                        viewModelOnCountryChanged = (((mCountryTextWatcher == null) ? (mCountryTextWatcher = new CountryTextWatcher()) : mCountryTextWatcher).setValue(viewModel));
                        // read viewModel::onTaxInfoClick
                        viewModelOnTaxInfoClick = (((mTaxInfoClickListener == null) ? (mTaxInfoClickListener = new TaxInfoClickListener()) : mTaxInfoClickListener).setValue(viewModel));
                        // read viewModel::onBirthPlaceChanged
                        viewModelOnBirthPlaceChanged = (((mBirthPlaceTextWatcher == null) ? (mBirthPlaceTextWatcher = new BirthPlaceTextWatcher()) : mBirthPlaceTextWatcher).setValue(viewModel));
                        // read viewModel::onCurrencyChanged
                        viewModelOnCurrencyChanged = (((mCurrencyTextWatcher == null) ? (mCurrencyTextWatcher = new CurrencyTextWatcher()) : mCurrencyTextWatcher).setValue(viewModel));
                        // read viewModel::onAddressSummaryChanged
                        viewModelOnAddressSummaryChanged = (((mAddressSummaryTextWatcher == null) ? (mAddressSummaryTextWatcher = new AddressSummaryTextWatcher()) : mAddressSummaryTextWatcher).setValue(viewModel));
                        // read viewModel::onAddPaymentAccountClick
                        viewModelOnAddPaymentAccountClick = (((mAddPaymentAccountClickListener == null) ? (mAddPaymentAccountClickListener = new AddPaymentAccountClickListener()) : mAddPaymentAccountClickListener).setValue(viewModel));
                    }
            }
            // Billing-details group. For example, field id 41 sets 0x8: 0x8 & 0x209 is nonzero, so
            // this block rereads every field, while 0x8 & 0x201 is zero, so the listeners are left
            // as they are.
            if ((dirtyFlags & 0x209L) != 0) {

                    // Even with a non-null model, getBillingDetails can return null; the guard
                    // below then leaves every text field null, which clears the form's inputs.
                    if (viewModel != null) {
                        // read viewModel.billingDetails
                        viewModelBillingDetails = viewModel.getBillingDetails();
                    }


                    // Copies the fields the form shows. The locals take the form's names, so, for
                    // example, businessName feeds perceivedAsBusiness and fiscalCode feeds taxId.
                    if (viewModelBillingDetails != null) {
                        // read viewModel.billingDetails.currency
                        viewModelBillingDetailsCurrency = viewModelBillingDetails.currency;
                        // read viewModel.billingDetails.vat
                        viewModelBillingDetailsVatNumber = viewModelBillingDetails.vat;
                        // read viewModel.billingDetails.businessName
                        viewModelBillingDetailsPerceivedAsBusiness = viewModelBillingDetails.businessName;
                        // read viewModel.billingDetails.address
                        viewModelBillingDetailsAddress = viewModelBillingDetails.address;
                        // read viewModel.billingDetails.birthDate
                        viewModelBillingDetailsBirthDate = viewModelBillingDetails.birthDate;
                        // read viewModel.billingDetails.firstName
                        viewModelBillingDetailsFirstName = viewModelBillingDetails.firstName;
                        // read viewModel.billingDetails.billingType
                        viewModelBillingDetailsTaxInfo = viewModelBillingDetails.billingType;
                        // read viewModel.billingDetails.birthPlace
                        viewModelBillingDetailsBirthPlace = viewModelBillingDetails.birthPlace;
                        // read viewModel.billingDetails.billingCountry
                        viewModelBillingDetailsCountry = viewModelBillingDetails.billingCountry;
                        // read viewModel.billingDetails.fiscalCode
                        viewModelBillingDetailsTaxId = viewModelBillingDetails.fiscalCode;
                        // read viewModel.billingDetails.birthSex
                        viewModelBillingDetailsGender = viewModelBillingDetails.birthSex;
                        // read viewModel.billingDetails.lastName
                        viewModelBillingDetailsSurname = viewModelBillingDetails.lastName;
                    }
                    // A missing currency object leaves the currency text null instead of failing
                    // on .name.
                    if (viewModelBillingDetailsCurrency != null) {
                        // read viewModel.billingDetails.currency.name
                        viewModelBillingDetailsCurrencyLabel = viewModelBillingDetailsCurrency.name;
                    }
                    // A single address object supplies four views: city, state, postcode, and the
                    // formatted summary shown in mFirstEdit.
                    if (viewModelBillingDetailsAddress != null) {
                        // read viewModel.billingDetails.address.city
                        viewModelBillingDetailsAddressCity = viewModelBillingDetailsAddress.city;
                        // read viewModel.billingDetails.address.state
                        viewModelBillingDetailsAddressState = viewModelBillingDetailsAddress.state;
                        // read viewModel.billingDetails.address.formattedAddress
                        viewModelBillingDetailsAddressSummary = viewModelBillingDetailsAddress.formattedAddress;
                        // read viewModel.billingDetails.address.postcode
                        viewModelBillingDetailsAddressPostcode = viewModelBillingDetailsAddress.postcode;
                    }
                    // billingType supplies both the label shown in mThirdView and the taxId string
                    // that decides which of the two tax sections is visible.
                    if (viewModelBillingDetailsTaxInfo != null) {
                        // read viewModel.billingDetails.billingType.taxName
                        viewModelBillingDetailsTaxInfoLabel = viewModelBillingDetailsTaxInfo.taxName;
                        // read viewModel.billingDetails.billingType.taxId
                        viewModelBillingDetailsTaxInfoId = viewModelBillingDetailsTaxInfo.taxId;
                    }
                    // The country text comes from billingCountry.itemName, and stays null when
                    // there is no country object.
                    if (viewModelBillingDetailsCountry != null) {
                        // read viewModel.billingDetails.billingCountry.itemName
                        viewModelBillingDetailsCountryName = viewModelBillingDetailsCountry.itemName;
                    }


                    // read viewModel.billingDetails.taxInfo.id == null
                    viewModelBillingDetailsTaxInfoIdNull = (viewModelBillingDetailsTaxInfoId) == (null);
                    // Records the outcome of the null test as a bit on the local mask: 0x400 when
                    // an id is present, 0x800 when it is null. Only 0x400 is read later, to decide
                    // whether the "no-vat" comparison runs.
                    if ((dirtyFlags & 0x209L) != 0) {
                        if (viewModelBillingDetailsTaxInfoIdNull) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // EqualsVat stays false for a null id, so a form without a tax type keeps
                    // mboundView19 hidden.
                    if (viewModelBillingDetailsTaxInfoId != null) {
                        // read viewModel.billingDetails.taxInfo.id.equals("vat")
                        viewModelBillingDetailsTaxInfoIdEqualsVat = viewModelBillingDetailsTaxInfoId.equals("vat");
                    }
            }
            // Each group from here on pairs one property bit with 0x1 and 0x200: 0x10 tax-info
            // editable, 0x4 country editable, 0x2 save enabled, 0x40 tax info, 0x20 currency
            // editable, 0x100 loading, 0x80 payment method.
            if ((dirtyFlags & 0x211L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.taxInfoEditable
                        viewModelTaxInfoEditable = viewModel.isTaxInfoEditable();
                    }
            }
            if ((dirtyFlags & 0x205L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countryEditable
                        viewModelCountryEditable = viewModel.isCountryEditable();
                    }
            }
            if ((dirtyFlags & 0x203L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.saveEnabled
                        viewModelSaveEnabled = viewModel.isSaveEnabled();
                    }
            }
            // The tax info read here comes from getTaxInfo, which is separate from
            // billingDetails.billingType, and drives only the verified marker.
            if ((dirtyFlags & 0x241L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.taxInfo
                        viewModelTaxInfo = viewModel.getTaxInfo();
                    }


                    // When getTaxInfo returns null, verified stays false and mboundView28 is
                    // hidden.
                    if (viewModelTaxInfo != null) {
                        // read viewModel.taxInfo.verified
                        viewModelTaxInfoVerified = viewModelTaxInfo.verified;
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currencyEditable
                        viewModelCurrencyEditable = viewModel.isCurrencyEditable();
                    }
            }
            // Reads the loading flag for the overlay; it changes through field id 25 alone,
            // without rereading the form fields.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.isLoading();
                    }
            }
            // The payment method is read from the model itself, not from billingDetails, so its
            // label refreshes on field id 35 alone.
            if ((dirtyFlags & 0x281L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.paymentMethod
                        viewModelPaymentMethod = viewModel.getPaymentMethod();
                    }


                    // A null payment method leaves the label null, which empties the paymentMethod
                    // view.
                    if (viewModelPaymentMethod != null) {
                        // read viewModel.paymentMethod.label
                        viewModelPaymentMethodLabel = viewModelPaymentMethod.label;
                    }
            }
        }
        // the "no-vat" check is only evaluated when the tax info id is not null
        if ((dirtyFlags & 0x400L) != 0) {

                // Bit 0x400 was set above only when taxId was non-null in this pass, so this guard
                // repeats that test; without the bit the flag stays false.
                if (viewModelBillingDetailsTaxInfoId != null) {
                    // read viewModel.billingDetails.taxInfo.id.equals("no-vat")
                    viewModelBillingDetailsTaxInfoIdEqualsNoVat = viewModelBillingDetailsTaxInfoId.equals("no-vat");
                }
        }

        // Combines both tax tests into one flag. A null taxId gives true, "no-vat" gives true, and
        // "vat" or any other string gives false. Together with EqualsVat, "vat" shows mboundView19
        // and hides mboundView21; null or "no-vat" hides 19 and shows 21; any other value hides
        // both.
        if ((dirtyFlags & 0x209L) != 0) {

                // read viewModel.billingDetails.taxInfo.id == null ? true : viewModel.billingDetails.taxInfo.id.equals("no-vat")
                viewModelBillingDetailsTaxInfoIdNullOrNoVat = ((viewModelBillingDetailsTaxInfoIdNull) ? (true) : (viewModelBillingDetailsTaxInfoIdEqualsNoVat));
        }
        // batch finished
        if ((dirtyFlags & 0x209L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mFirstEdit, viewModelBillingDetailsAddressSummary);
            // These writes go through the standard setText adapter, which returns early when the
            // view already holds equal text. Writing back the value the user just typed therefore
            // leaves the caret and the watchers undisturbed.
            TextViewBindingAdapter.setText(this.mSecondView, viewModelBillingDetailsCountryName);
            TextViewBindingAdapter.setText(this.mThirdView, viewModelBillingDetailsTaxInfoLabel);
            TextViewBindingAdapter.setText(this.perceivedAsBusiness, viewModelBillingDetailsPerceivedAsBusiness);
            TextViewBindingAdapter.setText(this.city, viewModelBillingDetailsAddressCity);
            TextViewBindingAdapter.setText(this.birthDate, viewModelBillingDetailsBirthDate);
            TextViewBindingAdapter.setText(this.firstName, viewModelBillingDetailsFirstName);
            TextViewBindingAdapter.setText(this.taxId, viewModelBillingDetailsTaxId);
            TextViewBindingAdapter.setText(this.surname, viewModelBillingDetailsSurname);
            // mboundView19 and mboundView21 are sections shown by the two tax flags derived above,
            // never by a direct model property.
            BaseViewModel.setVisible(this.mboundView19, viewModelBillingDetailsTaxInfoIdEqualsVat);
            BaseViewModel.setVisible(this.mboundView21, viewModelBillingDetailsTaxInfoIdNullOrNoVat);
            // The currency text comes from billingDetails.currency.name. The paymentMethod text is
            // written by its own 0x281 group further down.
            TextViewBindingAdapter.setText(this.currency, viewModelBillingDetailsCurrencyLabel);
            TextViewBindingAdapter.setText(this.birthPlace, viewModelBillingDetailsBirthPlace);
            TextViewBindingAdapter.setText(this.gender, viewModelBillingDetailsGender);
            TextViewBindingAdapter.setText(this.postcode, viewModelBillingDetailsAddressPostcode);
            TextViewBindingAdapter.setText(this.vatNumber, viewModelBillingDetailsVatNumber);
            TextViewBindingAdapter.setText(this.state, viewModelBillingDetailsAddressState);
        }
        // setTextWatcher takes before, on and after callbacks plus an attribute-change listener.
        // Here only the after callback and the inverse listener are used; the first two are always
        // null.
        if ((dirtyFlags & 0x201L) != 0) {
            // api target 1

            TextViewBindingAdapter.setTextWatcher(this.mFirstEdit, null, null, viewModelOnAddressSummaryChanged, mAddressSummaryAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mSecondView, null, null, viewModelOnCountryChanged, mCountryAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mThirdView, null, null, viewModelOnTaxInfoChanged, mTaxInfoAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.perceivedAsBusiness, null, null, viewModelOnPerceivedAsBusinessChanged, mPerceivedAsBusinessAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.city, null, null, viewModelOnCityChanged, mCityAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.birthDate, null, null, viewModelOnBirthDateChanged, mBirthDateAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.firstName, null, null, viewModelOnFirstNameChanged, mFirstNameAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.taxId, null, null, viewModelOnTaxIdChanged, mTaxIdAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.surname, null, null, viewModelOnSurnameChanged, mSurnameAttrChanged);
            // Click handlers go on container rows and mboundView26's icon, not on the text views.
            // Passing null removes whatever handler an earlier model left.
            this.mboundView14.setOnClickListener(viewModelOnGenderClick);
            this.mboundView16.setOnClickListener(viewModelOnBirthDateClick);
            this.mboundView2.setOnClickListener(viewModelOnCountryClick);
            this.mboundView26.setOnClickListener(viewModelOnAddressIconClick);
            this.mboundView29.setOnClickListener(viewModelOnPaymentMethodClick);
            this.mboundView31.setOnClickListener(viewModelOnAddPaymentAccountClick);
            this.mboundView5.setOnClickListener(viewModelOnTaxInfoClick);
            this.mboundView8.setOnClickListener(viewModelOnCurrencyClick);
            TextViewBindingAdapter.setTextWatcher(this.currency, null, null, viewModelOnCurrencyChanged, mCurrencyAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.paymentMethod, null, null, viewModelOnPaymentMethodChanged, mPaymentMethodAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.birthPlace, null, null, viewModelOnBirthPlaceChanged, mBirthPlaceAttrChanged);
            // The save button's click goes to onClickSave. Whether it is enabled is set separately
            // by the 0x203 group at the end of the pass.
            this.save.setOnClickListener(viewModelOnClickSave);
            TextViewBindingAdapter.setTextWatcher(this.gender, null, null, viewModelOnGenderChanged, mGenderAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.postcode, null, null, viewModelOnPostcodeChanged, mPostcodeAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.vatNumber, null, null, viewModelOnTaxIdChanged, mVatNumberAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.state, null, null, viewModelOnStateChanged, mStateAttrChanged);
        }
        // Shows or hides the overlay from the loading flag; only the 0x100 property bit, 0x1 or
        // 0x200 reach this write.
        if ((dirtyFlags & 0x301L) != 0) {
            // api target 1

            BaseViewModel.setVisible(this.loadingOverlay, viewModelLoading);
        }
        // One flag drives two views: the mboundView10 icon's visibility, and the enabled, faded
        // state of the mboundView8 row that carries onCurrencyClick.
        if ((dirtyFlags & 0x221L) != 0) {
            // api target 1

            BaseViewModel.setVisible(this.mboundView10, viewModelCurrencyEditable);
            BaseViewModel.setEnabledFaded(this.mboundView8, viewModelCurrencyEditable);
        }
        // Country editability sets whether the mboundView2 row, which holds onCountryClick, takes
        // clicks, and shows or hides the mboundView4 image.
        if ((dirtyFlags & 0x205L) != 0) {
            // api target 1

            BindingHelper.setClickable(this.mboundView2, viewModelCountryEditable);
            BaseViewModel.setVisible(this.mboundView4, viewModelCountryEditable);
        }
        // mboundView28 is visible only when getTaxInfo is non-null and its verified flag is true.
        if ((dirtyFlags & 0x241L) != 0) {
            // api target 1

            BaseViewModel.setVisible(this.mboundView28, viewModelTaxInfoVerified);
        }
        // Tax-info editability enables or fades the mboundView5 row, which carries onTaxInfoClick,
        // and shows or hides the mboundView7 image.
        if ((dirtyFlags & 0x211L) != 0) {
            // api target 1

            BaseViewModel.setEnabledFaded(this.mboundView5, viewModelTaxInfoEditable);
            BaseViewModel.setVisible(this.mboundView7, viewModelTaxInfoEditable);
        }
        // Keyed to 0x80, so a payment-method change rewrites only this text and leaves the billing
        // fields alone.
        if ((dirtyFlags & 0x281L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.paymentMethod, viewModelPaymentMethodLabel);
        }
        // Save's enabled and faded state follows isSaveEnabled and is refreshed by field id 21,
        // 0x1 or 0x200.
        if ((dirtyFlags & 0x203L) != 0) {
            // api target 1

            BaseViewModel.setEnabledFaded((View) this.save, viewModelSaveEnabled);
        }
    }

    /**
     * The generic entry point used to set variables by id. Only id 33 is recognised; its object is
     * cast, so a value of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((BillingDetailsViewModel) variable);
        }
        else {
            // Returning false tells the caller the id does not belong to this layout; nothing is
            // changed.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * True while any bit is set, including the initial -1 before invalidateAll and bits added by a
     * change that has not yet been applied.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns rather than ORs, discarding earlier bits. Nothing is lost, because 0x200 is part of
     * every group mask and forces every read and every write.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200L;
        }
        // Only schedules; the first full refresh happens when executeBindings next runs.
        requestRebind();
    }

    /**
     * Receives the 36-slot array from mapBindings. Slots 0 to 32 hold tagged views, and slots 33
     * to 35 hold main, section_payment_data and add_payment_account through sViewsWithIds.
     */
    private PaymentDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass keeps the shared views, such as save, loadingOverlay and the text fields,
        // in fields that executeBindings uses by name. Each cast must match the view type in that
        // slot of the layout.
        super(bindingComponent, root, 1, (TextView) bindings[35], (EditText) bindings[25], (TextView) bindings[3], (TextView) bindings[6], (EditText) bindings[18],
                (EditText) bindings[24], (TextView) bindings[17], (EditText) bindings[11], (EditText) bindings[22], (EditText) bindings[12],
                (FrameLayout) bindings[32], (RelativeLayout) bindings[33], (TextView) bindings[9], (TextView) bindings[30], (EditText) bindings[13],
                (TextView) bindings[1], (TextView) bindings[34], (TextView) bindings[15], (EditText) bindings[23], (EditText) bindings[20],
                (EditText) bindings[27]);
        // Clearing the tags removes the markers the layout used to locate bound views, so the
        // views' tag slot is free again once mapping is done.
        this.mFirstEdit.setTag(null);
        this.mSecondView.setTag(null);
        this.mThirdView.setTag(null);
        this.perceivedAsBusiness.setTag(null);
        this.city.setTag(null);
        this.birthDate.setTag(null);
        this.firstName.setTag(null);
        this.taxId.setTag(null);
        this.surname.setTag(null);
        this.loadingOverlay.setTag(null);
        // Views used only by this class are assigned here; they are final, so each must be set
        // before the constructor finishes.
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView19 = (LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView26 = (ImageView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView28 = (LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView31 = (LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.currency.setTag(null);
        this.paymentMethod.setTag(null);
        this.birthPlace.setTag(null);
        this.save.setTag(null);
        this.gender.setTag(null);
        this.postcode.setTag(null);
        this.vatNumber.setTag(null);
        this.state.setTag(null);
        // Ties this binding to its root view so the data-binding library can later find it from
        // that view.
        setRootTag(root);
        // Runs last, after every view field is assigned, so that the first pass finds no unset
        // view.
        invalidateAll();
    }

    /**
     * Called by the library when a registered observable reports a change; returning true makes
     * the library request a rebind. Local field 0, registered in setViewModel, is the only slot,
     * so any other id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // The cast holds because slot 0 only ever receives the object passed to setViewModel.
        return onChangeViewModel((BillingDetailsViewModel) object, fieldId);
    }

    /**
     * Maps each property id to one dirty bit. Id 0, the whole-object notification, sets 0x1, which
     * appears in every group mask. Any unknown id returns false and causes no pass. For example,
     * id 25 sets 0x100, and only the 0x301 loading group reruns.
     */
    private boolean onChangeViewModel(BillingDetailsViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        // Sets 0x2, which only the 0x203 group tests: isSaveEnabled and the fading of save.
        if (fieldId == 21) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        // Sets 0x4, read by the 0x205 group: country clickability and the mboundView4 image.
        if (fieldId == 86) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        // Sets 0x8, which rereads all of billingDetails and recomputes both tax visibility flags
        // through the 0x209 groups.
        if (fieldId == 41) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        // Sets 0x10, read by the 0x211 group: the mboundView5 enabled state and the mboundView7
        // image.
        if (fieldId == 26) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        // Sets 0x20, read by the 0x221 group: the mboundView10 icon and the mboundView8 row.
        if (fieldId == 78) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        // Sets 0x40, which rereads getTaxInfo and updates only mboundView28.
        if (fieldId == 94) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        // Sets 0x80, which rereads getPaymentMethod and rewrites only the paymentMethod text.
        if (fieldId == 35) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        // Sets 0x100, which rereads isLoading and updates only loadingOverlay.
        if (fieldId == 25) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        // Any other property id is not shown by this layout, so no pass is requested.
        return false;
    }

    /**
     * Click adapter for the mboundView31 row. A single instance lives in
     * mAddPaymentAccountClickListener and is re-pointed on each listener pass.
     */
    public static class AddPaymentAccountClickListener implements View.OnClickListener {
        private BillingDetailsViewModel value;

        /**
         * Returns null for a null model, so the caller can pass the result straight to
         * setOnClickListener and remove the handler.
         */
        public AddPaymentAccountClickListener setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // This only runs once the listener is attached, and it is attached only when setValue
            // received a non-null model.
            this.value.onAddPaymentAccountClick(view);
        }
    }

    /**
     * Attached to mFirstEdit (addressSummary) and forwards each edit to onAddressSummaryChanged.
     */
    public static class AddressSummaryTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private BillingDetailsViewModel value;

        /**
         * Same contract as the click adapters: a null model yields null, which setTextWatcher
         * receives as the after callback.
         */
        public AddressSummaryTextWatcher setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Forwards the live Editable rather than a String copy, so the model sees the view's
            // current buffer.
            this.value.onAddressSummaryChanged(editable);
        }
    }

    /**
     * Watches the currency view. Its text comes from billingDetails.currency.name, and edits are
     * forwarded to onCurrencyChanged.
     */
    public static class CurrencyTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private BillingDetailsViewModel value;

        public CurrencyTextWatcher setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            this.value.onCurrencyChanged(editable);
        }
    }

    /**
     * Watches the birthPlace view and forwards each finished edit to onBirthPlaceChanged on the
     * current model.
     */
    public static class BirthPlaceTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private BillingDetailsViewModel value;

        public BirthPlaceTextWatcher setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            this.value.onBirthPlaceChanged(editable);
        }
    }

    /**
     * Click adapter for the mboundView5 row, which the 0x211 group enables or fades according to
     * taxInfoEditable.
     */
    public static class TaxInfoClickListener implements View.OnClickListener {
        private BillingDetailsViewModel value;

        public TaxInfoClickListener setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onTaxInfoClick(view);
        }
    }

    /**
     * Attached to mSecondView (country) and forwards each edit to onCountryChanged.
     */
    public static class CountryTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private BillingDetailsViewModel value;

        public CountryTextWatcher setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Called after every edit to mSecondView's text, including changes made by setText itself.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            this.value.onCountryChanged(editable);
        }
    }

    /**
     * Click adapter for the mboundView16 row; the birth-date text itself is handled separately by
     * BirthDateTextWatcher.
     */
    public static class BirthDateClickListener implements View.OnClickListener {
        private BillingDetailsViewModel value;

        public BirthDateClickListener setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onBirthDateClick(view);
        }
    }

    /**
     * Attached to mThirdView (taxInfo) and forwards each edit to onTaxInfoChanged.
     */
    public static class TaxInfoTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private BillingDetailsViewModel value;

        public TaxInfoTextWatcher setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Fires for every change to mThirdView, whose displayed text is billingType.taxName.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            this.value.onTaxInfoChanged(editable);
        }
    }

    /**
     * Watches the city view, which shows billingDetails.address.city, and forwards edits to
     * onCityChanged.
     */
    public static class CityTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private BillingDetailsViewModel value;

        public CityTextWatcher setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            this.value.onCityChanged(editable);
        }
    }

    /**
     * Watches the gender view, filled from billingDetails.birthSex; its row mboundView14 has its
     * own click adapter, GenderClickListener.
     */
    public static class GenderTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private BillingDetailsViewModel value;

        public GenderTextWatcher setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            this.value.onGenderChanged(editable);
        }
    }

    /**
     * Watches the birthDate view, which shows billingDetails.birthDate; the mboundView16 row's
     * clicks go to BirthDateClickListener instead.
     */
    public static class BirthDateTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private BillingDetailsViewModel value;

        public BirthDateTextWatcher setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            this.value.onBirthDateChanged(editable);
        }
    }

    /**
     * Click adapter for the save button; the 0x203 group sets separately whether the button is
     * enabled.
     */
    public static class SaveClickListener implements View.OnClickListener {
        private BillingDetailsViewModel value;

        public SaveClickListener setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClickSave(view);
        }
    }

    /**
     * Click adapter for the mboundView2 row, which takes clicks only while the model reports the
     * country as editable.
     */
    public static class CountryClickListener implements View.OnClickListener {
        private BillingDetailsViewModel value;

        public CountryClickListener setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onCountryClick(view);
        }
    }

    /**
     * Click adapter for the mboundView26 image.
     */
    public static class AddressIconClickListener implements View.OnClickListener {
        private BillingDetailsViewModel value;

        public AddressIconClickListener setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onAddressIconClick(view);
        }
    }

    /**
     * Click adapter for the mboundView29 row.
     */
    public static class PaymentMethodClickListener implements View.OnClickListener {
        private BillingDetailsViewModel value;

        public PaymentMethodClickListener setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onPaymentMethodClick(view);
        }
    }

    /**
     * Click adapter for the mboundView8 row, which the 0x221 group enables or fades according to
     * currencyEditable.
     */
    public static class CurrencyClickListener implements View.OnClickListener {
        private BillingDetailsViewModel value;

        public CurrencyClickListener setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onCurrencyClick(view);
        }
    }

    /**
     * Watches the postcode view, which shows billingDetails.address.postcode, and forwards edits
     * to onPostcodeChanged.
     */
    public static class PostcodeTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private BillingDetailsViewModel value;

        public PostcodeTextWatcher setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            this.value.onPostcodeChanged(editable);
        }
    }

    /**
     * Watches the paymentMethod view, whose text is the label of getPaymentMethod rather than a
     * billing-details field.
     */
    public static class PaymentMethodTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private BillingDetailsViewModel value;

        public PaymentMethodTextWatcher setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            this.value.onPaymentMethodChanged(editable);
        }
    }

    /**
     * Forwards text edits to onTaxIdChanged; the taxId view it watches shows
     * billingDetails.fiscalCode.
     */
    public static class TaxIdTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private BillingDetailsViewModel value;

        public TaxIdTextWatcher setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            this.value.onTaxIdChanged(editable);
        }
    }

    /**
     * Watches the surname view, filled from billingDetails.lastName, and forwards edits to
     * onSurnameChanged.
     */
    public static class SurnameTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private BillingDetailsViewModel value;

        public SurnameTextWatcher setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            this.value.onSurnameChanged(editable);
        }
    }

    /**
     * Watches the state view, filled from billingDetails.address.state, and forwards edits to
     * onStateChanged.
     */
    public static class StateTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private BillingDetailsViewModel value;

        public StateTextWatcher setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            this.value.onStateChanged(editable);
        }
    }

    /**
     * Watches the firstName view, filled from billingDetails.firstName, and forwards edits to
     * onFirstNameChanged.
     */
    public static class FirstNameTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private BillingDetailsViewModel value;

        public FirstNameTextWatcher setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            this.value.onFirstNameChanged(editable);
        }
    }

    /**
     * Watches the perceivedAsBusiness view, whose text is billingDetails.businessName, and
     * forwards edits to onPerceivedAsBusinessChanged.
     */
    public static class PerceivedAsBusinessTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private BillingDetailsViewModel value;

        public PerceivedAsBusinessTextWatcher setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            this.value.onPerceivedAsBusinessChanged(editable);
        }
    }

    /**
     * Click adapter for the mboundView14 row, attached in the same listener pass as the other
     * handlers.
     */
    public static class GenderClickListener implements View.OnClickListener {
        private BillingDetailsViewModel value;

        public GenderClickListener setValue(BillingDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Runs only after attachment with a non-null model, like every handler in this class.
            this.value.onGenderClick(view);
        }
    }
}
