package social.instagram.auth.config;

import android.content.Context;

/**
 * Stand-in for the Instagram auth helper's configuration entry point (not served here; the app
 * reaches it under an obfuscated name): names the extras the auth screen reads.
 */
public class AuthConfig {

    public static final String EXTRA_TYPE = "social.instagram.auth.TYPE";
    public static final String EXTRA_SCOPES = "social.instagram.auth.SCOPES";

    private static AuthConfig instance;

    private AuthConfig() {
    }

    public static synchronized AuthConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AuthConfig();
        }
        return instance;
    }
}
