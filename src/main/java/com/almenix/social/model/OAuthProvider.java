/*
 * Maps provider strings to constants without regard to case. getValue returns the stored text, and
 * fromString returns the constant whose text matches (for example "OAUTH-VK" gives VK). A null
 * text yields UNMAPPED, and unmatched text throws IllegalArgumentException.
 */
package com.almenix.social.model;

public enum OAuthProvider {
    FACEBOOK("oauth-facebook"),
    INSTAGRAM("oauth-instagram"),
    TWITTER("oauth-twitter"),
    VK("oauth-vk"),
    UNMAPPED("unmapped");

    private String value;

    OAuthProvider(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public static OAuthProvider fromString(String text) {
        if (text != null) {
            for (OAuthProvider provider : OAuthProvider.values()) {
                if (provider.value.equalsIgnoreCase(text)) {
                    return provider;
                }
            }
        } else {
            return OAuthProvider.UNMAPPED;
        }
        throw new IllegalArgumentException("No constant with text " + text + " found");
    }
}
