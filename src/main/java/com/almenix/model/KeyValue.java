/*
 * Gson model of a single key and value pair, both carried as strings.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeyValue {
    @Expose
    @SerializedName("key")
    public String key;

    @Expose
    @SerializedName("value")
    public String value;

}
