/*
 * Billing-details form screen. onCreateView inflates the layout with data binding, creates a
 * BillingDetailsViewModel, binds it and registers this fragment as its Observer; onActivityCreated
 * then calls loadAll. The view model reports back through update(): FlaggedValue events set or
 * clear one field's error, TaggedValue events open a picker, the place picker or a web page, or
 * show a success or error dialog, and ApiErrorHandler events become a toast. Pickers receive
 * listener objects built on this fragment and on the shown list, and the place picker and web page
 * return through onActivityResult, keyed by two request codes. onDestroyView removes the observer
 * again.
 */
package com.almenix.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.almenix.R;
import com.almenix.binding.MainContentBinding2;
import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.BankAccountOption;
import com.almenix.model.Currency;
import com.almenix.model.FlaggedValue;
import com.almenix.model.NamedItem;
import com.almenix.model.TaggedValue;
import com.almenix.model.TaxInfo;
import com.almenix.utils.Dialogs;
import com.almenix.viewmodel.BillingDetailsViewModel;
import com.almenix.view.activity.webview.WebViewActivity;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import com.google.android.gms.location.places.ui.PlacePicker;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * Shows the billing-details form and reacts to events pushed by its BillingDetailsViewModel:
 * validation results, picker requests, navigation, and success or error messages.
 */
public class PaymentInfoFragment extends BaseFragment implements Observer {

    /**
     * Assigned in inflateBinding before the observer is registered, so every update() call finds
     * the field views in place.
     */
    private MainContentBinding2 binding;

    /**
     * Package-private, so other classes in this package can reach it; replaced by a new instance
     * each time the view is created.
     */
    BillingDetailsViewModel viewModel;

    private String tag = PaymentInfoFragment.class.getSimpleName();

    /**
     * Build a new instance of the fragment
     */
    public static PaymentInfoFragment newInstance() {
        // Attaches an empty arguments bundle, so getArguments() returns a bundle rather than null;
        // nothing is put in it.
        PaymentInfoFragment fragment = new PaymentInfoFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: inflateBinding creates both binding and viewModel, and observing starts
        // last, so no event can reach update() before the binding exists.
        View view = inflateBinding(inflater, container, savedInstanceState);
        underlineAddButton(view);
        onBindingReady(binding);
        observe(viewModel);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts only once the activity exists; whatever loadAll publishes reaches
        // update() through the observer registered in onCreateView.
        viewModel.loadAll();
    }

