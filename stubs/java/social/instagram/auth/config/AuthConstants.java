package social.instagram.auth.config;

/**
 * Stand-in for the Instagram auth helper's AuthConstants (not served here): the key the auth
 * screen's answer carries the access token under.
 */
public final class AuthConstants {

    public static final String EXTRA_ACCESS_TOKEN = "social.instagram.auth.ACCESS_TOKEN";

    private AuthConstants() {
    }
}
