/*
 * A generic id and name pair, filled by Gson from the JSON keys id and name.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NamedItem {
    @Expose
    @SerializedName("id")
    public String itemId;

    @Expose
    @SerializedName("name")
    public String itemName;

}
