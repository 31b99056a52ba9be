/*
 * Backs a billing-details form. loadAll starts five authenticated requests, and each request's
 * callback is given this model. Setters write user input into the shared billingDetails request in
 * place and notify bound properties. Each field's change handler runs that field's validator,
 * which publishes a FlaggedValue with the outcome, and then raises a refresh; isSaveEnabled chains
 * the same validators. Click handlers publish TaggedValue events so the view can open pickers,
 * lists or a browser. Setters dereference billingDetails, so setBillingDetails must be called
 * before any field edit; onClickSave publishes "submit" and then posts a PaymentAccount built from
 * the request.
 */
package com.almenix.viewmodel;

import android.location.Address;
import android.os.Build;
import android.text.Editable;
import android.view.View;

import com.almenix.App;
import com.almenix.data.repository.BillingEndpoint;
import com.almenix.data.repository.CountriesEndpoint;
import com.almenix.data.repository.CurrenciesEndpoint;
import com.almenix.data.repository.PaymentEndPoint;
import com.almenix.data.repository.UsersEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.BankAccountOption;
import com.almenix.model.Currency;
import com.almenix.model.FlaggedValue;
import com.almenix.model.HyperWalletAccount;
import com.almenix.model.NamedItem;
import com.almenix.model.PaymentAccount;
import com.almenix.model.PaymentAccountRequest;
import com.almenix.model.PublicProfile;
import com.almenix.model.TaggedValue;
import com.almenix.model.TaxInfo;
import com.almenix.utils.AppUtils;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class BillingDetailsViewModel extends BaseViewModel {
    /**
     * Fields
     */
    private PaymentAccountRequest billingDetails;
    /**
     * Chosen bank account. setPaymentMethod copies its token into billingDetails.wallet, and
     * validatePaymentMethod checks its label.
     */
    private BankAccountOption paymentMethod;
    /**
     * When this is non-empty and hasVerifiedData is set, isSaveEnabled also requires a payment
     * method.
     */
    private PublicProfile taxInfo;
    /**
     * Supplies the "token" string that every request turns into auth headers; a missing token
     * yields an empty string.
     */
    private final PreferencesHelper preferences =
            PreferencesProvider.getPreferences(App.getInstance().asContext());
    /**
     * Option lists that the click handlers publish unchanged. They stay null until the matching
     * apply method is called, so an earlier click publishes null.
     */
    private List<TaxInfo> billingTypes;
    private List<Currency> currencies;
    private List<NamedItem> countries;
    private boolean taxInfoEditable, currencyEditable;
    /**
     * Exposed through isCountryEditable and changed only through setEditable.
     */
    private boolean editable;


    public boolean isTaxInfoEditable() {
        return taxInfoEditable;
    }


    public boolean isCurrencyEditable() {
        return currencyEditable;
    }


    /**
     * Hands out billingDetails only when AppUtils.hasContent accepts it, otherwise null; the field
     * itself is left untouched.
     */
    public PaymentAccountRequest getBillingDetails() {
        return AppUtils.hasContent(billingDetails) ? billingDetails : null;
    }


    public BankAccountOption getPaymentMethod() {
        return AppUtils.hasContent(paymentMethod)  ? paymentMethod : null;
    }


    /**
     * Uses AppUtils.isNonEmpty, the same check that isSaveEnabled applies to taxInfo.
     */
    public PublicProfile getTaxInfo() {
        return AppUtils.isNonEmpty(taxInfo)  ? taxInfo : null;
    }


    /**
     * The validators are chained with short-circuit &&, so evaluation stops at the first failure
     * and later validators publish no flag. For example, with an empty billing country only
     * validation_billing_country false is sent.
     */
    public boolean isSaveEnabled() {
        boolean result = validateBillingCountry()
                && validateBillingType()
                && validatePaymentCurrency()
                && validateFirstname()
                && validateLastname()
                && validateBirthPlace()
                && validateSex()
                && validateBirthDate()
                && validateBusinessName()
                && validateVatTaxFiscalCode()
                && validateState()
                && validateCity()
                && validateAddress()
                && validateZipCode();

        // The payment method is checked only for verified profiles; for any other profile, save
        // can be enabled without one.
        if (AppUtils.isNonEmpty(taxInfo) && taxInfo.hasVerifiedData) {
            result = result && validatePaymentMethod();
        }

        return result;
    }


    /**
     * Each loader raises loading and enqueues its request asynchronously, so the five responses
     * may arrive in any order.
     */
    public void loadAll() {
        loadUser();
        loadCurrencies();
        loadBillingTypes();
        loadCountries();
        loadPaymentAccounts();
    }


    /**
     * Despite its name, this sets taxInfoEditable, which is read back through isTaxInfoEditable.
     */
    public void setLoading2(boolean taxInfoEditable) {
        this.taxInfoEditable = taxInfoEditable;
        propertyRegistry.notifyChange(this, 26);
    }


    /**
     * Sets currencyEditable, which is read back through isCurrencyEditable.
     */
    public void setSubmitting(boolean currencyEditable) {
        this.currencyEditable = currencyEditable;
        propertyRegistry.notifyChange(this, 78);
    }


    /**
     * Field setters mutate billingDetails and notify the same property id as setBillingDetails, so
     * replacing the request and editing one field refresh the same bindings.
     */
    public void setSex(String sex) {
        billingDetails.birthSex = sex;
        propertyRegistry.notifyChange(this, 41);
    }


    public void setState(String state) {
        billingDetails.address.state = state;
        propertyRegistry.notifyChange(this, 41);
    }


    public void setZipCode(String zipCode) {
        billingDetails.address.postcode = zipCode;
        propertyRegistry.notifyChange(this, 41);
    }


    /**
     * Builds a fresh mutable list of the two codes on every click, so an observer that changes it
     * does not affect later clicks.
     */
    public void onGenderClick(View view) {
        setChanged();
        notifyObservers(
                new TaggedValue(
                        "sex_list",
                        new ArrayList<>(Arrays.asList("M", "F"))
                ));
    }


    /**
     * Change handlers ignore the Editable they receive. They validate only their own field, which
     * publishes that field's flag, and then notify property id 21 through refreshState.
     */
    public void onPaymentMethodChanged(Editable e) {
        validatePaymentMethod();
        refreshState();
    }


    public void setTaxInfo(PublicProfile taxInfo) {
        this.taxInfo = taxInfo;
        propertyRegistry.notifyChange(this, 94);
    }


    public boolean isCountryEditable() {
        return editable;
    }


    public void selectKeyword(String selectedSex) {
        setSex(selectedSex);
    }


    public void onTaxInfoClick(View view) {
        setChanged();
        notifyObservers(
                new TaggedValue(
                        "billing_list",
                        billingTypes
                ));
    }


    /**
     * Publishes the current birthDate, which may be null, together with the date picker event;
     * billingDetails must already be set.
     */
    public void onBirthDateClick(View view) {
        setChanged();
        notifyObservers(
                new TaggedValue(
                        "open_picker_date",
                        billingDetails.birthDate
                ));
    }


    public void onCurrencyClick(View view) {
        setChanged();
        notifyObservers(
                new TaggedValue(
                        "currencies_list",
                        currencies
                ));
    }


    public void onTaxIdChanged(Editable editable) {
        validateVatTaxFiscalCode();
        refreshState();
    }


    public void onPostcodeChanged(Editable e) {
        validateZipCode();
        refreshState();
    }


    /**
     * Replaces the whole request; from then on, every field setter mutates this object.
     */
    public void setBillingDetails(PaymentAccountRequest billingDetails) {
        this.billingDetails = billingDetails;
        propertyRegistry.notifyChange(this, 41);
    }


    public void setCity(String city) {
        billingDetails.address.city = city;
        propertyRegistry.notifyChange(this, 41);
    }


    public void onCountryClick(View view) {
        setChanged();
        notifyObservers(new TaggedValue("countries_list", countries));
    }


    public void onCurrencyChanged(Editable e) {
        validatePaymentCurrency();
        refreshState();
    }


    public void onStateChanged(Editable e) {
        validateState();
        refreshState();
    }


    public void onPerceivedAsBusinessChanged(Editable editable) {
        validateBusinessName();
        refreshState();
    }


    public void onCityChanged(Editable e) {
        validateCity();
        refreshState();
    }


    public void onBirthDateChanged(Editable editable) {
        validateBirthDate();
        refreshState();
    }


    public void onFirstNameChanged(Editable editable) {
        validateFirstname();
        refreshState();
    }


    public void setCurrency(Currency currency) {
        billingDetails.currency = currency;
        propertyRegistry.notifyChange(this, 41);
    }


    /**
     * The token is copied only for a non-empty option. Passing null clears paymentMethod but
     * leaves the token written earlier in the wallet, and billingDetails.wallet must be non-null.
     */
    public void setPaymentMethod(BankAccountOption paymentMethod) {
        this.paymentMethod = paymentMethod;

        if (AppUtils.isNonEmpty(paymentMethod)) {
            billingDetails.wallet.bankAccountToken = paymentMethod.token;
        }

        propertyRegistry.notifyChange(this, 35);
    }


    public void selectBankAccount(BankAccountOption paymentMethod) {
        setPaymentMethod(paymentMethod);
    }


    public void onBirthPlaceChanged(Editable editable) {
        validateBirthPlace();
        refreshState();
    }


    /**
     * Stores a fetched list without notifying anything, so the view sees the list only on the next
     * click that publishes it.
     */
    void applyCurrencies(List<Currency> currencies) {
        this.currencies = currencies;
    }


    public void setBillingCountry(NamedItem country) {
        billingDetails.billingCountry = country;
        propertyRegistry.notifyChange(this, 41);
    }


    public void onAddressIconClick(View view) {
        setChanged();
        notifyObservers(new TaggedValue("open_picker_address"));
    }


    public void setBillingType(TaxInfo type) {
        billingDetails.billingType = type;
        propertyRegistry.notifyChange(this, 41);
    }


    // Builds the payment page address and escapes characters that are not allowed in a URI
    private String getDetailsPageUrl() {
        // Joins fixed path segments with the billing country id, the billing tax id, the wallet
        // user token and the device language (for example "en"). String.concat throws
        // NullPointerException if any of these is null, and the values are still unescaped at this
        // point.
        String url = "https://services.platform.example/mobileappapi/v1/"
                .concat("users")
                .concat("/")
                .concat("me")
                .concat("/")
                .concat("payments")
                .concat("/")
                .concat("hyperwallet")
                .concat("?billingCountry=")
                .concat(billingDetails.billingCountry.itemId)
                .concat("&billingType=")
                .concat(billingDetails.billingType.taxId)
                .concat("&token=")
                .concat(billingDetails.wallet.userToken)
                .concat("&lang=")
                .concat(Locale.getDefault().getLanguage());

        // Parsing as a URL splits the string into its components. The seven-argument URI
        // constructor then quotes characters that are illegal in each component, so a space in the
        // token becomes %20, and toASCIIString percent-encodes any non-ASCII characters.
        try {
            URL parsed = new URL(url);
            return new URI(parsed.getProtocol(), parsed.getUserInfo(), parsed.getHost(), parsed.getPort(),
                    parsed.getPath(), parsed.getQuery(), parsed.getRef()).toASCIIString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // When parsing fails, onAddPaymentAccountClick still publishes "navigation_browser" with
        // this null.
        return null;
    }


    public void setEditable(boolean editable) {
        this.editable = editable;
        propertyRegistry.notifyChange(this, 86);
    }


    public void onTaxInfoChanged(Editable e) {
        validateBillingType();
        refreshState();
    }


    /**
     * Writes the same text to formattedAddress and street; validateAddress checks only
     * formattedAddress.
     */
    public void setAddress(String address) {
        billingDetails.address.formattedAddress = address;
        billingDetails.address.street = address;
        propertyRegistry.notifyChange(this, 41);
    }


    public void setBirthDate(String birthDate) {
        billingDetails.birthDate = birthDate;
        propertyRegistry.notifyChange(this, 41);
    }


    public void selectNamedItem(NamedItem selectedCountry) {
        setBillingCountry(selectedCountry);
    }


    /**
     * Maps a geocoded Address onto the form: the country name goes into the state field, and the
     * highest-indexed address line becomes the address. Each setter notifies on its own, so one
     * fill raises four notifications, while a null address changes nothing.
     */
    public void fillFromAddress(Address address) {
        if (address != null) {
            setState(address.getCountryName());
            setCity(address.getLocality());
            setAddress(address.getAddressLine(address.getMaxAddressLineIndex()));
            setZipCode(address.getPostalCode());
        }
    }


    public void selectCurrency(Currency currency) {
        setCurrency(currency);
    }


    public void selectTaxInfo(TaxInfo billingType) {
        setBillingType(billingType);
    }


    void applyCountries(List<NamedItem> countries) {
        this.countries = countries;
    }


    public void onSurnameChanged(Editable editable) {
        validateLastname();
        refreshState();
    }


    /**
     * Building the URL dereferences billingCountry, billingType and wallet, so all three must be
     * set before this click.
     */
    public void onAddPaymentAccountClick(View view) {
        String url = getDetailsPageUrl();
        setChanged();
        notifyObservers(new TaggedValue("navigation_browser", url));
    }


    public void onGenderChanged(Editable e) {
        validateSex();
        refreshState();
    }


    void applyBillingTypes(List<TaxInfo> billingTypes) {
        this.billingTypes = billingTypes;
    }


    public void onCountryChanged(Editable e) {
        validateBillingCountry();
        refreshState();
    }


    /**
     * Returns the first account whose selected flag is set. It returns null when accounts is null,
     * when isNonEmpty rejects its list, or when no account is selected. For [a off, b on, c on],
     * both branches return b.
     */
    BankAccountOption resolvePaymentMethod(HyperWalletAccount accounts) {
        if (accounts == null) return null;

        if (!AppUtils.isNonEmpty(accounts.bankAccounts))
            return null;

        List<BankAccountOption> options = accounts.bankAccounts;

        // Streams need API 24, so older devices take the loop below, which gives the same result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return options.stream()
                    .filter(bankAccountOption -> bankAccountOption.selected)
                    .findFirst()
                    .orElse(null);
        }

        for (BankAccountOption bao : options) {
            if (bao.selected) return bao;
        }

        return null;
    }


    /**
     * setChanged runs before the branch, so either the account list or the error message is
     * published.
     */
    public void onPaymentMethodClick(View view) {
        setChanged();

        if (AppUtils.isNonEmpty(billingDetails.wallet.bankAccounts)) {
            notifyObservers(
                    new TaggedValue(
                            "open_picker_payment_method",
                            billingDetails.wallet.bankAccounts));
        } else {
            notifyObservers(
                    new TaggedValue(
                            "error",
                            "No accounts available"));
        }
    }


    public void onAddressSummaryChanged(Editable editable) {
        validateAddress();
        refreshState();
    }


    /**
     * All field validators follow one pattern. They return false without any event when isNonEmpty
     * rejects billingDetails; otherwise they publish a FlaggedValue keyed by the field with the
     * outcome and return that outcome. The flag is sent on every call, even when it has not
     * changed.
     */
    private boolean validateCity() {
        if (!AppUtils.isNonEmpty(billingDetails)) return false;
        String city = billingDetails.address.city;

       if(city == null || city.isEmpty()) {
           setChanged();
           notifyObservers(new FlaggedValue("validation_city", false));
           return false;
       }

        setChanged();
        notifyObservers(new FlaggedValue("validation_city", true));
       return true;
    }


    private boolean validateState() {
        if (!AppUtils.isNonEmpty(billingDetails)) return false;
        String state = billingDetails.address.state;

        if(state == null || state.isEmpty()) {
            setChanged();
            notifyObservers(new FlaggedValue("validation_state", false));
            return false;
        }

        setChanged();
        notifyObservers(new FlaggedValue("validation_state", true));
        return true;
    }


    /**
     * A currency counts as valid only if its name is non-empty.
     */
    private boolean validatePaymentCurrency() {
        if (!AppUtils.isNonEmpty(billingDetails)) return false;

       if(billingDetails.currency == null || billingDetails.currency.name.isEmpty()) {
            setChanged();
           notifyObservers(new FlaggedValue("validation_payment_currency", false));
            return false;
        }

        setChanged();
        notifyObservers(new FlaggedValue("validation_payment_currency", true));
        return true;
    }


    private boolean validateBirthDate() {
        if (!AppUtils.isNonEmpty(billingDetails)) return false;
        String birthDate = billingDetails.birthDate;

       if(birthDate == null || birthDate.isEmpty()) {
            setChanged();
           notifyObservers(new FlaggedValue("validation_birth_date", false));
            return false;
        }

        setChanged();
        notifyObservers(new FlaggedValue("validation_birth_date", true));
        return true;
    }


    private boolean validateFirstname() {
        if (!AppUtils.isNonEmpty(billingDetails)) return false;
        String firstName = billingDetails.firstName;

       if(firstName == null || firstName.isEmpty()) {
            setChanged();
           notifyObservers(new FlaggedValue("validation_firstname", false));
            return false;
        }

        setChanged();
        notifyObservers(new FlaggedValue("validation_firstname", true));
        return true;
    }


    private boolean validateLastname() {
        if (!AppUtils.isNonEmpty(billingDetails)) return false;
        String lastName = billingDetails.lastName;

       if(lastName == null || lastName.isEmpty()) {
            setChanged();
           notifyObservers(new FlaggedValue("validation_lastname", false));
            return false;
        }

        setChanged();
        notifyObservers(new FlaggedValue("validation_lastname", true));
        return true;
    }


    private boolean validateBirthPlace() {
        if (!AppUtils.isNonEmpty(billingDetails)) return false;
        String birthPlace = billingDetails.birthPlace;

       if(birthPlace == null || birthPlace.isEmpty()) {
            setChanged();
           notifyObservers(new FlaggedValue("validation_birth_place", false));
            return false;
        }

        setChanged();
        notifyObservers(new FlaggedValue("validation_birth_place", true));
        return true;
    }


    private boolean validateSex() {
        if (!AppUtils.isNonEmpty(billingDetails)) return false;
        String sex = billingDetails.birthSex;

       if(sex == null || sex.isEmpty()) {
            setChanged();
           notifyObservers(new FlaggedValue("validation_sex", false));
            return false;
        }

        setChanged();
        notifyObservers(new FlaggedValue("validation_sex", true));
        return true;
    }


    private boolean validateAddress() {
        if (!AppUtils.isNonEmpty(billingDetails)) return false;
        String address = billingDetails.address.formattedAddress;

       if(address == null || address.isEmpty()) {
            setChanged();
           notifyObservers(new FlaggedValue("validation_address", false));
            return false;
        }

        setChanged();
        notifyObservers(new FlaggedValue("validation_address", true));
        return true;
    }


    /**
     * Here an empty paymentMethod returns false before any event is published, so no false flag
     * reaches the view in that case.
     */
    private boolean validatePaymentMethod() {
        if (!AppUtils.isNonEmpty(paymentMethod)) return false;

       if(paymentMethod == null || paymentMethod.label.isEmpty()) {
            setChanged();
           notifyObservers(new FlaggedValue("validation_payment_method", false));
            return false;
        }

        setChanged();
        notifyObservers(new FlaggedValue("validation_payment_method", true));
        return true;
    }


    private boolean validateZipCode() {
        if (!AppUtils.isNonEmpty(billingDetails)) return false;
        String zipCode = billingDetails.address.postcode;

       if(zipCode == null || zipCode.isEmpty()) {
            setChanged();
           notifyObservers(new FlaggedValue("validation_zip_code", false));
            return false;
        }

        setChanged();
        notifyObservers(new FlaggedValue("validation_zip_code", true));
        return true;
    }


    /**
     * A country counts as valid only if its itemName is non-empty.
     */
    private boolean validateBillingCountry() {
        if (!AppUtils.isNonEmpty(billingDetails)) return false;
        NamedItem billingCountry = billingDetails.billingCountry;

       if(billingCountry == null || billingCountry.itemName.isEmpty()) {
            setChanged();
           notifyObservers(new FlaggedValue("validation_billing_country", false));
            return false;
        }

        setChanged();
        notifyObservers(new FlaggedValue("validation_billing_country", true));
        return true;
    }


    /**
     * A business name is required unless the billing type's taxId is "no-vat". An empty name
     * passes with "no-vat" and fails with any other taxId, and billingType must be non-null here.
     */
    private boolean validateBusinessName() {
        if (!AppUtils.isNonEmpty(billingDetails)) return false;

        String businessName = billingDetails.businessName;

       if((businessName == null || businessName.isEmpty()) &&
               !billingDetails.billingType.taxId.equals("no-vat")) {
            setChanged();
           notifyObservers(new FlaggedValue("validation_business_name", false));
            return false;
        }

        setChanged();
        notifyObservers(new FlaggedValue("validation_business_name", true));
        return true;
    }


    private boolean validateBillingType() {
        if (!AppUtils.isNonEmpty(billingDetails)) return false;
        TaxInfo billingType = billingDetails.billingType;

       if(billingType == null || billingType.taxName.isEmpty()) {
            setChanged();
           notifyObservers(new FlaggedValue("validation_billing_type", false));
            return false;
        }

        setChanged();
        notifyObservers(new FlaggedValue("validation_billing_type", true));
        return true;
    }


    /**
     * Checks fiscalCode for "no-vat" billing types and vat for every other type, both under one
     * flag key. Without a billing type it returns false and publishes nothing.
     */
    private boolean validateVatTaxFiscalCode() {
       if (!AppUtils.isNonEmpty(billingDetails)) {
           return false;
       }

       if (!AppUtils.isNonEmpty(billingDetails.billingType)) {
           return false;
       }

       if (billingDetails.billingType.taxId.equals("no-vat")) {
           String fiscalCode = billingDetails.fiscalCode;

           if(fiscalCode == null || fiscalCode.isEmpty()) {
               setChanged();
               notifyObservers(new FlaggedValue("validation_vat_tax_fiscal_code", false));
               return false;
           }

           setChanged();
           notifyObservers(new FlaggedValue("validation_vat_tax_fiscal_code", true));
           return true;
       }

        String vat = billingDetails.vat;

        if(vat == null || vat.isEmpty()) {
            setChanged();
            notifyObservers(new FlaggedValue("validation_vat_tax_fiscal_code", false));
            return false;
        }

        setChanged();
        notifyObservers(new FlaggedValue("validation_vat_tax_fiscal_code", true));
        return true;
    }


    /**
     * Every loader follows the same steps: raise loading, build auth headers from the stored
     * token, and enqueue a callback that is given this model to deliver results or errors.
     */
    private void loadBillingTypes() {
        setLoading(true);

        RetrofitProvider.createService(BillingEndpoint.class)
                .types(RequestHeaders.authHeaders(preferences.getString("token", "")))
                .enqueue(new ItemListCallback(this));
    }


    private void loadUser() {
        setLoading(true);

        RetrofitProvider.createService(UsersEndpoint.class)
                .detail(RequestHeaders.authHeaders(preferences.getString("token", "")))
                .enqueue(new ProfileCallback3(this));
    }


    private void loadCountries() {
        setLoading(true);

        RetrofitProvider.createService(CountriesEndpoint.class)
                .countries(RequestHeaders.authHeaders(preferences.getString("token", "")))
                .enqueue(new CardListCallback(this));
    }


    private void loadCurrencies() {
        setLoading(true);

        RetrofitProvider.createService(CurrenciesEndpoint.class)
                .currencies(RequestHeaders.authHeaders(preferences.getString("token", "")))
                .enqueue(new TransactionListCallback(this));
    }


    private void loadPaymentAccounts() {
        setLoading(true);

        RetrofitProvider.createService(PaymentEndPoint.class)
                .accounts(RequestHeaders.authHeaders(preferences.getString("token", "")))
                .enqueue(new ProfileUpdateCallback(this));
    }


    /**
     * The "submit" event goes out before save2 runs, even if building the account then fails.
     */
    public void onClickSave(View v) {
        setChanged();
        notifyObservers(new TaggedValue("submit"));
        save2();
    }


    /**
     * The one refresh point that every change handler calls after its validator.
     */
    private void refreshState() {
        propertyRegistry.notifyChange(this, 21);
    }


    /**
     * Builder exceptions are printed and swallowed. In that case nothing is sent and loading is
     * never raised, so the view gets no event after "submit".
     */
    private void save2() {
        PaymentAccount account;

        try {
            account = new PaymentAccount.PaymentAccountBuilder(
                    billingDetails).build();
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        setLoading(true);

        RetrofitProvider.createService(PaymentEndPoint.class)
                .save(RequestHeaders.authHeaders(
                        preferences.getString("token", "")),
                        account)
                .enqueue(new ActionResultCallback(this));
    }
}
