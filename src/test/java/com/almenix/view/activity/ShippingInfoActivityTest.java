/*
 * Drives the shipping form that joining campaign c2 starts for result, then checks its validation
 * and the result handed back to the campaign screen. A Robolectric shadow replaces Geocoder, so a
 * picked place resolves to whatever address the test stores in HostGeocoder.answer. openForm taps
 * join on the brief and keeps the for-result request in a one-element array, so the caller can
 * later return the result to the root. It then builds the form from that intent and waits for the
 * profile to fill it.
 */
package com.almenix.view.activity;

import static com.almenix.view.activity.CampaignRootActivityTest.brief;
import static com.almenix.view.activity.CampaignRootActivityTest.open;
import static com.almenix.view.activity.CampaignRootActivityTest.tabs;
import static com.almenix.view.activity.CampaignRootActivityTest.usable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almenix.AppTest;
import com.almenix.R;
import com.almenix.binding.ProfileFormBinding;
import com.almenix.model.ShippingInfo;
import com.google.android.gms.location.places.ui.PlacePicker;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** The shipping form a product campaign asks for before joining. */
@Config(shadows = ShippingInfoActivityTest.HostGeocoder.class)
public class ShippingInfoActivityTest extends AppTest {

    /** The host's geocoder: answers every location with the address the test gives. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * This value is static, so it keeps the last address set by pickPlace across tests until
         * it is changed. It starts empty, so a lookup before any pick returns no address.
         */
        public static List<Address> answer = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Coordinates and maxResults are ignored, and every lookup answers the same list.
            return answer;
        }
    }

    private static ProfileFormBinding form(Activity shipping) {
        // The form's layout is the first child of the content frame, and DataBindingUtil returns
        // the binding attached to that root.
        return DataBindingUtil.getBinding(((ViewGroup) shipping.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Opens the form as the brief of c2 does and waits for the profile to fill it. */
    private ShippingInfoActivity openForm(CampaignRootActivity root, ShadowActivity.IntentForResult[] request, String firstName) throws Exception {
        clickText(brief(root).getRoot(), root.getString(R.string.layouts_join));
        // The array stores the request because a lambda can't assign a local variable. Polling
        // stops once the root has started something for result.
        idleUntil(() -> (request[0] = shadowOf(root).getNextStartedActivityForResult()) != null);
        assertEquals(ShippingInfoActivity.class.getName(), request[0].intent.getComponent().getClassName());
        ShippingInfoActivity shipping = Robolectric.buildActivity(ShippingInfoActivity.class, request[0].intent).setup().get();
        // phoneInput showing the first name is the sign that the profile has filled the form.
        idleUntil(() -> firstName.equals(form(shipping).phoneInput.getText().toString()));
        return shipping;
    }

    private static boolean clickText(View view, String text) {
        // Matches a shown view whose text equals the label, or whose content description does. &&
        // binds tighter than ||, so isShown applies to both cases.
        if (view.isShown() && (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                || text.equals(String.valueOf(view.getContentDescription())))) {
            // A match ends the search here even when performClick returns false, and the view's
            // children are never visited.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            // The search is depth-first in child order, so the first matching view wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The address picker answers a place; the Geocoder gives its country, city and zip. */
    private static void pickPlace(ShippingInfoActivity shipping) {
        assertTrue(clickText(shipping.getWindow().getDecorView(), shipping.getString(R.string.layouts_address)));
        ShadowActivity.IntentForResult picker = shadowOf(shipping).getNextStartedActivityForResult();
        assertEquals(PlacePicker.ACTION_PICK_PLACE, picker.intent.getAction());
        // The form copies this country, locality and postal code into zipInput, emailInput and
        // notesInput. The street comes from EXTRA_ADDRESS in the picker result.
        Address address = new Address(Locale.ITALY);
        address.setCountryName("Italy");
        address.setLocality("Milano");
        address.setPostalCode("20121");
        HostGeocoder.answer = Collections.singletonList(address);
        Intent place = new Intent()
                .putExtra(PlacePicker.EXTRA_LATITUDE, 45.46)
                .putExtra(PlacePicker.EXTRA_LONGITUDE, 9.19)
                .putExtra(PlacePicker.EXTRA_ADDRESS, "Via Dante 5");
        shadowOf(shipping).receiveResult(picker.intent, Activity.RESULT_OK, place);
        // Idling lets the result handling finish before the caller reads the fields.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aProductCampaignIsJoinedWithTheShippingDetails() throws Exception {
        // A new user: a name, no phone and no address yet.
        CampaignRootActivity root = open("sess-nora", "c2");
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        ShippingInfoActivity shipping = openForm(root, request, "Nora");
        // The tests go by the values the fields hold: phoneInput holds the first name,
        // addressInput the last name, cityInput the phone, nameInput the street, zipInput the
        // country, emailInput the city and notesInput the zip.
        ProfileFormBinding form = form(shipping);
        assertEquals("Neri", form.addressInput.getText().toString());
        assertEquals("", form.nameInput.getText().toString());
        form.cityInput.setText("+393330000001");

        pickPlace(shipping);
        assertEquals("Via Dante 5", form.nameInput.getText().toString());
        assertEquals("Italy", form.zipInput.getText().toString());
        assertEquals("Milano", form.emailInput.getText().toString());
        assertEquals("20121", form.notesInput.getText().toString());
        // Editing the street after the pick checks that the typed value, not the picked one,
        // reaches the result.
        form.nameInput.setText("Via Dante 7");

        ViewGroup terms = (ViewGroup) form.titleView.getParent();
        // The terms check box is the first sibling of titleView, and save finishes the activity
        // only once it is ticked.
        terms.getChildAt(0).performClick();
        assertTrue(clickText(shipping.getWindow().getDecorView(), shipping.getString(R.string.layouts_save)));
        assertTrue(shipping.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shipping).getResultCode());
        Intent result = shadowOf(shipping).getResultIntent();
        ShippingInfo info = (ShippingInfo) result.getSerializableExtra("com.almenix.SHIPPING_INFO");
        assertEquals("Milano", info.address.city);
        assertEquals("Via Dante 7", info.address.street);

        // Handing the result back to the root switches its tab bar to position 1.
        shadowOf(root).receiveResult(request[0].intent, Activity.RESULT_OK, result);
        idleUntil(() -> tabs(root).getSelectedTabPosition() == 1);
        assertEquals("+++", usable(root));
    }

    private static String error(TextView view) {
        // Returns null when no error is set, so assertNull shows that a field's error has cleared.
        return view.getError() == null ? null : view.getError().toString();
    }

    @Test
    public void eachRuleFlagsTheFieldThatShowsItsValue() throws Exception {
        ShippingInfoActivity shipping = openForm(open("sess-vera", "c2"), new ShadowActivity.IntentForResult[1], "Vera");
        ProfileFormBinding form = form(shipping);

        form.cityInput.setText("555123456");
        // A nine-digit phone is rejected, and the ten-digit one below clears the error.
        assertEquals(shipping.getString(R.string.contact_err_msg_phone), error(form.cityInput));
        // the whole form is checked up to its first empty field: the country, not yet the city
        assertEquals(shipping.getString(R.string.contact_err_msg_state), error(form.zipInput));
        assertNull(error(form.emailInput));
        form.cityInput.setText("5551234567");
        assertNull(error(form.cityInput));

        pickPlace(shipping);
        assertNull(error(form.zipInput));
        form.nameInput.setText("");
        // Clearing the street after the pick brings its error back.
        assertEquals(shipping.getString(R.string.contact_err_msg_address), error(form.nameInput));
        form.nameInput.setText("Via Dante 5");
        assertTrue(clickText(shipping.getWindow().getDecorView(), shipping.getString(R.string.layouts_save)));
        // With every field valid but the terms unticked, save flags titleView and the form stays
        // open.
        assertEquals(shipping.getString(R.string.contact_err_msg_terms), error(form.titleView));
        assertFalse(shipping.isFinishing());

        form.phoneInput.setText("");
        // Emptying phoneInput, which holds the first name, raises the first-name error.
        assertEquals(shipping.getString(R.string.contact_err_msg_firstname), error(form.phoneInput));
    }
}
