/*
 * Gson model of a purchasable bundle of credits. The price stays a string as received, and
 * getCredits returns the credit count.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditPackage {

    @Expose
    @SerializedName("credits")
    public int credits;

    @Expose
    @SerializedName("price")
    public String price;

    @Expose
    @SerializedName("description")
    public String description;

    public int getCredits() {
        return credits;
    }
}
