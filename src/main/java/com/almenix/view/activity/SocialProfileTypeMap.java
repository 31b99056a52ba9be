/*
 * Static table filled once at class load. FBPROFILE, FBPAGE, INSTAGRAM_PROFILE, TWPROFILE and
 * VK_PROFILE get case numbers 1 to 5 in that order, and any other section kind reads 0. Each store
 * sits in its own try, so a kind absent at run time leaves only that entry at 0 and class
 * initialization still completes.
 */
package com.almenix.view.activity;

import com.almenix.social.model.ChannelSection;

class SocialProfileTypeMap {

    // Maps each profile type ordinal to its switch case label.
    static final int[] SWITCH_MAP = new int[ChannelSection.SectionKind.values().length];

    static {
        try {
            SWITCH_MAP[ChannelSection.SectionKind.FBPROFILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[ChannelSection.SectionKind.FBPAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[ChannelSection.SectionKind.INSTAGRAM_PROFILE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[ChannelSection.SectionKind.TWPROFILE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[ChannelSection.SectionKind.VK_PROFILE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
