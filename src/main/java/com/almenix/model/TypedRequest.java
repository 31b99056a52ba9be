/*
 * Request body carrying only a type string, which is set through the constructor.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TypedRequest {
    @Expose
    @SerializedName("type")
    public String type;

    public TypedRequest(String type) {
        this.type = type;
    }
}
