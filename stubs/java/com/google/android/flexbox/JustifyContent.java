package com.google.android.flexbox;

/**
 * Stand-in for flexbox's JustifyContent values (the flexbox library is not served here): how the
 * items of a line are spread along it. Only packing them at the start is used.
 */
public @interface JustifyContent {
    int FLEX_START = 0;
}
