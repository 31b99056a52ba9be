/*
 * Gson model of one credit movement. The date and invoice stay strings, and credits is a primitive
 * int that defaults to 0 when absent.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditTransaction {
    @Expose
    @SerializedName("date")
    public String date;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("credits")
    public int credits;

    @Expose
    @SerializedName("invoice")
    public String invoice;
}
