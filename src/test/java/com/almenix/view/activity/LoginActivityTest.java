package com.almenix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.almenix.AppTest;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Social sign-in: Facebook's answer drives the backend login to the next screen. */
public class LoginActivityTest extends AppTest {

    /** Opens the login screen and waits for the login scope (the spinner goes away). */
    private static LoginActivity openLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idleUntil(() -> progress(login).getVisibility() != View.VISIBLE);
        return login;
    }

    private static View progress(Activity login) {
        ViewGroup root = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        return root.getChildAt(root.getChildCount() - 1);
    }

    /**
     * Answers the Facebook sign-in screen that {@code login} started, as Facebook's LoginClient
     * does: RESULT_OK with a LoginClient.Result holding a token with the requested permissions
     * (less {@code declined}).
     */
    private static void answerFacebook(Activity login, String token, String... declined) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull("Facebook's sign-in screen was not opened", started);
        shadowOf(login).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", started.intent.getComponent().getClassName());
        Bundle extras = started.intent.getBundleExtra("com.facebook.LoginFragment:Request");
        Parcelable request = extras.getParcelable("request");
        @SuppressWarnings("unchecked")
        java.util.Set<String> asked = (java.util.Set<String>) hidden(request.getClass(), "getPermissions").invoke(request);
        List<String> refused = Arrays.asList(declined);
        java.util.Set<String> granted = new java.util.HashSet<>(asked);
        granted.removeAll(refused);
        AccessToken accessToken = new AccessToken(token, "1234567890", "fb-user-1", granted, refused,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + 3_600_000), new Date());
        Class<?> result = Class.forName("com.facebook.login.LoginClient$Result");
        Method create = hidden(result, "createTokenResult", request.getClass(), AccessToken.class);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) create.invoke(null, request, accessToken));
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    /** The SDK's own package-private members that its sign-in screen uses to answer. */
    private static Method hidden(Class<?> type, String name, Class<?>... parameters) throws Exception {
        Method method = type.getDeclaredMethod(name, parameters);
        method.setAccessible(true);
        return method;
    }

    @Test
    public void aNewUserSignsInWithFacebookAndGetsTheTerms() throws Exception {
        LoginActivity login = openLogin();
        ((ViewGroup) login.findViewById(com.almenix.R.id.ll_main)).getChildAt(1).performClick();
        answerFacebook(login, "fb-new-user");
        answerFacebook(login, "fb-new-user");
        Intent next = awaitStarted(login);
        assertEquals(TermListActivity.class.getName(), next.getComponent().getClassName());
    }
}
