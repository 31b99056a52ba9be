/*
 * Static table filled once at class load. FACEBOOK, INSTAGRAM, TWITTER, VK and UNMAPPED get case
 * numbers 1 to 5 in that order, and any other constant reads 0. Each store is wrapped on its own,
 * so a constant missing at run time leaves only its own entry at 0 instead of failing class setup.
 */
package com.almenix.view.activity;

import com.almenix.social.model.OAuthProvider;

class SocialNetworkTypeMap {

    // Maps each social network ordinal to its switch case label.
    static final int[] SWITCH_MAP = new int[OAuthProvider.values().length];

    static {
        try {
            SWITCH_MAP[OAuthProvider.FACEBOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[OAuthProvider.INSTAGRAM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[OAuthProvider.TWITTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[OAuthProvider.VK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[OAuthProvider.UNMAPPED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
