/*
 * Gson model of credit metrics; both the total and the campaigns figure arrive as strings, not
 * numbers.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditsSummary {
    @Expose
    @SerializedName("total_credits")
    public String totalCredits;

    @Expose
    @SerializedName("campaigns")
    public String campaigns;
}
