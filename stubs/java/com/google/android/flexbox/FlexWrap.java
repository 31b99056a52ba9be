package com.google.android.flexbox;

/**
 * Stand-in for flexbox's FlexWrap values (the flexbox library is not served here): whether items
 * that do not fit on one line go on to the next.
 */
public @interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
}