    @Override
    public void update(Observable observable, Object data) {

        // Events from any other Observable are ignored; the three type checks below are
        // independent, so each handles only its own payload type.
        if (observable instanceof BillingDetailsViewModel) {

            // A FlaggedValue names a validation rule in value and its result in flag: false puts
            // the required-field message on the matching input, and true clears it by setting the
            // error to null. For example, value "validation_city" with flag false shows the
            // city-required text on binding.city. Keys not listed leave every field unchanged.
            if (data instanceof FlaggedValue) {

                FlaggedValue value = (FlaggedValue) data;
                // Switching on a String dereferences it, so a null value here throws
                // NullPointerException.
                switch (value.value) {

                    case "validation_firstname":

                        if (!value.flag) {
                            binding.firstName.setError(getString(R.string.payment_info_data_firstname_required));
                        } else {
                            binding.firstName.setError(null);
                        }

                        break;

                    case "validation_lastname":

                        if (!value.flag) {
                            binding.surname.setError(getString(R.string.payment_info_data_lastname_required));
                        } else {
                            binding.surname.setError(null);
                        }

                        break;

                    case "validation_birth_place":

                        if (!value.flag) {
                            binding.birthPlace.setError(getString(R.string.payment_info_data_place_birth_required));
                        } else {
                            binding.birthPlace.setError(null);
                        }

                        break;

                    case "validation_sex":

                        if (!value.flag) {
                            binding.gender.setError(getString(R.string.payment_info_data_sex_required));
                        } else {
                            binding.gender.setError(null);
                        }

                        break;

                    case "validation_birth_date":

                        if (!value.flag) {
                            binding.birthDate.setError(getString(R.string.payment_info_data_bord_date_required));
                        } else {
                            binding.birthDate.setError(null);
                        }

                        break;

                    case "validation_business_name":

                        if (!value.flag) {
                            binding.perceivedAsBusiness.setError(getString(R.string.payment_info_data_business_name_required));
                        } else {
                            binding.perceivedAsBusiness.setError(null);
                        }

                        break;

                    case "validation_vat_tax_fiscal_code":

                        // One rule covers two inputs: a failure marks both the VAT number and the
                        // tax ID, and a pass clears both.
                        if (!value.flag) {
                            binding.vatNumber.setError(getString(R.string.payment_info_data_vat_tax_required));
                            binding.taxId.setError(getString(R.string.payment_info_data_fiscal_code_required));
                        } else {
                            binding.vatNumber.setError(null);
                            binding.taxId.setError(null);
                        }

                        break;

                    case "validation_state":

                        if (!value.flag) {
                            binding.state.setError(getString(R.string.payment_info_data_state_required));
                        } else {
                            binding.state.setError(null);
                        }

                        break;

                    case "validation_city":

                        if (!value.flag) {
                            binding.city.setError(getString(R.string.payment_info_data_city_required));
                        } else {
                            binding.city.setError(null);
                        }

                        break;

                    case "validation_address":

                        if (!value.flag) {
                            binding.mFirstEdit.setError(getString(R.string.payment_info_data_address_required));
                        } else {
                            binding.mFirstEdit.setError(null);
                        }

                        break;

                    case "validation_zip_code":

                        if (!value.flag) {
                            binding.postcode.setError(getString(R.string.payment_info_data_zip_cap_required));
                        } else {
                            binding.postcode.setError(null);
                        }

                        break;

                    case "validation_billing_type":

                        if (!value.flag) {
                            binding.mThirdView.setError(getString(R.string.payment_info_data_billing_type_required));
                        } else {
                            binding.mThirdView.setError(null);
                        }

                        break;

                    case "validation_billing_country":

                        if (!value.flag) {
                            binding.mSecondView.setError(getString(R.string.payment_info_data_billing_country_required));
                        } else {
                            binding.mSecondView.setError(null);
                        }
                        break;

                    case "validation_payment_currency":

                        if (!value.flag) {
                            binding.currency.setError(getString(R.string.payment_info_data_currency_required));
                        } else {
                            binding.currency.setError(null);
                        }

                        break;

                    case "validation_payment_method":

                        if (!value.flag) {
                            binding.paymentMethod.setError(getString(R.string.payment_info_detail_method_required));
                        } else {
                            binding.paymentMethod.setError(null);
                        }

                        break;

                }

            }

            // A TaggedValue is routed by tag, with value as the payload: a list for the picker
            // cases and a String for the date, URL and message cases. A payload of another type
            // fails with ClassCastException at its cast, and a null tag throws as in the switch
            // above.
            if (data instanceof TaggedValue) {

                TaggedValue value = (TaggedValue) data;
                switch (value.tag) {

                    case "billing_list":

                        showBillingPicker(value.value);

                        break;

                    case "countries_list":

                        showCountriesPicker(value.value);

                        break;

                    case "currencies_list":

                        showCurrenciesPicker(value.value);

                        break;

                    case "sex_list":

                        showSexPicker(value.value);

                        break;

                    case "open_picker_payment_method":

                        showPaymentMethodPicker(value.value);

                        break;

                    case "open_picker_date":

                        openDatePicker((String) value.value);

                        break;

                    case "open_picker_address":

                        // The address case ignores the payload and opens the Play Services place
                        // picker.
                        openPlacePicker();

                        break;

                    case "navigation_browser":

                        openBrowser((String) value.value);

                        break;

                    case "submit":

                        break;

                    case "success":

                        showSuccess((String) value.value);

                        break;

                    case "error":

                        showError((String) value.value);

                        break;

                }

            }

            // API failures arrive as the error handler object itself; getMessage() supplies the
            // text of the long toast.
            if (data instanceof ApiErrorHandler) {

                ApiErrorHandler value = (ApiErrorHandler) data;

                Toast.makeText(getContext(), value.getMessage(), Toast.LENGTH_LONG).show();

            }

        }

    }

