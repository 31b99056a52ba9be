package com.google.android.flexbox;

/**
 * Stand-in for flexbox's FlexDirection values (the flexbox library is not served here): the main
 * axis of a flex container. Only the left-to-right row is used.
 */
public @interface FlexDirection {
    int ROW = 0;
}
