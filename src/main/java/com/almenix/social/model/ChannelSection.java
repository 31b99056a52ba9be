/*
 * Describes one section of a channel screen by a string key, choosing drawable resources and, for
 * some keys, a SocialNetwork. The two constructors fill different icons: the one taking an active
 * flag sets iconRes by state plus selectedIconRes, while the key-only one sets iconRes and
 * linkIconRes. Each constructor leaves the other's extra icon at its default. Keys match exactly
 * and case-sensitively, a null key throws NullPointerException from the string switch, and unknown
 * keys fall back to key "detail".
 */
package com.almenix.social.model;

import com.almenix.R;

public class ChannelSection {
    public enum SectionKind {
        DETAIL, FBPAGE,
        FBPROFILE, TWPROFILE, 
        INSTAGRAM_PROFILE, VK_PROFILE, BLOG
    };

    /**
     * Zero wherever no icon was assigned, including for unknown keys.
     */
    private int iconRes;
    /**
     * Set only by the key-only constructor, where -1 marks an unknown key; 0 means the other
     * constructor was used.
     */
    private int linkIconRes;
    /**
     * Set only by the two-argument constructor.
     */
    private int selectedIconRes;
    private String key;
    /**
     * Stored only by the two-argument constructor; the key-only one leaves it false.
     */
    private boolean active;
    /**
     * Stays null for "detail", "vk_profile" and unknown keys in both constructors, and also for
     * "blog" in the key-only one.
     */
    private SocialNetwork network = null;

    public int getIconRes() {
        return iconRes;
    }

    public int getLinkIconRes() {
        return linkIconRes;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public SocialNetwork getNetwork() {
        return network;
    }

    public String getKey() {
        return key;
    }

    /**
     * Example: ("fbpage", false) gives the inactive Facebook page icon, the selected variant, key
     * "fbpage" and a facebook network. ("unknown", true) gives icons 0 and key "detail", ignoring
     * the flag.
     */
    public ChannelSection(String key, boolean active) {

        this.active = active;

        switch (key) {
            case "detail":
                if (active)
                    this.iconRes = R.drawable.ic_section_detail_active;
                else
                    this.iconRes = R.drawable.ic_section_detail_inactive;
                
                // selectedIconRes does not depend on the active flag.
                this.selectedIconRes = R.drawable.ic_section_detail_selected;
                this.key = "detail";
                break;
            case "fbpage":
                if (active)
                    this.iconRes = R.drawable.ic_section_facebook_page_active;
                else
                    this.iconRes = R.drawable.ic_section_facebook_page_inactive;

                this.selectedIconRes = R.drawable.ic_section_facebook_page_selected;
                this.key = "fbpage";
                this.network = new SocialNetwork("facebook");
                break;
            case "fbprofile":
                if (active)
                    this.iconRes = R.drawable.ic_section_facebook_profile_active;
                else
                    this.iconRes = R.drawable.ic_section_facebook_profile_inactive;
                this.selectedIconRes = R.drawable.ic_section_facebook_profile_selected;
                this.key = "fbprofile";
                this.network = new SocialNetwork("facebook");
                break;
            case "twprofile":
                if (active)
                    this.iconRes = R.drawable.ic_section_twitter_profile_active;
                else
                    this.iconRes = R.drawable.ic_section_twitter_profile_inactive;
                this.selectedIconRes = R.drawable.ic_section_twitter_profile_selected;
                this.key = "twprofile";
                this.network = new SocialNetwork("twitter");
                break;
            case "blog":
                if (active)
                    this.iconRes = R.drawable.ic_section_blog_active;
                else
                    this.iconRes = R.drawable.ic_section_blog_inactive;
                this.selectedIconRes = R.drawable.ic_section_blog_selected;
                this.key = "blog";
                this.network = new SocialNetwork("blog");
                break;
            case "instagram_profile":
                if (active)
                    this.iconRes = R.drawable.ic_section_instagram_profile_active;
                else
                    this.iconRes = R.drawable.ic_section_instagram_profile_inactive;
                this.selectedIconRes = R.drawable.ic_section_instagram_profile_selected;
                this.key = "instagram_profile";
                this.network = new SocialNetwork("instagram");
                break;
            case "vk_profile":
                // Both states use the same icon here, and no network is attached.
                if (active)
                    this.iconRes = R.drawable.ic_vk;
                else
                    this.iconRes = R.drawable.ic_vk;
                this.selectedIconRes = R.drawable.ic_vk;
                this.key = "vk_profile";
                break;

            // The key is rewritten to "detail" rather than kept, so getKey never returns the
            // unknown input.
            default:
                this.iconRes = 0;
                this.selectedIconRes = 0;
                this.key = "detail";
                break;
        }
    }

    /**
     * Example: "twprofile" gives the Twitter icon, the round Twitter profile link icon, key
     * "twprofile" and a twitter network, while selectedIconRes stays 0 and active stays false.
     */
    public ChannelSection(String key) {
        switch (key) {
            case "detail":
                this.iconRes = R.drawable.ic_campaign_brief;
                this.linkIconRes = R.drawable.ic_campaign_brief;
                this.key = "detail";
                break;
            case "fbpage":
                this.iconRes = R.drawable.ic_facebook;
                this.linkIconRes = R.drawable.ic_social_channel_facebook_page_round;
                this.key = "fbpage";
                this.network = new SocialNetwork("facebook");
                break;
            case "fbprofile":
                this.iconRes = R.drawable.ic_facebook;
                this.linkIconRes = R.drawable.ic_social_channel_facebook_profile_round;
                this.key = "fbprofile";
                this.network = new SocialNetwork("facebook");
                break;
            case "twprofile":
                this.iconRes = R.drawable.ic_twitter;
                this.linkIconRes = R.drawable.ic_social_channel_twitter_profile_round;
                this.key = "twprofile";
                this.network = new SocialNetwork("twitter");
                break;
            // Unlike in the two-argument constructor, "blog" gets no network here.
            case "blog":
                this.iconRes = R.drawable.ic_almenix_small;
                this.linkIconRes = R.drawable.ic_social_channel_blog_round;
                this.key = "blog";
                break;
            case "instagram_profile":
                this.iconRes = R.drawable.ic_instagram;
                this.linkIconRes = R.drawable.ic_social_channel_instagram_round;
                this.key = "instagram_profile";
                this.network = new SocialNetwork("instagram");
                break;
            case "vk_profile":
                this.iconRes = R.drawable.ic_vk;
                this.linkIconRes = R.drawable.ic_social_channel_vk_profile_round;
                this.key = "vk_profile";
                break;
            // Only this branch sets linkIconRes to -1, which sets an unknown key apart from a
            // known one.
            default:
                this.iconRes = 0;
                this.key = "detail";
                this.linkIconRes = -1;
                break;
        }
    }
}
