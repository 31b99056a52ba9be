package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's Twitter entry point (Twitter Kit is not served here): keeps the
 * configuration the app initialises it with.
 */
public class Twitter {

    private static TwitterConfig config;

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }

    static TwitterConfig getConfig() {
        return config;
    }
}
