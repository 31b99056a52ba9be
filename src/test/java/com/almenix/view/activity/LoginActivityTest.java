/*
 * Drives LoginActivity through social sign-in by answering the provider screens it starts.
 * Facebook's screen is answered with a result object built through the SDK's non-public classes.
 * Instagram's auth screen is built and run, and its result is forwarded. After a successful answer
 * the test follows the next screen and reads the saved session from preferences. Facebook is
 * answered twice per sign-in, first for read permissions and then for publish ones.
 */
package com.almenix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.almenix.AppTest;
import com.almenix.R;
import com.almenix.view.activity.webview.AlmenixInstagramAuthActivity;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.google.firebase.iid.FirebaseInstanceId;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Social sign-in: the provider's answer drives the backend login to the next screen. */
public class LoginActivityTest extends AppTest {

    /** Opens the login screen and waits for the login scope (the spinner goes away). */
    private static LoginActivity openLogin() throws Exception {
        // The screen is built and set up before its spinner is looked up.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The layout root is the content view's first child, and its last child is taken as the
        // spinner.
        ViewGroup root = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        View spinner = root.getChildAt(root.getChildCount() - 1);
        // Waits for the spinner to stop showing before any button can be tapped.
        idleUntil(() -> spinner.getVisibility() != View.VISIBLE);
        return login;
    }

    /** Taps the login button at {@code index} (1 Facebook, 2 Instagram, 3 Twitter). */
    private static void tapButton(Activity login, int index) {
        ((ViewGroup) login.findViewById(R.id.ll_main)).getChildAt(index).performClick();
    }

    /** The SDK's own package-private members that its sign-in screen answers through. */
    private static Method hidden(Class<?> type, String name, Class<?>... parameters) throws Exception {
        // getDeclaredMethod finds members whatever their access, and setAccessible lets them be
        // invoked from here.
        Method method = type.getDeclaredMethod(name, parameters);
        method.setAccessible(true);
        return method;
    }

    /** The Facebook sign-in screen that {@code login} started for a result. */
    private static ShadowActivity.IntentForResult facebookScreen(Activity login) {
        // Takes the intent started for a result so it can be answered later, and checks that it
        // targets Facebook's activity.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull("Facebook's sign-in screen was not opened", started);
        assertEquals("com.facebook.FacebookActivity", started.intent.getComponent().getClassName());
        // Also drops the same launch from the plain started-activity queue, so the next entry
        // there is whatever starts after it.
        shadowOf(login).getNextStartedActivity();
        return started;
    }

