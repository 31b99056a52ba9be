package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's Result (Twitter Kit is not served here): the data a successful
 * request delivers.
 */
public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