    /**
     * Show Billing Picker
     */
    private void showBillingPicker(Object value) {
        // Labels are built in list order, so dialog position i matches taxInfos.get(i), and the
        // same list goes to SummaryClickListener so it holds the elements those positions refer
        // to. For example, taxes named VAT and Exempt give the labels "VAT" and "Exempt", and
        // picking the second refers to index 1. String.valueOf turns a null taxName into the text
        // "null" instead of failing.
        int index = 0;

        // Unchecked cast: a list of another element type fails only later, when the loop reads an
        // element as TaxInfo.
        List<TaxInfo> taxInfos = (List<TaxInfo>) value;

        String items[] = new String[taxInfos.size()];
        for (TaxInfo item : taxInfos)
            items[index++] = String.valueOf(item.taxName);

        new Dialogs().showValuePicker(getContext(), this.getResources().getString(R.string.payment_info_placeholder),
                items,
                new SummaryClickListener(this, taxInfos));

    }

    /**
     * Show Countries Picker
     */
    private void showCountriesPicker(Object value) {
        // Same pattern as the billing picker: labels come from itemName in list order, and the
        // whole list goes to MessageClickListener.
        int index = 0;

        List<NamedItem> countries = (List<NamedItem>) value;

        String items[] = new String[countries.size()];
        for (NamedItem item : countries)
            items[index++] = String.valueOf(item.itemName);

        new Dialogs().showValuePicker(getContext(), this.getResources().getString(R.string.payment_info_placeholder),
                items,
                new MessageClickListener(this, countries));

    }

    /**
     * Show Currencies Picker
     */
    private void showCurrenciesPicker(Object value) {
        // Same pattern again, labelled by Currency.name, with the list handed to
        // ProfileClickListener.
        int index = 0;

        List<Currency> currencies = (List<Currency>) value;

        String items[] = new String[currencies.size()];
        for (Currency item : currencies)
            items[index++] = String.valueOf(item.name);

        new Dialogs().showValuePicker(getContext(), this.getResources().getString(R.string.payment_info_placeholder),
                items,
                new ProfileClickListener(this, currencies));

    }

    /**
     * Show Sex Picker
     */
    private void showSexPicker(Object value) {

        // The options are already strings and are copied unchanged, so a null entry stays null in
        // the dialog array instead of becoming "null".
        int index = 0;

        List<String> sexOptions = (List<String>) value;

        String items[] = new String[sexOptions.size()];
        for (String item : sexOptions)
            items[index++] = item;

        new Dialogs().showValuePicker(getContext(), this.getResources().getString(R.string.payment_info_placeholder),
                items,
                new KeywordClickListener(this, sexOptions));

    }

    /**
     * Show Payment Method Picker
     */
    private void showPaymentMethodPicker(Object value) {

        // Labels come from each BankAccountOption's label; HashtagClickListener receives the list
        // so positions map to options.
        int index = 0;

        List<BankAccountOption> paymentMethods = (List<BankAccountOption>) value;

        String items[] = new String[paymentMethods.size()];
        for (BankAccountOption item : paymentMethods)
            items[index++] = String.valueOf(item.label);

        new Dialogs().showValuePicker(getContext(), this.getResources().getString(R.string.payment_info_placeholder),
                items,
                new HashtagClickListener(this, paymentMethods));

    }

    /**
     * Open Date Picker
     */
    private void openDatePicker(String value) {

        // EventForwarder is built on this fragment and handed to the date picker together with the
        // payload string.
        EventForwarder listener = new EventForwarder(this);

        new Dialogs().showDatePicker(getContext(), value, listener);

    }

    /**
     * Open Browser
     */
    private void openBrowser(String value) {

        // The URL goes to WebViewActivity under the "com.almenix.URL" extra. Its result returns
        // with REQUEST_CODE_WEB_VIEW.
        Intent intent = new Intent(requireActivity(), WebViewActivity.class);
        intent.putExtra("com.almenix.URL", value);

        startActivityForResult(intent, REQUEST_CODE_WEB_VIEW);

    }

    /**
     * Request codes that onActivityResult compares against: 677 marks the place-picker result and
     * 678 the return from WebViewActivity, so the two must stay different.
     */
    private static final int INTENT_AUTOCOMPLETE = 677;
    private static final int REQUEST_CODE_WEB_VIEW = 678;