    /**
     * Answers Facebook's sign-in screen as its LoginClient does: RESULT_OK with a
     * LoginClient.Result holding a token for the permissions asked, less {@code declined}.
     */
    private static void answerFacebook(Activity login, String token, String... declined) throws Exception {
        ShadowActivity.IntentForResult started = facebookScreen(login);
        // The request the SDK put in the intent; its permissions decide what the token grants.
        Parcelable request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        @SuppressWarnings("unchecked")
        Set<String> granted = new HashSet<>((Set<String>) hidden(request.getClass(), "getPermissions").invoke(request));
        List<String> refused = Arrays.asList(declined);
        granted.removeAll(refused);
        // The token expires an hour ahead (3,600,000 ms) and was last refreshed now.
        AccessToken accessToken = new AccessToken(token, "1234567890", "fb-user-1", granted, refused,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + 3_600_000), new Date());
        Object result = hidden(Class.forName("com.facebook.login.LoginClient$Result"), "createTokenResult",
                request.getClass(), AccessToken.class).invoke(null, request, accessToken);
        // Answered as RESULT_OK even when permissions were declined; the declined list travels
        // inside the token.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result));
    }

    /** Signs in with Facebook: read permissions first, then the publish ones the code asks next. */
    private static void signInWithFacebook(Activity login, String token) throws Exception {
        // Index 1 is the Facebook button.
        tapButton(login, 1);
        answerFacebook(login, token);
        answerFacebook(login, token);
    }

    @Test
    public void aNewUserSignsInWithFacebookAcceptsTheTermsAndGetsTheTutorial() throws Exception {
        LoginActivity login = openLogin();
        signInWithFacebook(login, "fb-new-user");

        Intent termsRequest = awaitStarted(login);
        TermListActivity terms = Robolectric.buildActivity(TermListActivity.class, termsRequest).setup().get();
        // Three terms are shown. All are toggled before accepting, after which the terms screen
        // finishes and its result is relayed to login.
        idleUntil(() -> TermListActivityTest.rows(terms).getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            TermListActivityTest.toggle(terms, i);
        }
        TermListActivityTest.tap(TermListActivityTest.accept(terms));
        assertTrue(terms.isFinishing());
        shadowOf(login).receiveResult(termsRequest, shadowOf(terms).getResultCode(), shadowOf(terms).getResultIntent());

        // A new user lands on the tutorial with a session token saved, and the device id is stored
        // once Firebase reports it.
        follow(login, TutorialActivity.class);
        assertTrue(preferences().getString("token", "").startsWith("sess-"));
        idleUntil(() -> FirebaseInstanceId.getInstance().getId().equals(preferences().getString("user_device_id", "")));
    }

    @Test
    public void aReturningUserGoesStraightOnWithTheSession() throws Exception {
        // With the tutorial flag already set, the user goes to the main screen instead.
        preferences().putBoolean("tutorial_first_open", true);
        LoginActivity login = openLogin();
        signInWithFacebook(login, "fb-returning-user");

        follow(login, MainActivity.class);
        assertTrue(preferences().getString("token", "").startsWith("sess-"));
    }

    @Test
    public void cancelledOrRefusedSignInsKeepTheUserOnLogin() throws Exception {
        LoginActivity login = openLogin();
        // Twitter is offered only where the device speaks Russian.
        assertEquals(View.GONE, ((ViewGroup) login.findViewById(R.id.ll_main)).getChildAt(3).getVisibility());

        // Cancelling Facebook's screen: the code says nothing (no pending action to report).
        tapButton(login, 1);
        // Cancelling Facebook's screen leaves login with no dialog.
        ShadowActivity.IntentForResult started = facebookScreen(login);
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        shadowOf(login.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Refusing a permission: a warning.
        tapButton(login, 1);
        // Declining the email permission brings up the warning dialog.
        answerFacebook(login, "fb-new-user", "email");
        shadowOf(login.getMainLooper()).idle();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Warning", shadowOf(warning).getTitle().toString());
        assertEquals("Something went wrong. Please try again.", shadowOf(warning).getMessage().toString());

        // Denying Instagram's authorization: its screen answers RESULT_CANCELED, nothing follows.
        tapButton(login, 2);
        Intent instagramRequest = awaitStarted(login);
        // Built from login's own request, the auth screen answers RESULT_CANCELED with a denial
        // reason during setup, and that answer is relayed.
        AlmenixInstagramAuthActivity instagram = Robolectric.buildActivity(AlmenixInstagramAuthActivity.class, instagramRequest).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(instagram).getResultCode());
        assertEquals("user_denied", shadowOf(instagram).getResultIntent().getStringExtra("error_reason"));
        shadowOf(login).receiveResult(instagramRequest, shadowOf(instagram).getResultCode(), shadowOf(instagram).getResultIntent());
        shadowOf(login.getMainLooper()).idle();

        // After all three failed attempts, login is still open, no other screen has started, and
        // no token is stored.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", preferences().getString("token", ""));
    }

    @Test
    public void aRejectedSessionOnTheMainScreenReturnsToLogin() throws Exception {
        // The session is one the server does not accept; with the tutorial already seen,
        // MainActivity opens directly.
        signIn("sess-unknown");
        preferences().putBoolean("tutorial_first_open", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The rejection sends the user to login and removes the token, while the tutorial flag is
        // kept.
        follow(main, LoginActivity.class);
        assertFalse(preferences().contains("token"));
        assertTrue(preferences().getBoolean("tutorial_first_open", false));
    }
}
