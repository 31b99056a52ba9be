package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FirebaseUI Auth's AuthUI (FirebaseUI is not served here): builds the intent of the
 * sign-in screen (KickoffActivity) and signs out.
 */
public class AuthUI {

    private static final AuthUI instance = new AuthUI();

    public static AuthUI getInstance() {
        return instance;
    }

    /**
     * FirebaseUI takes the application from the FirebaseApp that Firebase's start-up provider sets
     * up; without Firebase, the running application is asked for directly.
     */
    static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application is running", e);
        }
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public Task<Void> signOut(Context context) {
        // This stub signs out of FirebaseAuth only and returns an already finished task, whereas
        // FirebaseUI's signOut also signs out of the identity providers and completes
        // asynchronously.
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    /** A sign-in provider the screen offers. */
    public static class IdpConfig {

        private final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        /** Sign-in by phone number, verified by SMS. */
        public static class PhoneBuilder {

            public IdpConfig build() {
                return new IdpConfig("phone");
            }
        }
    }

    public class SignInIntentBuilder {

        private int logo;
        private int theme;
        private boolean credentialSelector;
        private boolean hints;
        private List<IdpConfig> providers = new ArrayList<>();

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            return setIsSmartLockEnabled(enabled, enabled);
        }

        public SignInIntentBuilder setIsSmartLockEnabled(boolean enableCredentials, boolean enableHints) {
            this.credentialSelector = enableCredentials;
            this.hints = enableHints;
            return this;
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            this.providers = new ArrayList<>(idpConfigs);
            return this;
        }

        public Intent build() {
            ArrayList<String> providerIds = new ArrayList<>();
            for (IdpConfig config : providers) {
                providerIds.add(config.getProviderId());
            }
            return new Intent(applicationContext(), KickoffActivity.class)
                    .putExtra("logo", logo)
                    .putExtra("theme", theme)
                    .putExtra("credential_selector", credentialSelector)
                    .putExtra("hints", hints)
                    .putStringArrayListExtra("providers", providerIds);
        }
    }
}
