/*
 * Backs a profile form held in a ShippingInfo. start loads the user's profile, and
 * ProfileLoadCallback passes it to onUserLoaded, which copies the name, phone and address into the
 * form. Each text-change handler validates its own field, then refreshValidity reruns the whole
 * chain to recompute formValid. Validators report per-field FlaggedValue results to observers,
 * while navigation, closing and picker requests go out as TaggedValue events. An address picker
 * result with request code 262 sets the street and reverse-geocodes the country, city and
 * postcode.
 */
package com.almenix.viewmodel;

import com.almenix.viewmodel2.ObserverNotifier;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.text.Editable;
import android.view.View;

import com.almenix.R;
import com.almenix.data.repository.UsersEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.FlaggedValue;
import com.almenix.model.PublicProfile;
import com.almenix.model.ShippingInfo;
import com.almenix.model.TaggedValue;
import com.almenix.utils.Dialogs;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.Locale;

/**
 * View model for the profile form: validates its fields and fills it
 * with the user's profile.
 */
public class SignUpViewModel extends BaseViewModel {
    private Context context;
    private Activity activity;
    /**
     * Mutated in place by the handlers and exposed by getForm, so the binding and this model share
     * one instance.
     */
    private ShippingInfo form;
    private PreferencesHelper prefs;
    private PublicProfile user;
    private String tag = SignUpViewModel.class.getSimpleName();
    private String pendingAddress = null;
    /**
     * Cached result of the last refreshValidity; isFormValid returns it without revalidating.
     */
    private Boolean formValid = false;
    private Boolean termsAccepted = false;

    public SignUpViewModel(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        this.prefs = PreferencesProvider.getPreferences(context);
        form = new ShippingInfo();
    }

    /**
     * Runs the validations in order and stops at the first one that fails.
     *
     * @return true if passed all validations
     */
    private boolean validateAll() {
        // The && chain short-circuits, so observers hear only up to the first failure. For
        // example, an empty first name sends just validation_firstname=false, and the other fields
        // are not reported at all.
        return validateFirstName() && validateLastName() && validateState() && validateCity()
                && validateAddress() && validateZipCode() && validatePhone() && validateTerms();
    }

    /**
     * Sets the street from the place, then takes the first geocoder match for the place's
     * coordinates. An IOException shows its message in a dialog. An empty match list or a null
     * shows a generic error dialog.
     */
    private void applyPlace(Place place) {
        LatLng coordinates = place.getLatLng();
        Geocoder geocoder;
        Address address = new Address(Locale.getDefault());
        try {
            geocoder = new Geocoder(context, Locale.getDefault());
            form.address.street = place.getAddress().toString();
            // At most one match is requested, and an empty list makes get(0) throw
            // IndexOutOfBoundsException, which the second catch handles.
            address = geocoder.getFromLocation(coordinates.latitude, coordinates.longitude, 1).get(0);
        } catch (IOException e) {
            e.printStackTrace();
            setChanged();
            notifyObservers(new Dialogs("", e.getLocalizedMessage()));
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
            setChanged();
            notifyObservers(new Dialogs(context, -1, R.string.operation_wrong));
        }
        // Runs even when the lookup failed; the values then come from the default Address created
        // above, which has no country, locality or postal code set.
        form.address.country = address.getCountryName();
        form.address.city = address.getLocality();
        form.address.postcode = address.getPostalCode();
    }

    private boolean validateAddress() {
        String addr = form.address.street;
        // Only null and empty are rejected; a street of spaces counts as valid.
        boolean isValid = addr != null && !addr.isEmpty();
        if (isValid) {
            setChanged();
            notifyObservers(new FlaggedValue("validation_address", true));
            return true;
        } else {
            setChanged();
            notifyObservers(new FlaggedValue("validation_address", false));
            return false;
        }
    }

    private boolean validateFirstName() {
        String firstname = form.firstName;
        boolean isValid = firstname != null && !firstname.isEmpty();
        if (isValid) {
            setChanged();
            notifyObservers(new FlaggedValue("validation_firstname", true));
            return true;
        } else {
            setChanged();
            notifyObservers(new FlaggedValue("validation_firstname", false));
            return false;
        }
    }

    private boolean validateLastName() {
        String lastname = form.lastName;
        boolean isValid = lastname != null && !lastname.isEmpty();
        if (isValid) {
            setChanged();
            notifyObservers(new FlaggedValue("validation_lastname", true));
            return true;
        } else {
            setChanged();
            notifyObservers(new FlaggedValue("validation_lastname", false));
            return false;
        }
    }

    private boolean validatePhone() {
        String phone = form.phone;
        boolean isValid = phone != null && !phone.isEmpty();
        if (isValid) {
            // Length is the only rule, with no digit check: "555123456" (9 chars) fails and
            // "5551234567" (10) passes.
            if (form.phone.length() < 10) {
                setChanged();
                notifyObservers(new FlaggedValue("validation_phone", false));
                return false;
            } else {
                setChanged();
                notifyObservers(new FlaggedValue("validation_phone", true));
                return true;
            }
        } else {
            setChanged();
            notifyObservers(new FlaggedValue("validation_phone", false));
            return false;
        }
    }

    private boolean validateCity() {
        String city = form.address.city;
        boolean isValid = city != null && !city.isEmpty();
        if (isValid) {
            setChanged();
            notifyObservers(new FlaggedValue("validation_city", true));
            return true;
        } else {
            setChanged();
            notifyObservers(new FlaggedValue("validation_city", false));
            return false;
        }
    }

    private boolean validateState() {
        // The state check reads the country field and reports it under the "validation_state" key.
        String country = form.address.country;
        boolean isValid = country != null && !country.isEmpty();
        if (isValid) {
            setChanged();
            notifyObservers(new FlaggedValue("validation_state", true));
            return true;
        } else {
            setChanged();
            notifyObservers(new FlaggedValue("validation_state", false));
            return false;
        }
    }

