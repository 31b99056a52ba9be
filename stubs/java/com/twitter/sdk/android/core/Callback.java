package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's Callback (Twitter Kit is not served here): the outcome of a Twitter
 * request or sign-in.
 */
public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
