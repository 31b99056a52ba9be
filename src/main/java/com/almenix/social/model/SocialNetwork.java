package com.almenix.social.model;

/**
 * Maps a network name to a numeric id from 0 to 3 and keeps the name, exposing only getName.
 * Matching is exact; an unknown name gets id -1 and an empty name, while a null name throws
 * NullPointerException.
 */
public class SocialNetwork {
    private int id;
    private String name;

    public String getName() {
        return name;
    }

    public SocialNetwork(String networkName) {
        switch (networkName) {
            case "facebook":
                this.id = 0;
                this.name = "facebook";
                break;
            case "instagram":
                this.id = 1;
                this.name = "instagram";
                break;
            case "twitter":
                this.id = 2;
                this.name = "twitter";
                break;
            case "blog":
                this.id = 3;
                this.name = "blog";
                break;

            default:
                this.id = -1;
                this.name = "";
                break;
        }
    }
}
