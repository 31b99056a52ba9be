package com.almenix.view.activity;

import com.almenix.domain.model.social.SocialNetwork;

class SocialNetworkTypeMap {

    // Maps each social network ordinal to its switch case label.
    static final int[] SWITCH_MAP = new int[SocialNetwork.values().length];

    static {
        // Guarded assignments leave a slot 0 if its constant is missing at runtime. Since 0
        // matches no case, that network falls to the default branch. UNMAPPED still gets its own
        // label, 5.
        try {
            SWITCH_MAP[SocialNetwork.FACEBOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SocialNetwork.INSTAGRAM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SocialNetwork.TWITTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SocialNetwork.VK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SocialNetwork.UNMAPPED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
