/*
 * Exercises ContactActivity against the test server. The form is prefilled and saved. Each field
 * is checked in turn. A new profile photo comes from a gallery content provider or from a camera
 * capture, the phone number from the phone-check screen, and the address from the place picker.
 * Helpers reach the form through the data binding on the content view's first child. The server's
 * stored profile is fetched over HTTP to see what was uploaded. Opening waits for the first-name
 * input to fill, because assertions made before the profile loads would see empty fields.
 */
package com.almenix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.databinding.DataBindingUtil;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almenix.AppTest;
import com.almenix.R;
import com.almenix.binding.ProfileEditBinding;
import com.almenix.utils.constants.PermissionGroups;
import com.almenix.view.fragment.ProfileFragmentTest;
import com.firebase.ui.auth.KickoffActivity;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Contact details: prefilled, checked field by field in the code's order, saved, a new photo, phone and address. */
public class ContactActivityTest extends AppTest {

    /**
     * Signs in before the activity is built and set up, then waits for the form to load.
     */
    private ContactActivity open(String session) throws Exception {
        signIn(session);
        return loaded(Robolectric.buildActivity(ContactActivity.class).setup().get());
    }

    private static ContactActivity loaded(ContactActivity contact) throws Exception {
        // The first name filling in is taken as the sign that the profile has reached the form.
        idleUntil(() -> form(contact).firstNameInput.getText().length() > 0);
        return contact;
    }

