/*
 * Maps a post type string to a drawable and keeps the matched type text. Matching is exact, a null
 * type throws NullPointerException, and an unknown type gives icon 0 and type "".
 */
package com.almenix.social.model;

import com.almenix.R;

public class PostType {
    private int iconRes;
    private String type;

    public PostType(String type) {
        switch (type) {
            case "share":
                this.iconRes = R.drawable.dfh_share;
                this.type = "share";
                break;
            case "photo_native":
                this.iconRes = R.drawable.dfh_photo_native;
                this.type = "photo_native";
                break;
            case "video_native":
                this.iconRes = R.drawable.dfh_video_native;
                this.type = "video_native";
                break;
            case "stories":
                this.iconRes = R.drawable.dfh_story;
                this.type = "stories";
                break;
            case "text_post":
                this.iconRes = R.drawable.dfh_text_post;
                this.type = "text_post";
                break;
            // "blog" reuses the share drawable but keeps its own type text, so getType still tells
            // the two apart.
            case "blog":
                this.iconRes = R.drawable.dfh_share;
                this.type = "blog";
                break;
            default:
                this.iconRes = 0;
                this.type = "";
                break;
        }
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getType() {
        return type;
    }
}
