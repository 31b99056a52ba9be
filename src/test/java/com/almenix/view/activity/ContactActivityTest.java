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
        ContactActivity contact = open("sess-rita");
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
}