    private boolean validateZipCode() {
        String zipCode = form.address.postcode;
        boolean isValid = zipCode != null && !zipCode.isEmpty();
        if (isValid) {
            setChanged();
            notifyObservers(new FlaggedValue("validation_zip_code", true));
            return true;
        } else {
            setChanged();
            notifyObservers(new FlaggedValue("validation_zip_code", false));
            return false;
        }
    }

    private boolean validateTerms() {
        setChanged();
        // The terms flag is both the reported result and the return value; nothing else is
        // checked.
        notifyObservers(new FlaggedValue("validation_terms", termsAccepted.booleanValue()));
        return termsAccepted;
    }

    /**
     * Perform step by step validations and fires {@link #notifyObservers(Object)}
     * through {@link #refreshValidity()}.
     */
    public void onFirstNameChanged(Editable editable) {
        validateFirstName();
        // The edited field's flag is sent twice when the fields earlier in the chain are valid:
        // once by the call above and again inside validateAll.
        refreshValidity();
    }

    /**
     * Perform step by step validations and fires {@link #notifyObservers(Object)}
     * through {@link #refreshValidity()}.
     */
    public void onLastNameChanged(Editable editable) {
        validateLastName();
        refreshValidity();
    }

    /**
     * Perform step by step validations and fires {@link #notifyObservers(Object)}
     * through {@link #refreshValidity()}.
     */
    public void onAddressChanged(Editable editable) {
        validateAddress();
        refreshValidity();
    }

    /**
     * Perform step by step validations and fires {@link #notifyObservers(Object)}
     * through {@link #refreshValidity()}.
     */
    public void onPhoneChanged(Editable editable) {
        validatePhone();
        refreshValidity();
    }

    /**
     * Perform step by step validations and fires {@link #notifyObservers(Object)}
     * through {@link #refreshValidity()}.
     */
    public void onCityChanged(Editable editable) {
        validateCity();
        refreshValidity();
    }

    /**
     * Perform step by step validations and fires {@link #notifyObservers(Object)}
     * through {@link #refreshValidity()}.
     */
    public void onStateChanged(Editable editable) {
        validateState();
        refreshValidity();
    }

    /**
     * Perform step by step validations and fires {@link #notifyObservers(Object)}
     * through {@link #refreshValidity()}.
     */
    public void onZipChanged(Editable editable) {
        validateZipCode();
        refreshValidity();
    }

    public ShippingInfo getForm() {
        return form;
    }

    public Boolean getTermsAccepted() {
        return termsAccepted;
    }

    public boolean isFormValid() {
        return formValid;
    }

    /**
     * Recomputes the validity of the whole form and notifies the bound observers.
     */
    private void refreshValidity() {
        // Besides producing the boolean, validateAll sends the per-field flags as a side effect.
        formValid = validateAll();
        setChanged();
        ObserverNotifier.notifyChange(this, 92);
    }

    /**
     * Queries the API for the user's profile to fill the form.
     */
    private void loadProfile() {
        setLoading(true);
        UsersEndpoint api = RetrofitProvider.createService(UsersEndpoint.class);
        api.detail(RequestHeaders.authHeaders(prefs.getString("token", "")))
                .enqueue(new ProfileLoadCallback(this));
    }

    /**
     * Stores the loaded {@link PublicProfile} and populates the form with its data.
     *
     * @param profile as the object recovered from {@link #loadProfile()}
     */
    void onUserLoaded(PublicProfile profile) {
        user = profile;
        // Observers hear about the new user before fillForm changes the form and sends its own
        // notification.
        ObserverNotifier.notifyChange(this, 94);
        fillForm(profile);
    }

    /**
     * Copies the profile's name, phone and address into the form.
     */
    private void fillForm(PublicProfile publicProfile) {
        form.firstName = publicProfile.firstName;
        form.lastName = publicProfile.lastName;
        form.phone = publicProfile.phone;
        // The form now holds the profile's own address object, so later picker and geocoder edits
        // write into that object.
        form.address = publicProfile.address;
        ObserverNotifier.notifyChange(this, 53);
    }

    public void clear() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code other than 262 is ignored.
        switch (requestCode) {
            // Address picker result
            case 262:
                if (resultCode == Activity.RESULT_OK) {
                    Place place = PlacePicker.getPlace(context, data);
                    form.address.street = place.getAddress().toString();
                    applyPlace(place);
                    // Notified after applyPlace so observers see the geocoded country, city and
                    // postcode as well as the street.
                    ObserverNotifier.notifyChange(this, 53);
                }
                break;
        }
    }

    public void start() {
        loadProfile();
    }

    public void toggleTerms(View v) {
        termsAccepted = !termsAccepted;
        ObserverNotifier.notifyChange(this, 6);
        // Recomputing validity also sends validation_terms, unless an earlier field fails first.
        refreshValidity();
    }

    public void openTerms(View v) {
        setChanged();
        // Observers are asked to open the terms page in a browser.
        notifyObservers(new TaggedValue("navigation_browser", "https://vendor.example/page/terms"));
    }

    public void close(View v) {
        setChanged();
        notifyObservers(new TaggedValue("close"));
    }

    public void submit() {
        // Perform full validation again before finishing.
        if (validateAll()) {
            setChanged();
            // The live form instance is passed, not a copy, so later edits would show through to
            // the receiver.
            notifyObservers(new TaggedValue("navigation_finish", form));
        }
    }

    public void openAddressPicker(View v) {
        setChanged();
        notifyObservers(new TaggedValue("open_picker_address"));
    }
}
