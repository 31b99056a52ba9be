/*
 * Starts the wallet request screen directly with a request id extra, because nothing in the app
 * launches it. It then reads the terms text view out of the screen's private binding by
 * reflection, and waits until the signed-in user's email appears there.
 */
package com.almenix.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.almenix.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Nothing in the app starts the request screen; started with a request id it loads the mock profile. */
public class WalletRequestActivityTest extends AppTest {

    /**
     * Looks up a field declared on the owner's own runtime class, so a field inherited from a
     * superclass throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void startedWithARequestItShowsTheUserFromTheMockPath() throws Exception {
        signIn("sess-rita");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletRequestActivity.class).putExtra("com.almenix.REQUEST_ID", 501);
        WalletRequestActivity screen = Robolectric.buildActivity(WalletRequestActivity.class, intent).setup().get();
        // Two reflective reads reach the view: first the binding from the activity, then the view
        // named mTermsText from the binding.
        TextView email = (TextView) field(field(screen, "binding"), "mTermsText");
        // The profile arrives asynchronously, so the test idles until the text is non-empty before
        // comparing it.
        idleUntil(() -> email.getText().length() > 0);
        assertEquals("rita.rossi@example.com", email.getText().toString());
    }
}
