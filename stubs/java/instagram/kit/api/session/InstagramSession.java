package instagram.kit.api.session;

import java.io.Serializable;

/**
 * Stand-in for the Instagram kit's InstagramSession (not served here): the access token a
 * finished authorization gives.
 */
public class InstagramSession implements Serializable {

    private final String accessToken;

    public InstagramSession(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
