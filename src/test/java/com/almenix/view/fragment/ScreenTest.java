package com.almenix.view.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.almenix.AppTest;
import com.almenix.view.activity.MainActivity;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Opens screens as a signed-in user would (the wallet tab of the main screen, ...) and finds their parts. */
public abstract class ScreenTest extends AppTest {

    protected MainActivity main;

    /** Signs in, starts the main screen and switches to the wallet tab (with the sub-tab state, if any). */
    protected WalletFragment2 openWallet(String session, Bundle state) throws Exception {
        signIn(session);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openDestination(1, null, state);
        settle();
        return find(main.getSupportFragmentManager(), WalletFragment2.class);
    }

    /** Opens the wallet tab and its cash section. */
    protected void openCash(String session) throws Exception {
        com.almenix.binding.BaseMainActivityBinding wallet = field(openWallet(session, null), "binding");
        wallet.subtitleText.performClick();
        settle();
    }

    /** Runs the main looper, past the pages' delayed height reports, until no call is pending. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Thread.sleep(20);
        }
    }

    /** A screen's private binding or model, read as the framework's own tooling would. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The first added fragment of the type, searching child fragment managers too. */
    protected static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (f == null) continue;
            if (type.isInstance(f) && f.isAdded() && !f.isDetached()) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
