package com.almenix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.almenix.AppTest;
import com.almenix.R;
import com.almenix.binding.ProfileEditBinding;
import com.almenix.view.fragment.ProfileFragment;
import com.almenix.view.fragment.ProfileFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Contact details: prefilled, checked field by field in the code's order, saved, and a new photo. */
public class ContactActivityTest extends AppTest {

    private ContactActivity open(String session) throws Exception {
        signIn(session);
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        idleUntil(() -> form(contact).firstNameInput.getText().length() > 0);
        return contact;
    }

    private static ProfileEditBinding form(ContactActivity contact) {
        return android.databinding.DataBindingUtil.getBinding(contact.findViewById(android.R.id.content) instanceof android.view.ViewGroup
                ? ((android.view.ViewGroup) contact.findViewById(android.R.id.content)).getChildAt(0) : null);
    }

    private static void save(ContactActivity contact) {
        form(contact).saveButton.performClick();
    }

    @Test
    public void contactDetailsArePrefilledAndAChangeIsSaved() throws Exception {
        MainActivity profile = ProfileFragmentTest.openProfile("sess-rita");
        ProfileFragmentTest.tapEntry(profile, R.string.layouts_contact_details);
        ContactActivity contact = follow(profile, ContactActivity.class);
        idleUntil(() -> form(contact).firstNameInput.getText().length() > 0);
        ProfileEditBinding form = form(contact);
        assertEquals("Rita", form.firstNameInput.getText().toString());
        assertEquals("Rossi", form.lastNameInput.getText().toString());
        assertEquals("rita.rossi@example.com", form.emailInput.getText().toString());
        assertEquals("+393331234567", form.phoneInput.getText().toString());
        assertEquals("Via Roma 1, 20121 Milano, Italy", form.addressText.getText().toString());
        assertEquals("Milano", form.cityInput.getText().toString());
        assertEquals("Italy", form.stateInput.getText().toString());
        assertEquals("20121", form.zipInput.getText().toString());
        // Each input is labelled with what it holds.
        assertEquals(contact.getString(R.string.layouts_first_name), form.firstNameInput.getHint().toString());
        assertEquals(contact.getString(R.string.layouts_email), form.emailInput.getHint().toString());
        assertEquals(contact.getString(R.string.layouts_state), form.stateInput.getHint().toString());

        form.lastNameInput.setText("Rossini");
        save(contact);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Profile updated", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((com.aurelhubert.ahbottomnavigation.AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof ProfileFragment
                && contains(main.getSupportFragmentManager().findFragmentById(R.id.frame).getView(), "Rita Rossini"));
    }

    private static boolean contains(android.view.View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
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
        for (int i = 0; i < inputs.length; i++) {
            String kept = inputs[i].getText().toString();
            inputs[i].setText(i == 2 ? "mario@" : "");
            save(contact);
            for (int j = 0; j < inputs.length; j++) {
                assertEquals("input " + j + " with input " + i + " wrong",
                        i == j ? contact.getString(messages[i]) : null,
                        inputs[j].getError() == null ? null : inputs[j].getError().toString());
            }
            inputs[i].setText(kept);
        }
        // Two wrong at once: the save stops at the first in the code's order (the e-mail before the phone).
        form.emailInput.setText("mario@");
        form.phoneInput.setText("");
        assertTrue(form.phoneInput.hasFocus());
        save(contact);
        assertTrue(form.emailInput.hasFocus());
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** The phone's media store: the picked image's row with the file it is stored in. */
    public static class Gallery extends android.content.ContentProvider {
        static String file;

        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            cursor.addRow(new Object[]{file});
            return cursor;
        }
        @Override public String getType(android.net.Uri uri) { return "image/jpeg"; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A real JPEG of the given size on disk. */
    private static java.io.File jpeg(java.io.File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** Taps the photo and picks the image source from the dialog, with the camera and storage allowed. */
    private static void choosePhotoSource(ContactActivity contact, int source) {
        shadowOf(contact.getApplication()).grantPermissions(com.almenix.utils.constants.PermissionGroups.CAMERA);
        form(contact).headerLayout.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
    }

    @Test
    public void aPhotoFromTheGalleryIsUploaded() throws Exception {
        ContactActivity contact = open("sess-rita");
        Gallery.file = jpeg(new java.io.File(contact.getCacheDir(), "picked.jpg"), 800, 600).getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        choosePhotoSource(contact, 1);
        android.content.Intent pick = awaitStarted(contact);
        shadowOf(contact).receiveResult(pick, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));

        save(contact);
        idleUntil(() -> contact.isFinishing());
        assertEquals("Profile image changed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(contact).getResultCode());
    }

    /** The profile image the server now serves, read back as an image. */
    private java.awt.image.BufferedImage storedProfileImage() throws Exception {
        java.net.HttpURLConnection me = (java.net.HttpURLConnection) new java.net.URL(
                "http://127.0.0.1:" + server.port() + "/mobileappapi/v1/users/me").openConnection();
        me.setRequestProperty("Authorization", "Bearer sess-rita");
        String image = new com.google.gson.JsonParser().parse(new java.io.InputStreamReader(me.getInputStream()))
                .getAsJsonObject().get("image").getAsString();
        return javax.imageio.ImageIO.read(new java.net.URL(image));
    }

    @Test
    public void aCameraPhotoIsTurnedUprightByItsExifOrientation() throws Exception {
        // One shared storage, as on a phone: its public Pictures folder lies inside it.
        java.nio.file.Path storage = java.nio.file.Files.createTempDirectory("storage");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(storage);
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        ContactActivity contact = open("sess-rita");
        android.content.Intent capture = new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(contact.getPackageManager()).addResolveInfoForIntent(capture, camera);
        choosePhotoSource(contact, 0);

        // The camera app writes its landscape shot, taken with the phone upright, where it was asked to.
        android.content.Intent shot = awaitStarted(contact);
        android.net.Uri output = shot.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("com.almenix.provider", output.getAuthority());
        java.io.File file = jpeg(new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES), "Almenix/" + output.getLastPathSegment()), 800, 600);
        android.media.ExifInterface exif = new android.media.ExifInterface(file.getAbsolutePath());
        exif.setAttribute(android.media.ExifInterface.TAG_ORIENTATION, String.valueOf(android.media.ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        shadowOf(contact).receiveResult(shot, Activity.RESULT_OK, null);

        save(contact);
        idleUntil(() -> contact.isFinishing());
        java.awt.image.BufferedImage stored = storedProfileImage();
        assertEquals(600, stored.getWidth());
        assertEquals(800, stored.getHeight());
    }

    @Test
    public void thePhoneCheckFillsTheVerifiedNumberAndACancelledOneClearsIt() throws Exception {
        ContactActivity contact = open("sess-rita");
        form(contact).phoneInput.performClick();
        android.content.Intent check = awaitStarted(contact);
        assertEquals(com.firebase.ui.auth.KickoffActivity.class.getName(), check.getComponent().getClassName());
        shadowOf(contact).receiveResult(check, Activity.RESULT_OK,
                new android.content.Intent().putExtra("com.firebase.ui.auth.PHONE_NUMBER", "+393330000001"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("+393330000001", form(contact).phoneInput.getText().toString());

        form(contact).phoneInput.performClick();
        shadowOf(contact).receiveResult(awaitStarted(contact), Activity.RESULT_CANCELED, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", form(contact).phoneInput.getText().toString());
        assertEquals(contact.getString(R.string.contact_err_msg_phone), String.valueOf(form(contact).phoneInput.getError()));
    }

    @Test
    public void aPickedPlaceIsKeptAsTheAddressEvenWhenItCantBeLookedUp() throws Exception {
        ContactActivity contact = open("sess-rita");
        ((android.view.ViewGroup) form(contact).addressText.getParent()).getChildAt(1).performClick();
        android.content.Intent pick = awaitStarted(contact);
        assertEquals(com.google.android.gms.location.places.ui.PlacePicker.ACTION_PICK_PLACE, pick.getAction());
        // The phone's geocoder knows no address here.
        shadowOf(contact).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent()
                .putExtra(com.google.android.gms.location.places.ui.PlacePicker.EXTRA_LATITUDE, 45.46)
                .putExtra(com.google.android.gms.location.places.ui.PlacePicker.EXTRA_LONGITUDE, 9.19)
                .putExtra(com.google.android.gms.location.places.ui.PlacePicker.EXTRA_ADDRESS, "Piazza del Duomo, Milano"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Piazza del Duomo, Milano", form(contact).addressText.getText().toString());
        assertEquals(contact.getString(R.string.operation_wrong), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
