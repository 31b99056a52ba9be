package com.almenix.view.activity;

import com.almenix.social.model.ChannelSection;

class SocialProfileSubsetMap {

    // Maps each profile type ordinal to its switch case label; VK profiles are not mapped here.
    static final int[] SWITCH_MAP = new int[ChannelSection.SectionKind.values().length];

    static {
        // VK_PROFILE and any constant missing at runtime read 0. That matches no case label, so
        // switches over this map send them to the default branch.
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
    }
}
