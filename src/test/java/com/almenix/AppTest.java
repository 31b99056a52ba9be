package com.almenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almenix.data.repository.network.interceptor.ServerSetting;
import com.almenix.stub.ApiServer;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app as its host would: activities built by Robolectric from the manifest, the API
 * stand-in started in-process on loopback with fresh state, and the setting pointing the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0, "stubs/api-data.json");
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    protected static PreferencesHelper preferences() {
        return PreferencesProvider.getPreferences(RuntimeEnvironment.getApplication());
    }

    /** Stores a session as a login leaves it. */
    protected static void signIn(String sessionToken) {
        preferences().putString("token", sessionToken);
    }

    /** Runs the main looper until the condition holds: Retrofit answers on it after its own thread. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting");
    }

    /**
     * Runs the main looper until nothing has reached it for half a second, so that every answer
     * in flight, and what it starts, has been handled.
     */
    protected static void idleUntilQuiet() throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 500) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(10);
        }
    }

    /** Every view of that type in the tree under {@code v}, in drawing order. */
    protected static List<View> find(View v, Class<?> type) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(find(((ViewGroup) v).getChildAt(i), type));
        return out;
    }

    /** The texts that the text views under {@code v} show. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        for (View t : find(v, TextView.class)) out.add(((TextView) t).getText().toString());
        return out;
    }

    /** The text view under {@code in} that shows {@code text}. */
    protected static View withText(View in, String text) {
        for (View t : find(in, TextView.class)) if (((TextView) t).getText().toString().equals(text)) return t;
        throw new AssertionError("no view shows " + text + " in " + texts(in));
    }

    /** The next activity that {@code from} started, once it starts one. */
    protected static Intent awaitStarted(Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Asserts that {@code from} started {@code type} and builds it from that intent, as the host would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        Intent intent = awaitStarted(from);
        assertNotNull(intent.getComponent());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
