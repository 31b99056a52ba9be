/*
 * Checks that EmailVerificationActivity makes its send control tappable only for a well-formed
 * address, and that sending stores the address as verified. The form's children are read by
 * position under R.id.main: the input is second and the send control third. The profile is then
 * fetched from the test server over HTTP with the same session.
 */
package com.almenix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.almenix.AppTest;
import com.almenix.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The email screen: the address the profile holds, a send button only for a valid address. */
public class EmailVerificationActivityTest extends AppTest {

    @Test
    public void onlyAValidAddressCanBeSentAndSendingClosesTheScreen() throws Exception {
        signIn("sess-ugo");
        // Built only after sign-in so the screen loads the signed-in profile.
        EmailVerificationActivity screen = Robolectric.buildActivity(EmailVerificationActivity.class).setup().get();
        ViewGroup form = screen.findViewById(R.id.main);
        EditText email = (EditText) form.getChildAt(1);
        TextView send = (TextView) form.getChildAt(2);
        // The input is prefilled with the profile's address before any typing.
        idleUntil(() -> "ugo.bianchi@example.com".equals(email.getText().toString()));

        // Empty, nothing after the @, no top-level part, a leading space and an inner space must
        // each count as invalid.
        String[] bad = {"", "john@", "john@example", " john@example.com", "john example@x.com"};
        for (String address : bad) {
            email.setText(address);
            // The looper is drained so that any text-change handling runs before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(address, send.isClickable());
            // An invalid address leaves the control in place at half opacity, not clickable.
            assertEquals(address, 0.5f, send.getAlpha(), 0f);
        }

        email.setText("john@example.com");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(send.isClickable());
        // A valid address brings full opacity back.
        assertEquals(1f, send.getAlpha(), 0f);
        send.performClick();
        idleUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Reads the profile from the test server with the same session to see both the stored
        // address and its verified flag.
        String profile = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/mobileappapi/v1/users/me")
                .header("Authorization", "Bearer sess-ugo").build()).execute().body().string();
        assertTrue(profile, profile.contains("\"email\":\"john@example.com\""));
        assertTrue(profile, profile.contains("\"email_verified\":true"));
    }
}
