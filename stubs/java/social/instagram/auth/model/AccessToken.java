package social.instagram.auth.model;

import java.io.Serializable;

/**
 * Stand-in for the Instagram auth helper's AccessToken (not served here): the token a finished
 * authorization gives.
 */
public class AccessToken implements Serializable {

    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
