/*
 * Gson model of one conversion entry: identifiers, status and message text, a monetary value with
 * its Currency, and start and end dates kept as raw strings. The value is a boxed Float, so it
 * stays null when the JSON omits it.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConversionRecord {
    @Expose
    @SerializedName("conversion_id")
    public String conversionId;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("value")
    public Float value;

    @Expose
    @SerializedName("campaign_id")
    public String campaignId;

    @Expose
    @SerializedName("start_date")
    public String startDate;

    @Expose
    @SerializedName("end_date")
    public String endDate;

    @Expose
    @SerializedName("currency")
    public Currency currency;
}
