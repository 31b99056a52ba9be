/*
 * Edits a contact's profile through data binding and reacts to events from two observable view
 * models. onCreate reads the contact id, binds ProfileEditModel and ToolbarPresenter to the
 * layout, registers this activity as their observer, then asks them to set up the toolbar and load
 * data. update turns the models' notifications into field errors, navigation, phone sign-in, the
 * address picker or the camera flow, and finally hands every ProfileEditModel payload to an
 * ActionHandler. Camera access passes through a permission check and then a chooser dialog, and
 * results of started activities are forwarded to ProfileEditModel.
 */
package com.almenix.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.almenix.R;
import com.almenix.binding.ProfileEditBinding;
import com.almenix.model.ActionHandler;
import com.almenix.model.FlaggedValue;
import com.almenix.model.TaggedValue;
import com.almenix.utils.AppUtils;
import com.almenix.utils.android.CameraUtils;
import com.almenix.utils.android.permission.PermissionUtils;
import com.almenix.utils.constants.PermissionGroups;
import com.almenix.utils.constants.ScreenNames;
import com.almenix.viewmodel.ProfileEditModel;
import com.almenix.viewmodel.ToolbarPresenter;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Observable;
import java.util.Observer;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ContactActivity extends CustomAppCompatActivity implements Observer {
    public String tag = ContactActivity.class.getSimpleName();
    private ToolbarPresenter toolbarViewModel;
    private ProfileEditModel contactViewModel;
    private ProfileEditBinding binding;
    private FirebaseAnalytics analytics;
    /**
     * Stays -1 when the launching intent carries no contact id; it is passed to ProfileEditModel
     * when the binding is set up.
     */
    private int contactId = -1;


    /**
     * Starts the camera only if some app can handle the capture intent and the view model manages
     * to create a target file; an IOException is logged and leaves photoFile null, so nothing is
     * launched. The result arrives with request code 202 and is forwarded to the view model by
     * onActivityResult.
     */
    final void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = contactViewModel.createImageFile();
            } catch (IOException ex) {
                Log.e(tag, ex.getMessage());
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string must match a FileProvider declared in the app manifest, or
                // getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.almenix.provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 202);
            }
        }
    }

    private void initAnalytics() {
        analytics = AppUtils.getAnalytics(this, tag);
    }

    private void readExtras() {
        contactId = getIntent().getIntExtra("com.almenix.CONTACT_ID", -1);
    }

    /**
     * Creates both view models and attaches them to the binding; ProfileEditModel receives
     * contactId, so readExtras has to run before this.
     */
    private void setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact);

        toolbarViewModel = new ToolbarPresenter(
                true,
                getString(R.string.contact_toolbar),
                false,
                false);
        binding.setAccountModel(toolbarViewModel);
        contactViewModel = new ProfileEditModel(this, this, contactId);
        binding.setProfileModel(contactViewModel);
    }

    private void logScreenView() {
        AppUtils.logScreenView(
                this,
                analytics,
                ScreenNames.settingsScreen,
                ScreenNames.contactActivityName);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Every result, whether from the camera (202), the place picker (262) or phone sign-in (123),
     * goes to the view model before the framework's own handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        contactViewModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readExtras();
        setupBinding();
        initAnalytics();
        logScreenView();
        // Observers are registered before notifyToolbarSetup and reload below, so any notification
        // those calls raise reaches update.
        observe(toolbarViewModel);
        observe(contactViewModel);
        initDefaults();

        toolbarViewModel.notifyToolbarSetup();
        contactViewModel.reload();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Request code 0 leads to phone sign-in, and code 1, used by requestCameraPermission, leads to
     * the image source dialog; either proceeds only when every permission in the result was
     * granted, and other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case 0: {
                Log.i(tag, "Received response for PHONE permission request.");

                // Several permissions may have been requested, so all of them need to be checked.
                if (PermissionUtils.allGranted(grantResults)) {
                    // all requested permissions granted indeed
                    Log.i(tag, "PHONE permission has now been granted.");
                    startSignIn();
                } else {
                    Log.i(tag, "PHONE permission was NOT granted.");
                }
                break;
            }

            case 1: {
                Log.i(tag, "Received response for Record Audio permission request.");

                if (PermissionUtils.allGranted(grantResults)) {
                    Log.i(tag, "CAMERA permission has now been granted.");
                    showImageSourceDialog();
                } else {
                    Log.i(tag, "CAMERA permission was NOT granted.");
                }
                break;
            }

            default: {
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Opens the chooser only when camera, write-storage and read-storage are all granted; if any
     * one is missing the whole group is requested, and the answer comes back through
     * onRequestPermissionsResult with code 1.
     */
    public void checkCameraPermission() {
        Log.i(tag, "Checking permission.");

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

            // Camera and storage permissions have already been granted
            Log.i(tag, "CAMERA permission has already been granted.");
            showImageSourceDialog();
        } else {
            // Request the camera and storage permissions
            requestCameraPermission();
        }
    }

    /**
     * Requests the camera and storage permissions.
     * Logs when a rationale should be shown; the permissions are requested in either case.
     */
    private void requestCameraPermission() {
        Log.i(tag, "Permission has NOT been granted. Requesting permission.");

        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {

            Log.i(tag,
                    "Permission rationale to provide additional context.");
            // Code 1 must stay in step with the case in onRequestPermissionsResult that opens the
            // image source dialog.
            ActivityCompat.requestPermissions(this, PermissionGroups.CAMERA,
                    1);

        } else {
            // Camera permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(this, PermissionGroups.CAMERA,
                    1);
        }
    }

    /**
     * ContactImageChooserListener receives the clicked index together with this same array, so the
     * order of items defines what each index means: 0 is taking a picture and 1 is choosing from
     * the library.
     */
    private void showImageSourceDialog() {

        final CharSequence[] items = {getString(R.string.take_a_picture),
                getString(R.string.choose_from_library)};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setItems(items, new ContactImageChooserListener(this, items));
        builder.show();
    }

    /**
     * Dispatches on both the sender and the payload type: ToolbarPresenter payloads are read as
     * TaggedValue events, while ProfileEditModel payloads are read as FlaggedValue validation
     * results or TaggedValue commands.
     */
    @Override
    public void update(Observable o, Object value) {
        if (o instanceof ToolbarPresenter) {
            if (value instanceof TaggedValue) {
                String tag = ((TaggedValue) value).tag;
                switch (tag) {
                    case "toolbar_setup":
                        Toolbar toolbar = binding.appBarBinding.toolbar;
                        // The toolbar is installed as the action bar only when the binding
                        // provides one, with its home and up icons hidden.
                        if (toolbar != null) {
                            setSupportActionBar(toolbar);
                            getSupportActionBar().setDisplayShowHomeEnabled(false);
                            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                        }

                        break;
                    case "toolbar_back":
                        finish();
                        break;
                }
            }
        }

        if (o instanceof ProfileEditModel) {
            if (value instanceof FlaggedValue) {
                FlaggedValue val = (FlaggedValue) value;
                // The value string names the field and flag is its validity: false sets the
                // field's error text, true clears it. The first four fields also request focus,
                // which through CustomAppCompatActivity forces the soft keyboard visible; address,
                // state, city and zip only show the error. For example a FlaggedValue with value
                // "validation_email" and flag false marks emailInput and focuses it.
                switch (val.value) {
                    // An image validation result is accepted but changes nothing on screen.
                    case "validation_image":
                        break;
                    case "validation_firstname":
                        if (!val.flag) {
                            binding.firstNameInput.setError(getString(R.string.contact_err_msg_firstname));
                            requestFocus(binding.firstNameInput);
                        } else {
                            binding.firstNameInput.setError(null);
                        }
                        break;
                    case "validation_lastname":
                        if (!val.flag) {
                            binding.lastNameInput.setError(getString(R.string.contact_err_msg_lastname));
                            requestFocus(binding.lastNameInput);
                        } else {
                            binding.lastNameInput.setError(null);
                        }
                        break;
                    case "validation_email":
                        if (!val.flag) {
                            binding.emailInput.setError(getString(R.string.contact_err_msg_email));
                            requestFocus(binding.emailInput);
                        } else {
                            binding.emailInput.setError(null);
                        }
                        break;
                    case "validation_phone":
                        if (!val.flag) {
                            binding.phoneInput.setError(getString(R.string.contact_err_msg_phone));
                            requestFocus(binding.phoneInput);
                        } else {
                            binding.phoneInput.setError(null);
                        }
                        break;

                    case "validation_address":
                        if (!val.flag) {
                            binding.addressText.setError(getString(R.string.contact_err_msg_address));
                        } else {
                            binding.addressText.setError(null);
                        }
                        break;

                    case "validation_state":
                        if (!val.flag) {
                            binding.stateInput.setError(getString(R.string.contact_err_msg_state));
                        } else {
                            binding.stateInput.setError(null);
                        }
                        break;

                    case "validation_city":
                        if (!val.flag) {
                            binding.cityInput.setError(getString(R.string.contact_err_msg_city));
                        } else {
                            binding.cityInput.setError(null);
                        }
                        break;

                    case "validation_zip_code":
                        if (!val.flag) {
                            binding.zipInput.setError(getString(R.string.contact_err_msg_zip_code));
                        } else {
                            binding.zipInput.setError(null);
                        }
                        break;

                }

            }
            if (value instanceof TaggedValue) {
                String tag = ((TaggedValue) value).tag;
                switch (tag) {
                    case "navigation_finish":
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case "open_mobile_validation":
                        startSignIn();
                        break;
                    // When CameraUtils reports that no runtime check is needed, the dialog opens
                    // directly; otherwise the camera and storage permissions are checked first.
                    case "open_camera":
                        if (CameraUtils.requiresPermissionCheck()) {
                            checkCameraPermission();
                        } else {
                            showImageSourceDialog();
                        }

                        break;
                    case "open_picker_address":
                        startPlacePicker();
                        break;
                }
            }
            // Runs for every ProfileEditModel payload, including those already handled by the
            // switches above, showing its message before executing it.
            ActionHandler actionHandler = new ActionHandler(this, this, value);
            actionHandler.showMessage();
            actionHandler.execute();
        }
    }

    /**
     * Launches the place picker with request code 262; a repairable Play services error is only
     * printed, an unavailable one also shows a short toast, and any other exception is printed
     * instead of propagating out of update.
     */
    private void startPlacePicker() {
        PlacePicker.IntentBuilder locationPicker = new PlacePicker.IntentBuilder();

        try {
            startActivityForResult(locationPicker.build(this),
                    262);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();

        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.not_available, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the current Firebase session first, then starts FirebaseUI with phone number as the
     * only provider, the launcher logo, the dark theme and Smart Lock enabled, under request code
     * 123.
     */
    private void startSignIn() {
        FirebaseAuth auth;
        auth = FirebaseAuth.getInstance();

        auth.signOut();

        if (auth.getCurrentUser() == null) {
            AuthUI.SignInIntentBuilder builder = AuthUI.getInstance().createSignInIntentBuilder();
            builder.setLogo(R.mipmap.ic_launcher);
            builder.setTheme(R.style.DarkTheme);
            builder.setIsSmartLockEnabled(true);
            builder.setAvailableProviders(Collections.singletonList(new AuthUI.IdpConfig.PhoneBuilder().build()));

            startActivityForResult(builder.build(), 123);
        } else {
            AuthUI.getInstance()
                    .signOut(this)
                    .addOnCompleteListener(new ContactSignInListener(this));
        }
    }

    /**
     * Adds this activity as an Observer, so each notifyObservers call on the model invokes update.
     */
    private void observe(Observable observable) {
        observable.addObserver(this);
    }

    private void initDefaults() {

    }
}