    private static ProfileEditBinding form(ContactActivity contact) {
        // The layout root is the first child of android.R.id.content, and its binding is looked up
        // from that view.
        return DataBindingUtil.getBinding(((ViewGroup) contact.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static void save(ContactActivity contact) {
        form(contact).saveButton.performClick();
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly; only
     * ViewGroups are searched further.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void contactDetailsArePrefilledAndAChangeIsSaved() throws Exception {
        // Reaches the screen the way a user does, from the profile's contact entry, and follows
        // the activity that entry starts.
        MainActivity main = ProfileFragmentTest.openProfile("sess-rita");
        ProfileFragmentTest.tapEntry(main, R.string.layouts_contact_details);
        ContactActivity contact = loaded(follow(main, ContactActivity.class));
        ProfileEditBinding form = form(contact);
        // Each input shows its value under the label naming it.
        Object[][] inputs = {
                {form.firstNameInput, "Rita", R.string.layouts_first_name}, {form.lastNameInput, "Rossi", R.string.layouts_last_name},
                {form.emailInput, "rita.rossi@example.com", R.string.layouts_email}, {form.phoneInput, "+393331234567", R.string.layouts_phone},
                {form.addressText, "Via Roma 1, 20121 Milano, Italy", R.string.layouts_address}, {form.cityInput, "Milano", R.string.layouts_city},
                {form.stateInput, "Italy", R.string.layouts_state}, {form.zipInput, "20121", R.string.layouts_postcode}};
        // Each row holds an input, its expected text and the string resource its hint must match.
        for (Object[] input : inputs) {
            assertEquals(input[1], ((TextView) input[0]).getText().toString());
            assertEquals(contact.getString((Integer) input[2]), ((TextView) input[0]).getHint().toString());
        }

        // Changes only the last name. After the save, a success dialog appears, and a newly opened
        // profile shows the first and last names joined by a space.
        form.lastNameInput.setText("Rossini");
        save(contact);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Profile updated", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        MainActivity again = ProfileFragmentTest.openProfile("sess-rita");
        assertTrue(shows(again.getSupportFragmentManager().findFragmentById(R.id.frame).getView(), "Rita Rossini"));
    }

    @Test
    public void fieldsAreCheckedInOrderEachErrorOnItsOwnInput() throws Exception {
        ContactActivity contact = open("sess-rita");
        ProfileEditBinding form = form(contact);
        TextView[] inputs = {form.firstNameInput, form.lastNameInput, form.emailInput, form.phoneInput,
                form.addressText, form.cityInput, form.stateInput, form.zipInput};
        int[] messages = {R.string.contact_err_msg_firstname, R.string.contact_err_msg_lastname, R.string.contact_err_msg_email,
                R.string.contact_err_msg_phone, R.string.contact_err_msg_address, R.string.contact_err_msg_city,
                R.string.contact_err_msg_state, R.string.contact_err_msg_zip_code};
        // Spoils one field at a time and saves. Every field is emptied except the e-mail, which
        // gets an address with nothing after the @. Only that input may carry an error, with its
        // own message, and every other input must have none.
        for (int i = 0; i < inputs.length; i++) {
            String kept = inputs[i].getText().toString();
            inputs[i].setText(i == 2 ? "mario@" : "");
            save(contact);
            for (int j = 0; j < inputs.length; j++) {
                assertEquals("input " + j + " with input " + i + " wrong",
                        i == j ? contact.getString(messages[i]) : null,
                        inputs[j].getError() == null ? null : inputs[j].getError().toString());
            }
            // Restoring the value keeps the next round to exactly one bad field.
            inputs[i].setText(kept);
        }
        // Two wrong at once: the save stops at the first in the code's order (the e-mail before the phone).
        form.emailInput.setText("mario@");
        // The phone is now empty and the e-mail is bad at the same time.
        form.phoneInput.setText("");
        // Focus starts on the phone, so focus moving to the e-mail shows that the save stopped at
        // the e-mail's check.
        assertTrue(form.phoneInput.hasFocus());
        save(contact);
        assertTrue(form.emailInput.hasFocus());
        // Waits, then drains the main looper: unlike the successful save above, no dialog appears.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** The phone's media store: the picked image's row with the file it is stored in. */
    public static class Gallery extends ContentProvider {
        /**
         * Absolute path of the JPEG the provider reports. It is static because Robolectric creates
         * the provider from its class, so the test sets the path before registering it.
         */
        static String file;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Returns one row with a single value, so queries must ask for exactly one column;
            // MatrixCursor rejects a row whose width differs from the projection's.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{file});
            return cursor;
        }
        /**
         * Every URI is reported as a JPEG.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A real JPEG of the given size on disk. */
    private static File jpeg(File file, int width, int height) throws Exception {
        // Creates the parent folders first; ImageIO then writes a black image of the given width
        // and height.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** Taps the photo and picks the image source from the dialog, with the camera and storage allowed. */
    private static void choosePhotoSource(ContactActivity contact, int source) {
        // Grants the permissions before the tap, then clicks the dialog item at source: 0 is the
        // camera and 1 the gallery in the tests below.
        shadowOf(contact.getApplication()).grantPermissions(PermissionGroups.CAMERA);
        form(contact).headerLayout.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
    }

    /** The profile image the server now serves, read back as an image. */
    private BufferedImage storedProfileImage() throws Exception {
        // Reads the current user from the test server with the same session, without going through
        // the app's client, then downloads the URL in its image field.
        HttpURLConnection me = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/mobileappapi/v1/users/me").openConnection();
        me.setRequestProperty("Authorization", "Bearer sess-rita");
        String image = new JsonParser().parse(new InputStreamReader(me.getInputStream())).getAsJsonObject().get("image").getAsString();
        return ImageIO.read(new URL(image));
    }

    @Test
    public void aPhotoFromTheGalleryIsUploaded() throws Exception {
        ContactActivity contact = open("sess-rita");
        // The picked file is an 800x600 JPEG in the app's cache, and the provider is registered
        // under the media authority so the content URI below resolves to it.
        Gallery.file = jpeg(new File(contact.getCacheDir(), "picked.jpg"), 800, 600).getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        choosePhotoSource(contact, 1);
        Intent pick = awaitStarted(contact);
        // The result carries only a content URI on the media authority, which the Gallery provider
        // answers.
        shadowOf(contact).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        save(contact);
        // Saving with a new photo finishes the screen with RESULT_OK and a toast.
        idleUntil(contact::isFinishing);
        assertEquals("Profile image changed", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(contact).getResultCode());
        // Halved while both sides stay at least 300: 800x600 is sent as 400x300.
        assertEquals(400, storedProfileImage().getWidth());
    }

    @Test
    public void aCameraPhotoIsTurnedUprightByItsExifOrientation() throws Exception {
        // One shared storage, as on a phone: its public Pictures folder lies inside it.
        Path storage = Files.createTempDirectory("storage");
        // External storage and the public directory are the same temp folder, so Pictures lies
        // under the storage root.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        ContactActivity contact = open("sess-rita");
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registers an activity for the capture intent so the screen has a camera app to start.
        shadowOf(contact.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        choosePhotoSource(contact, 0);

        // The camera app writes its landscape shot, taken with the phone upright, where it was asked to.
        Intent shot = awaitStarted(contact);
        // The output URI uses the app's own authority; its last segment names the file the test
        // writes under Pictures.
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.almenix.provider", output.getAuthority());
        File file = jpeg(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Almenix/" + output.getLastPathSegment()), 800, 600);
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // ROTATE_90 says the stored 800x600 pixels must be turned a quarter turn to display
        // upright.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // A capture returns no data; the image is expected at the output URI.
        shadowOf(contact).receiveResult(shot, Activity.RESULT_OK, null);

        save(contact);
        idleUntil(contact::isFinishing);
        BufferedImage stored = storedProfileImage();
        // Width and height are swapped compared with the file on disk, so the stored image was
        // turned upright before it was uploaded.
        assertEquals(600, stored.getWidth());
        assertEquals(800, stored.getHeight());
    }

    @Test
    public void thePhoneCheckFillsTheVerifiedNumberAndACancelledOneClearsIt() throws Exception {
        ContactActivity contact = open("sess-rita");
        // Tapping the phone input starts the verification screen instead of editing the text in
        // place.
        form(contact).phoneInput.performClick();
        Intent check = awaitStarted(contact);
        assertEquals(KickoffActivity.class.getName(), check.getComponent().getClassName());
        // The verified number comes back in the result's extra and replaces the input's text once
        // the looper runs.
        shadowOf(contact).receiveResult(check, Activity.RESULT_OK, new Intent().putExtra("com.firebase.ui.auth.PHONE_NUMBER", "+393330000001"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+393330000001", form(contact).phoneInput.getText().toString());

        form(contact).phoneInput.performClick();
        // A cancelled check empties the phone input and sets the phone error message on it.
        shadowOf(contact).receiveResult(awaitStarted(contact), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", form(contact).phoneInput.getText().toString());
        assertEquals(contact.getString(R.string.contact_err_msg_phone), String.valueOf(form(contact).phoneInput.getError()));
    }

    @Test
    public void aPickedPlaceIsKeptAsTheAddressEvenWhenItCantBeLookedUp() throws Exception {
        ContactActivity contact = open("sess-rita");
        ((ViewGroup) form(contact).addressText.getParent()).getChildAt(1).performClick();
        Intent pick = awaitStarted(contact);
        assertEquals(PlacePicker.ACTION_PICK_PLACE, pick.getAction());
        // The phone's geocoder knows no address here.
        shadowOf(contact).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra(PlacePicker.EXTRA_LATITUDE, 45.46)
                .putExtra(PlacePicker.EXTRA_LONGITUDE, 9.19)
                .putExtra(PlacePicker.EXTRA_ADDRESS, "Piazza del Duomo, Milano"));
        // The picker's address text is kept, and the generic error dialog is still shown because
        // the lookup failed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Piazza del Duomo, Milano", form(contact).addressText.getText().toString());
        assertEquals(contact.getString(R.string.operation_wrong), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
