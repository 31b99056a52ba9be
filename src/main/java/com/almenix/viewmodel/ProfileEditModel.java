/*
 * Backs the profile editing screen by holding a PublicProfile, checking its fields as they change
 * and again on save, and reporting each check to observers as a FlaggedValue keyed by field.
 * Saving enqueues the profile update and, if an image is set, also enqueues a multipart upload of
 * the stored JPEG; each request switches loading on and hands its reply to its own callback class.
 * Images come from the camera, whose target path createImageFile records beforehand, or from the
 * gallery; they are downsampled, written as a JPEG in the app's files directory and published
 * through setImage. onActivityResult routes camera, gallery, place picker and phone verification
 * results by request code.
 */
package com.almenix.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.util.Log;
import android.view.View;

import com.almenix.R;
import com.almenix.data.repository.UsersEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.FlaggedValue;
import com.almenix.model.PublicProfile;
import com.almenix.model.TaggedValue;
import com.almenix.utils.AppUtils;
import com.almenix.utils.Dialogs;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.EmailValidator;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfileEditModel extends BaseViewModel {
    /**
     * Package-private so ProfileImageCallback can log under the same tag.
     */
    String TAG = ProfileEditModel.class.getSimpleName();
    /**
     * Package-private so ProfileImageCallback can show its toasts with this context.
     */
    Context context;
    private PublicProfile profile;
    private Bitmap image;
    private PreferencesHelper prefs;

    /**
     * Set by createImageFile before the camera is launched and read back when the camera result
     * (request 202) arrives; it stays null until createImageFile succeeds.
     */
    private String imagePath;
    /**
     * Written by saveImage and read by uploadProfileImage, so it is null until an image has been
     * saved.
     */
    private File imageFile;
    private ByteArrayOutputStream imageBytes;

    private int viewState;
    private Activity activity;

    public ProfileEditModel(Context context, Activity activity, int view) {
        super();
        this.context = context;
        this.activity = activity;
        this.prefs = PreferencesProvider.getPreferences(context);
        this.viewState = view;

        // Starts with a fresh profile so getProfile and the validators have an object before
        // setProfile is called.
        profile = new PublicProfile();
    }

    /**
     * Every validator both returns its result and notifies observers with a FlaggedValue carrying
     * the field key and a pass or fail flag, so the view can set or clear that field's error
     * either way. A null or empty value fails.
     */
    private boolean validateAddress() {
        if (profile.address.formattedAddress == null || profile.address.formattedAddress.isEmpty()) {
            setChanged();
            notifyObservers(new FlaggedValue("validation_address", false));
            return false;
        } else {
            setChanged();
            notifyObservers(new FlaggedValue("validation_address", true));
            return true;
        }
    }

    private boolean validateCity() {
        if (profile.address.city == null || profile.address.city.isEmpty()) {
            setChanged();
            notifyObservers(new FlaggedValue("validation_city", false));
            return false;
        } else {
            setChanged();
            notifyObservers(new FlaggedValue("validation_city", true));
            return true;
        }
    }

    /**
     * Null and empty are tested first, so EmailValidator.isValidEmail only ever sees a non-empty
     * string; a non-empty address must also pass it.
     */
    private boolean validateEmail() {
        if (profile.email == null || profile.email.isEmpty() || !EmailValidator.isValidEmail((profile.email))) {
            setChanged();
            notifyObservers(new FlaggedValue("validation_email", false));
            return false;
        } else {
            setChanged();
            notifyObservers(new FlaggedValue("validation_email", true));
            return true;
        }
    }

    private boolean validateFirstName() {
        if (profile.firstName == null || profile.firstName.isEmpty()) {
            setChanged();
            notifyObservers(new FlaggedValue("validation_firstname", false));
            return false;
        } else {
            setChanged();
            notifyObservers(new FlaggedValue("validation_firstname", true));
            return true;
        }
    }

    /**
     * Checks the bitmap set through setImage, not the file on disk.
     */
    private boolean validateImage() {
        if (image == null) {
            setChanged();
            notifyObservers(new FlaggedValue("validation_image", false));
            return false;
        } else {
            setChanged();
            notifyObservers(new FlaggedValue("validation_image", true));
            return true;
        }
    }

    private boolean validateLastName() {
        if (profile.lastName == null || profile.lastName.isEmpty()) {
            setChanged();
            notifyObservers(new FlaggedValue("validation_lastname", false));
            return false;
        } else {
            setChanged();
            notifyObservers(new FlaggedValue("validation_lastname", true));
            return true;
        }
    }

    private boolean validatePhone() {
        if (profile.phone == null || profile.phone.isEmpty()) {
            setChanged();
            notifyObservers(new FlaggedValue("validation_phone", false));
            return false;
        } else {
            setChanged();
            notifyObservers(new FlaggedValue("validation_phone", true));
            return true;
        }
    }

    private boolean validateState() {
        if (profile.address.state == null || profile.address.state.isEmpty()) {
            setChanged();
            notifyObservers(new FlaggedValue("validation_state", false));
            return false;
        } else {
            setChanged();
            notifyObservers(new FlaggedValue("validation_state", true));
            return true;
        }
    }

    private boolean validateZipCode() {
        if (profile.address.postcode == null || profile.address.postcode.isEmpty()) {
            setChanged();
            notifyObservers(new FlaggedValue("validation_zip_code", false));
            return false;
        } else {
            setChanged();
            notifyObservers(new FlaggedValue("validation_zip_code", true));
            return true;
        }
    }

    /**
     * Validation stops at the first failing field, so one tap reports pass flags for the fields
     * before it, a fail flag for that field and nothing for the rest. For example, with an empty
     * last name, observers get firstname true and lastname false, and no request is sent.
     */
    public void onClickSave(View v) {
        if (!validateFirstName()) return;
        if (!validateLastName()) return;
        if (!validateEmail()) return;
        if (!validatePhone()) return;
        if (!validateAddress()) return;
        if (!validateCity()) return;
        if (!validateState()) return;
        if (!validateZipCode()) return;
        // The profile is sent before the image check, so a missing image never blocks saving the
        // text fields.
        saveProfile();

        // A missing image only ends the method here; the profile update has already been enqueued,
        // and the two requests do not wait for each other.
        if(!validateImage()) return;
        // Relies on imageFile, which saveImage sets in the same step that sets image.
        uploadProfileImage();
    }

    public void reload() {
        loadProfile();
    }

    public void openCamera() {
        setChanged();
        notifyObservers(new TaggedValue("open_camera"));
    }

    /**
     * Loading is switched on here and left for ProfileEditDetailCallback to clear.
     */
    private void loadProfile() {
        setLoading(true);
        RetrofitProvider.createService(UsersEndpoint.class).detail(
                RequestHeaders.authHeaders(prefs.getString("token", ""))
        ).enqueue(new ProfileEditDetailCallback(this));
    }

    private void uploadProfileImage() {
        setLoading(true);
        RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", imageFile.getName(), reqFile);
        RetrofitProvider.createService(UsersEndpoint.class).updateMPProfileImage(
                RequestHeaders.bearerHeaders(prefs.getString("token", "")),
                body
        ).enqueue(new ProfileImageCallback(this));
    }

    private void saveProfile() {
        setLoading(true);
        RetrofitProvider.createService(UsersEndpoint.class).update(
                RequestHeaders.authHeaders(prefs.getString("token", "")),
                profile
        ).enqueue(new ProfileEditResponseCallback(this));
    }

    /**
     * Package-private so ProfileImageCallback can call it once the upload succeeds; the model
     * itself travels with the tag so observers can reach it.
     */
    final void finishNavigation() {
        setChanged();
        notifyObservers(new TaggedValue("navigation_finish", this));
    }

    public PublicProfile getProfile() {
        return profile;
    }

    /**
     * Replaces the whole profile object, so anything still holding the old instance no longer sees
     * later edits.
     */
    public void setProfile(PublicProfile profile) {
        this.profile = profile;
        propertyRegistry.notifyChange(this, 0);
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
        propertyRegistry.notifyChange(this, 9);
    }

    /**
     * Returns profile.image when both the profile and that field pass AppUtils.isNonEmpty, and an
     * empty string otherwise, so a binding never receives null.
     */
    public String getUserName() {
        return (AppUtils.isNonEmpty(profile) && AppUtils.isNonEmpty((Object) profile.image) && AppUtils.isNonEmpty((Object) profile.image)) ? profile.image : "";
    }

    /**
     * The Editable is not read; each of these handlers re-runs the check on the profile field, so
     * the result reflects whatever value the binding has already stored there.
     */
    public void onAddressChanged(Editable e) {
        this.validateAddress();
    }

    public void onCityChanged(Editable e) {
        this.validateCity();
    }

    public void onEmailChanged(Editable e) {
        this.validateEmail();
    }

    public void onFirstNameChanged(Editable e) {
        this.validateFirstName();
    }

    public void onLastNameChanged(Editable e) {
        this.validateLastName();
    }

    public void onPhoneChanged(Editable e) {
        this.validatePhone();
    }

    public void onStateChanged(Editable e) {
        this.validateState();
    }

    public void onZipCodeChanged(Editable e) {
        this.validateZipCode();
    }

    public void onMobileValidationClick(View v) {
        setChanged();
        notifyObservers(new TaggedValue("open_mobile_validation"));
    }

    public void onPickAddressClick(View view) {
        setChanged();
        notifyObservers(new TaggedValue("open_picker_address"));
    }

    /**
     * Request codes other than the four below are ignored.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent result) {
        switch (requestCode) {
            // photo taken with the camera
            case 202:
                if (resultCode == Activity.RESULT_OK) loadScaledBitmap(imagePath);
                break;
            // photo picked from the gallery
            case 201:
                if (resultCode == Activity.RESULT_OK) loadThumbnailFromUri(result);
                break;
            // address picked on the map
            case 262:
                if (resultCode == Activity.RESULT_OK) handlePickerResult(result);
                break;
            // phone number verification
            case 123:
                // The response is parsed before the result code is tested, so it is available in
                // both branches but only used in the OK one.
                IdpResponse response = IdpResponse.fromResultIntent(result);
                if (resultCode == Activity.RESULT_OK) {
                    // Only a non-empty number replaces the stored phone, and it is checked at once
                    // so the field's error state updates.
                    if (response != null && response.getPhoneNumber() != null && !response.getPhoneNumber().equals("")) {
                        profile.phone = response.getPhoneNumber();
                        this.propertyRegistry.notifyChange(this, 94);
                        validatePhone();
                    }
                } else {
                    // Any result other than OK clears the phone; no check runs here, so the
                    // field's flag stays as it was until the next change or save.
                    profile.phone = null;
                    this.propertyRegistry.notifyChange(this, 94);
                }
                break;
        }
    }

    private void handlePickerResult(Intent result) {
        // applyPlace fills the address fields from the picked place, and the registry notification
        // afterwards lets bound views show them.
        applyPlace(PlacePicker.getPlace(context, result));
        this.propertyRegistry.notifyChange(this, 94);
    }

    private void loadThumbnailFromUri(Intent data) {
        // The content Uri is turned into a file path by querying the DATA column and reading the
        // first row.
        Uri uri = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = this.activity.managedQuery(uri, filePathColumn, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String imagePath = cursor.getString(column_index);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call reads only the dimensions into outWidth and
        // outHeight and allocates no pixels.
        BitmapFactory.decodeFile(imagePath, options);

        int width = options.outWidth;
        int height = options.outHeight;
        int width_tmp = width, height_tmp = height;
        int scale = 1;
        // Halves both sides while the next halving would keep both at or above 300, so scale is a
        // power of two. Example: 4000x3000 becomes 2000x1500 (scale 2), 1000x750 (scale 4) and
        // 500x375 (scale 8); the next halving gives 250, so the image is decoded at about 500x375.
        while (true) {
            if (width_tmp / 2 < 300 || height_tmp / 2 < 300) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        // decode with inSampleSize
        options.inSampleSize = scale;
        // Switched back off so the second decode returns real pixels using the sample size.
        options.inJustDecodeBounds = false;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            // A null decode leaves the current image untouched.
            if (bitmap != null) saveImage(bitmap);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Same two-pass decode as the gallery path but with a 700 floor. Example: 3264x2448 halves to
     * 1632x1224 (scale 2); the next halving would give 612, below 700, so the photo is decoded at
     * about 1632x1224.
     */
    private void loadScaledBitmap(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        int width = options.outWidth;
        int height = options.outHeight;
        int width_tmp = width, height_tmp = height;
        int scale = 1;
        while (true) {
            if (width_tmp / 2 < 700 || height_tmp / 2 < 700) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        // decode with inSampleSize
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            // Rotation is applied before saving so both the stored JPEG and the preview are
            // upright; an IOException from reading the EXIF data lands in the catch below and no
            // image is set.
            bitmap = correctOrientation(bitmap, imagePath);
            if (bitmap != null) saveImage(bitmap);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Each save creates a new file named by the current time in milliseconds, so an earlier file
     * is not overwritten. The JPEG is written at quality 100.
     */
    private void saveImage(Bitmap bitmap) {
        String imageName = System.currentTimeMillis() + ".jpg";
        this.imageFile = new File(context.getFilesDir(), imageName);
        imageBytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageBytes);
        imageBytes.toByteArray();

        try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
            outputStream.write(imageBytes.toByteArray());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Publishing the bitmap here is what lets validateImage pass and onClickSave start the
        // upload.
        setImage(bitmap);
    }

    /**
     * Returns null when the Pictures/Almenix folder cannot be created. The path is kept for the
     * camera result.
     */
    public File createImageFile() throws IOException {
        // The folder lives in the shared Pictures directory so the camera app can write into it.
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Almenix");
        if (!storageDir.exists()) {
            if (!storageDir.mkdirs()) {
                Log.d("Almenix", "Oops! Failed create Almenix directory");
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp;
        // createTempFile inserts its own unique digits between prefix and suffix, so two calls
        // within the same second still produce different files.
        File imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Stored so the camera branch of onActivityResult knows which file to decode.
        this.imagePath = imageFile.getAbsolutePath();
        return imageFile;
    }

    /**
     * The source bitmap is recycled here, so callers must use only the returned bitmap afterwards.
     */
    private static Bitmap rotateBitmap(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap temp_bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        source.recycle();

        return temp_bitmap;
    }

    /**
     * Only the three pure rotation values cause a rotation; every other EXIF value, including the
     * mirrored ones, returns the source as it is.
     */
    private static Bitmap correctOrientation(Bitmap source, String imgPath) throws IOException {
        // Obtain orientation from exif
        ExifInterface exif = new ExifInterface(imgPath);
        // A file with no orientation tag counts as normal.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        // Let's check orientation and rotate if necessary
        Bitmap bitmap;
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                bitmap = source;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                bitmap = rotateBitmap(source, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                bitmap = rotateBitmap(source, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                bitmap = rotateBitmap(source, 270);
                break;
            default:
                bitmap = source;
        }
        return bitmap;
    }

    /**
     * The formatted address comes from the place, and the remaining parts come from the first
     * reverse-geocoding result for its coordinates.
     */
    private void applyPlace(Place place) {
        LatLng location = place.getLatLng();
        Geocoder geocoder = new Geocoder(this.context, Locale.getDefault());
        Address address = new Address(Locale.getDefault());

        try {
            profile.address.formattedAddress = place.getAddress().toString();
            // get(0) throws IndexOutOfBoundsException when the geocoder finds nothing, which the
            // second catch turns into a generic dialog.
            address = geocoder.getFromLocation(location.latitude, location.longitude, 1).get(0);
        } catch (IOException e) {
            e.printStackTrace();
            setChanged();
            // I/O errors from the geocoder reach observers as a dialog carrying the exception's
            // localized message.
            notifyObservers(new Dialogs("", e.getLocalizedMessage()));
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
            setChanged();
            notifyObservers(new Dialogs(this.context, -1, R.string.operation_wrong));
        } finally {
            // This block runs even when geocoding fails; address is then still the blank Address
            // created above, so country, state, street, city and postcode become null, and the
            // matching checks fail on the next save.
            profile.address.country = address.getCountryName();
            profile.address.state = address.getAdminArea();
            profile.address.street = address.getThoroughfare();
            profile.address.city = address.getLocality();
            profile.address.postcode = address.getPostalCode();
        }
    }
}
