/*
 * Gson model of a profile record with its _id, type and typeLabel, picture, username and socialId.
 * canDelete and tokenExpired are boxed Booleans, so they are null rather than false when their
 * keys are missing.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfile {
    @Expose
    @SerializedName("_id")
    public String id;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("picture")
    public String picture;

    @Expose
    @SerializedName("username")
    public String username;

    @Expose
    @SerializedName("socialId")
    public String socialId;

    @Expose
    @SerializedName("typeLabel")
    public String typeLabel;

    @Expose
    @SerializedName("can_delete")
    public Boolean canDelete;

    @Expose
    @SerializedName("token_expired")
    public Boolean tokenExpired;

}
