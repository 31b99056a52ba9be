/*
 * Describes a channel that can be linked, chosen by an exact key match. Each known key sets its
 * own drawable and keeps the key, and the Facebook, Twitter and Instagram keys also attach a
 * SocialNetwork. Unknown keys leave icon 0 and an empty key, and a null key throws
 * NullPointerException from the switch.
 */
package com.almenix.social.model;

import com.almenix.R;

public class LinkableChannel {
    private int iconRes;
    private String key;

    private SocialNetwork network = null;

    public int getIconRes() {
        return iconRes;
    }

    public String getKey() {
        return key;
    }

    public LinkableChannel(String key) {
        switch (key) {
            case "fbpage":
                this.iconRes = R.drawable.ic_facebook_page_linkable_channel;
                this.key = "fbpage";
                this.network = new SocialNetwork("facebook");
                break;
            case "fbprofile":
                this.iconRes = R.drawable.ic_facebook_profile_linkable_channel;
                this.key = "fbprofile";
                this.network = new SocialNetwork("facebook");
                break;
            case "twprofile":
                this.iconRes = R.drawable.ic_twitter_linkable_channel;
                this.key = "twprofile";
                this.network = new SocialNetwork("twitter");
                break;
            case "instagram_profile":
                this.iconRes = R.drawable.ic_instagram_linkable_channel;
                this.key = "instagram_profile";
                this.network = new SocialNetwork("instagram");
                break;
            // The mixed-case key is matched exactly, so "youtube_profile" falls to the default
            // branch; this key attaches no network.
            case "youTube_profile":
                this.iconRes = R.drawable.ic_youtube_linkable_channel;
                this.key = "youTube_profile";
                break;
            default:
                this.iconRes = 0;
                this.key = "";
                break;
        }
    }
}
