/*
 * Exercises PaymentActivity's billing form under Robolectric: openForm signs in, builds the
 * activity and pulls the PaymentInfoFragment and its binding. The helpers pick values from dialogs
 * or type text, then call settle so the form validates again. Field errors are expected to follow
 * the form's order, and save stays disabled while an error is left. The address is filled from a
 * place-picker result that the page geocodes through HostGeocoder, which the Config annotation
 * installs and which returns HostGeocoder.answer.
 */
package com.almenix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.binding.MainContentBinding2;
import com.almenix.view.activity.PaymentActivity;
import com.almenix.view.activity.ShippingInfoActivityTest.HostGeocoder;
import com.google.android.gms.location.places.ui.PlacePicker;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Billing details: picked and typed, validated in the form's order, then saved. */
@Config(shadows = HostGeocoder.class)
public class PaymentInfoFragmentTest extends ScreenTest {

    /**
     * Both are set by openForm; page is needed to hand the picker result back directly.
     */
    private PaymentActivity screen;
    private PaymentInfoFragment page;

    private MainContentBinding2 openForm(String session) throws Exception {
        signIn(session);
        screen = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        settle();
        page = find(screen.getSupportFragmentManager(), PaymentInfoFragment.class);
        // The binding is read by field name from the fragment.
        return field(page, "binding");
    }

    /** Taps the row of a picked field and confirms the value at position. */
    private static void pick(TextView field, int position) throws Exception {
        ((View) field.getParent()).performClick();
        // The picker opened by the row tap is the latest dialog; position is the NumberPicker's
        // value before confirming.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.dialog_value_picker)).setValue(position);
        picker.findViewById(R.id.dialog_confirm).performClick();
        settle();
    }

    private static void type(TextView field, String text) throws Exception {
        field.setText(text);
        settle();
    }

    /** Fills the form up to the tax numbers: Italy, the billing type at typePosition, EUR, names, sex, birth date. */
    private static void fillIdentity(MainContentBinding2 form, int typePosition) throws Exception {
        // The fields are filled in the form's own order: country, billing type, currency, then the
        // names.
        pick(form.mSecondView, 0);
        pick(form.mThirdView, typePosition);
        pick(form.currency, 0);
        type(form.firstName, "Vera");
        type(form.surname, "Verdi");
        type(form.birthPlace, "Roma");
        pick(form.gender, 1);
        ((View) form.birthDate.getParent()).performClick();
        // The birth date dialog is confirmed with whatever date it opens on.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        settle();
    }

    @Test
    public void aUserFillsBillingDetailsAsNoVatAndSavesThem() throws Exception {
        MainContentBinding2 form = openForm("sess-vera");
        fillIdentity(form, 1);
        assertEquals("Private person (no VAT number)", form.mThirdView.getText().toString());
        // With no VAT number chosen, both tax fields still show their required errors, which keeps
        // save disabled.
        assertEquals(screen.getString(R.string.payment_info_data_vat_tax_required), form.vatNumber.getError().toString());
        assertEquals(screen.getString(R.string.payment_info_data_fiscal_code_required), form.taxId.getError().toString());
        assertFalse(form.save.isEnabled());

        // A typed fiscal code clears its error.
        type(form.taxId, "VRDVRA90A41H501X");
        assertNull(form.taxId.getError());
        // The address comes from the place picker and the geocoder.
        Address address = new Address(Locale.ITALY);
        address.setCountryName("Italy");
        address.setLocality("Roma");
        address.setAddressLine(0, "Via Appia 10, 00179 Roma");
        address.setPostalCode("00179");
        // The geocoder will answer any lookup with this one address.
        HostGeocoder.answer = Collections.singletonList(address);
        ((ViewGroup) form.mFirstEdit.getParent()).getChildAt(1).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PlacePicker.ACTION_PICK_PLACE, asked.getAction());
        // The picker result is handed straight to the page; its coordinates go to the geocoder,
        // and the answer's locality fills the city.
        page.onActivityResult(677, Activity.RESULT_OK, new Intent()
                .putExtra(PlacePicker.EXTRA_LATITUDE, 41.85).putExtra(PlacePicker.EXTRA_LONGITUDE, 12.52));
        settle();
        assertEquals("Roma", form.city.getText().toString());
        // With the address filled, no required field is left and save is enabled.
        assertTrue(form.save.isEnabled());

        form.save.performClick();
        settle();
        // Saving ends in a dialog whose title confirms it.
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Billing details saved", ((TextView) done.findViewById(R.id.dialog_title)).getText().toString());
    }

    @Test
    public void fieldsAreRequiredInTheFormsOrderAndNoVatNeedsTheFiscalCode() throws Exception {
        MainContentBinding2 form = openForm("sess-vera");
        // An edit checks the form in order and stops at the first missing field: only the country is marked.
        type(form.surname, "Verdi");
        assertEquals(screen.getString(R.string.payment_info_data_billing_country_required), form.mSecondView.getError().toString());
        assertNull(form.mThirdView.getError());
        assertNull(form.firstName.getError());

        // Picking a country clears its error and moves the mark to the next field, the billing
        // type.
        pick(form.mSecondView, 0);
        assertNull(form.mSecondView.getError());
        assertEquals(screen.getString(R.string.payment_info_data_billing_type_required), form.mThirdView.getError().toString());

        // A VAT holder needs a business name before the VAT number is looked at.
        fillIdentity(form, 0);
        assertEquals(screen.getString(R.string.payment_info_data_business_name_required), form.perceivedAsBusiness.getError().toString());
        assertNull(form.vatNumber.getError());

        // Without VAT the business name may stay empty, and the fiscal code is the one required.
        pick(form.mThirdView, 1);
        assertNull(form.perceivedAsBusiness.getError());
        assertEquals(screen.getString(R.string.payment_info_data_fiscal_code_required), form.taxId.getError().toString());
        type(form.taxId, "VRDVRA90A41H501X");
        // Once the fiscal code is set, the next missing field marked is the state.
        assertEquals(screen.getString(R.string.payment_info_data_state_required), form.state.getError().toString());
    }
}
