/*
 * Collects shipping details in a form backed by SignUpViewModel and returns them to the caller as
 * an activity result. onCreate binds the layout, subscribes and starts the view model, and
 * onResume clears it. update turns FlaggedValue validation results into error text on the inputs
 * and TaggedValue requests into navigation (place picker, browser, finishing), then passes every
 * SignUpViewModel notification to an ActionHandler. Finishing yields RESULT_OK with a ShippingInfo
 * extra, RESULT_OK without data, or RESULT_CANCELED.
 */
package com.almenix.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

import com.almenix.R;
import com.almenix.binding.ProfileFormBinding;
import com.almenix.model.ActionHandler;
import com.almenix.model.FlaggedValue;
import com.almenix.model.ShippingInfo;
import com.almenix.model.TaggedValue;
import com.almenix.utils.AppUtils;
import com.almenix.viewmodel.SignUpViewModel;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.ui.PlacePicker;

import java.util.Observable;
import java.util.Observer;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ShippingInfoActivity extends CustomAppCompatActivity implements Observer {

    private SignUpViewModel presenter;
    private ProfileFormBinding binding;

    private void registerObserver(Observable observable) {
        observable.addObserver(this);
    }

    /**
     * Views bindings
     */
    private void bindViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shipping_info);

        this.presenter = new SignUpViewModel(this, this);
        // The layout reads its state from this view model; onCreate subscribes to it before
        // calling start.
        binding.setViewModel(this.presenter);
    }

    private void doNothing() {

    }

    /**
     * Launches the address picker
     */
    private void launchPlacePicker() {
        // Uses request code 262; the pick comes back through onActivityResult, which hands it to
        // the view model.
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();

        try {
            startActivityForResult(builder.build(this), 262);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.not_available, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded, including the place picker's 262 result.
        super.onActivityResult(requestCode, resultCode, data);
        // Pass results to presenter
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        registerObserver(this.presenter);

        doNothing();

        this.presenter.start();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so clear runs after the view model
        // has received a picker result.
        this.presenter.clear();
    }

    @Override
    public void update(Observable o, Object arg) {

        if (o instanceof SignUpViewModel) {

            if (arg instanceof FlaggedValue) {
                FlaggedValue flaggedValue = (FlaggedValue) arg;

                // For each validation key, a true flag removes the error and a false flag sets
                // one; for example, ("validation_phone", false) puts the phone message on
                // cityInput, and unknown keys are ignored.
                switch (flaggedValue.value) {
                    case "validation_firstname":
                        if (flaggedValue.flag) {
                            binding.phoneInput.setError(null);
                        } else
                            binding.phoneInput.setError(getString(R.string.contact_err_msg_firstname));
                        break;
                    case "validation_lastname":
                        if (flaggedValue.flag) {
                            binding.addressInput.setError(null);
                        } else
                            binding.addressInput.setError(getString(R.string.contact_err_msg_lastname));
                        break;
                    case "validation_state":
                        if (!flaggedValue.flag) {
                            binding.zipInput.setError(getString(R.string.contact_err_msg_state));
                        } else
                            binding.zipInput.setError(null);
                        break;
                    case "validation_city":
                        if (!flaggedValue.flag) {
                            binding.emailInput.setError(getString(R.string.contact_err_msg_city));
                        } else
                            binding.emailInput.setError(null);
                        break;
                    case "validation_address":
                        if (!flaggedValue.flag) {
                            binding.nameInput.setError(getString(R.string.contact_err_msg_address));
                        } else
                            binding.nameInput.setError(null);
                        break;
                    case "validation_zip_code":
                        if (!flaggedValue.flag) {
                            binding.notesInput.setError(getString(R.string.contact_err_msg_zip_code));
                        } else
                            binding.notesInput.setError(null);
                        break;
                    case "validation_phone":
                        if (!flaggedValue.flag) {
                            binding.cityInput.setError(getString(R.string.contact_err_msg_phone));
                        } else
                            binding.cityInput.setError(null);
                        break;
                    case "validation_terms":
                        if (!flaggedValue.flag) {
                            binding.titleView.setError(getString(R.string.contact_err_msg_terms));
                        } else
                            binding.titleView.setError(null);
                        break;
                }

            }

            // Checked separately from FlaggedValue, so a notification gets no tag handling unless
            // it is a TaggedValue.
            if (arg instanceof TaggedValue) {
                TaggedValue taggedValue = (TaggedValue) arg;
                switch (taggedValue.tag) {
                    case "open_picker_address":
                        launchPlacePicker();
                        break;
                    case "navigation_browser":
                        AppUtils.openUrl(this, (String) taggedValue.value);
                        break;

                    case "navigation_main":
                        // Returns success without data, unlike navigation_finish, which also
                        // attaches the ShippingInfo.
                        setResult(RESULT_OK);
                        finish();
                        break;
                    
                    case "navigation_finish":
                        // Finishes only when the payload is a ShippingInfo; any other payload
                        // leaves the activity open with no result set.
                        returnShippingInfo(taggedValue.value);
                        break;
                    case "close":
                        setResult(RESULT_CANCELED);
                        finish();
                        break;
                }
            }

            // Runs for every SignUpViewModel notification, even after finish() has been called
            // above, because finish does not stop this method.
            ActionHandler handler = new ActionHandler(this, this, arg);
            handler.showMessage();
            handler.execute();
        }

    }

    /**
     * Gets ShippingInfo and returns it as result data
     */
    private void returnShippingInfo(Object object) {
        if (object instanceof ShippingInfo) {
            ShippingInfo shippingInfo = (ShippingInfo) object;
            Intent intent = new Intent();
            // The caller reads the result back under this same key.
            intent.putExtra("com.almenix.SHIPPING_INFO", shippingInfo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the options menu, but nothing is inflated into it.
        return true;
    }
}
