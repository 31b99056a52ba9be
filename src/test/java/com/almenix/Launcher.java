/*
 * Runs as one JUnit test that walks the app's screens in order. Each loop step lets the current
 * activity settle, reports it, then builds the activity it started from that exact intent; the
 * walk stops at the first screen that opens nothing within three seconds. The server and the
 * system property are set before any activity is built and undone in a finally block even if a
 * screen throws.
 */
package com.almenix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almenix.data.repository.network.interceptor.ServerSetting;
import com.almenix.stub.ApiServer;
import com.almenix.utils.PreferencesProvider;
import com.almenix.view.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would (README: the run command): the API stand-in on loopback, then
 * the launcher activity, following each screen that the app opens by itself. It prints what each
 * screen shows and saves a picture of it under target/screens/. -Dalmenix.session=TOKEN starts
 * with a stored session, as a login leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void run() throws Exception {
        // The URL is built from server.port(), the port the server reports after it starts.
        ApiServer server = ApiServer.start(0, "stubs/api-data.json");
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
        String session = System.getProperty("almenix.session");
        if (session != null) {
            // Stored under token, the key AppTest.signIn uses too.
            PreferencesProvider.getPreferences(RuntimeEnvironment.getApplication()).putString("token", session);
        }
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // step starts at 1 and numbers the printout and the picture file. Settling comes
            // before show so that the screen has loaded what it fetches.
            for (int step = 1; screen != null; step++) {
                Intent next = settle(screen);
                show(screen, step);
                // Building from the started intent passes its extras, such as from_splash, on to
                // the next screen.
                screen = next == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            System.clearProperty(ServerSetting.PROPERTY);
            server.stop();
        }
    }

    /** Lets the screen load for a few seconds; returns the next screen it opens by itself, if any. */
    private static Intent settle(Activity screen) throws InterruptedException {
        // Returns as soon as a start is seen, so a screen that moves on quickly is pictured right
        // after it started the next one.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void show(Activity screen, int step) throws Exception {
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen " + step + ": " + screen.getClass().getSimpleName() + texts);

        // Measured and laid out at exactly 480 by 800 px so that the tree fills the bitmap of the
        // same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Step 3 on LoginActivity gives 03-LoginActivity.png, so the files sort in the order
        // visited.
        File file = new File(dir, String.format("%02d-%s.png", step, screen.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
