/*
 * Gson model of one selectable bank account entry: its token, its display label and whether it is
 * selected.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankAccountOption {
    @Expose
    @SerializedName("token")
    public String token;

    @Expose
    @SerializedName("label")
    public String label;

    @Expose
    @SerializedName("selected")
    public Boolean selected;
}
