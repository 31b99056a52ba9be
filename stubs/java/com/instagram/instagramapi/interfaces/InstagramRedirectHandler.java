package com.instagram.instagramapi.interfaces;

/**
 * Stand-in for the Instagram auth library's redirect check (not served here): told each URL the
 * authorization page moves to, it answers true when the URL was the redirect carrying the outcome
 * (and has handled it), false when the page should simply load it.
 */
public interface InstagramRedirectHandler {

    boolean handleRedirect(String url);
}
