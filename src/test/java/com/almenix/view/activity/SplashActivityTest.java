/*
 * Builds SplashActivity and reads the class of the next activity it starts. It checks the route
 * for no session, for a signed-in user before and after the tutorial flag is set, for a user
 * without accepted terms, and for an unknown session, whose token ends up empty.
 */
package com.almenix.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.almenix.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app's start chooses its first screen from the stored session and the user's terms. */
public class SplashActivityTest extends AppTest {

    private String firstScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // awaitStarted is used here rather than reading the next started activity at once.
        Intent next = awaitStarted(splash);
        return next.getComponent().getClassName();
    }

    @Test
    public void noSessionOpensLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), firstScreen());
    }

    @Test
    public void acceptedTermsOpenTheTutorialThenMain() throws Exception {
        signIn("sess-rita");
        assertEquals(TutorialActivity.class.getName(), firstScreen());
        // Setting tutorial_first_open marks the tutorial as seen, so the same session then goes
        // straight to main.
        preferences().putBoolean("tutorial_first_open", true);
        assertEquals(MainActivity.class.getName(), firstScreen());
    }

    @Test
    public void termsNotAcceptedOpenTheTermsList() throws Exception {
        signIn("sess-nora");
        assertEquals(TermListActivity.class.getName(), firstScreen());
    }

    @Test
    public void anUnknownSessionEndsOnLogin() throws Exception {
        signIn("sess-unknown");
        assertEquals(LoginActivity.class.getName(), firstScreen());
        assertEquals("", preferences().getString("token", ""));
    }
}
