package instagram.kit.api.engine;

/**
 * Stand-in for the Instagram kit's InstagramKeys (not served here): the key the auth screen's
 * answer carries the session under.
 */
public final class InstagramKeys {

    public static final String SESSION = "instagram.kit.api.SESSION";

    private InstagramKeys() {
    }
}