    /**
     * Building the intent can fail when Google Play Services is missing or needs repair. Both
     * cases are logged, and only the not-available case also shows a toast; the repairable case is
     * only logged.
     */
    @SuppressWarnings("deprecation")
    private void openPlacePicker() {

        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();

        try {
            Intent intent = builder.build(requireActivity());

            startActivityForResult(intent, INTENT_AUTOCOMPLETE);
        }

        catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
            if (e instanceof GooglePlayServicesNotAvailableException){
                Toast.makeText(requireContext(), R.string.not_available, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only these two request codes are handled; any other code does nothing beyond the
        // superclass call. The web-page branch reloads whatever the resultCode is, so backing out
        // of the page also reloads.
        if (requestCode == INTENT_AUTOCOMPLETE) {

            // A cancelled place picker, or any result other than RESULT_OK, leaves the form
            // unchanged.
            if (resultCode == Activity.RESULT_OK) {

                com.google.android.gms.location.places.Place place = PlacePicker.getPlace(requireContext(), data);

                // The picked coordinates are reverse-geocoded in the device's default locale,
                // asking for at most one Address.
                Geocoder geocoder = new Geocoder(requireActivity(), Locale.getDefault());
                List<Address> addresses = null;

                // An IOException shows an error toast and leaves addresses null; processing still
                // continues below.
                try {
                    addresses = geocoder.getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(requireContext(), R.string.operation_wrong, Toast.LENGTH_LONG).show();
                }

                if (viewModel != null) {

                    // fillFromAddress receives the first result, or null when geocoding threw or
                    // found nothing, so null reaches it in both of those cases.
                    viewModel.fillFromAddress(addresses != null && !addresses.isEmpty() ? addresses.get(0) : null);

                }

            }

        } else if (requestCode == REQUEST_CODE_WEB_VIEW) {

            // Back from the payout provider's page: reload, so an account added there is listed.
            viewModel.loadAll();

        }

    }

    /**
     * Apply the selected date
     */
    public void applyAddress(String date) {

        // Passes the given date string to viewModel.setBirthDate; a call before onCreateView,
        // while viewModel is still null, is ignored.
        if (viewModel != null) {

            viewModel.setBirthDate(date);

        }

    }

    /**
     * Inflates fragment_payment_info without attaching it to container, since the framework adds
     * the returned root. It then creates the view model and sets it as the layout's viewModel
     * variable.
     */
    @SuppressWarnings("deprecation")
    private View inflateBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**
         * Inflate the UI with DataBitding
         */
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_payment_info,
                container,
                false);

        View view = binding.getRoot();

        // A new instance per view creation, so no state from an earlier view carries over; the
        // earlier instance lost this observer in onDestroyView.
        viewModel = new BillingDetailsViewModel();

        binding.setViewModel(viewModel);
        return view;
    }

    /**
     * Do onBindingReady
     */
    private void onBindingReady(MainContentBinding2 binding) {

    }

    /**
     * Underline text in the add button
     */
    private void underlineAddButton(View view) {

        // A missing root or a missing add_payment_account view is skipped without error.
        if (view != null) {

            TextView textView = view.findViewById(R.id.add_payment_account);

            if (textView != null) {

                // OR-ing in the underline flag keeps whatever paint flags the text already had.
                textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            }

        }

    }

    /**
     * Shows an alert titled with the operation_error string and the event's message as body. The
     * fragment must be attached, since requireContext and requireActivity throw otherwise.
     */
    private void showError(String message) {

        /**
         * Create the dialog and show
         */
        new Dialogs(getString(R.string.operation_error), message).showAlert(requireContext(), requireActivity());
    }

    /**
     * Shows the success message in a confirmation dialog with a NavigationCallback built on this
     * fragment; like showError, it requires the fragment to be attached.
     */
    private void showSuccess(String message) {

        /**
         * Create the dialog and show
         */
        new Dialogs().showConfirmWithTitle(requireContext(), requireActivity(),
                message,
                new NavigationCallback(this));
    }

    /**
     * Observe the view model in order to make listen changes
     */
    private void observe(Observable observable) {
        observable.addObserver(this);
    }

    @Override
    public void onDestroyView() {
        // Removing the observer stops later view-model events from calling update() on a binding
        // whose views are being destroyed; the null check covers a view that was never created.
        if (viewModel != null) {
            viewModel.deleteObserver(this);
        }
        super.onDestroyView();
    }

}
