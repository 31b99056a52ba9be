/*
 * Gson model pairing a media URL with its type, both kept as strings as received.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MediaLink {
    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("type")
    public String type;
}
