/*
 * Gson model of an upload ticket: an upload URL, a media URL and a type, read from hyphenated JSON
 * keys.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadTicket {
    @Expose
    @SerializedName("upload-url")
    public String uploadUrl;

    @Expose
    @SerializedName("media-url")
    public String mediaUrl;

    @Expose
    @SerializedName("type")
    public String type;
}
