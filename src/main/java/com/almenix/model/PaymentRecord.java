package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one payment record: status and message text, a boxed Float value with its
 * Currency, and the request date as a string.
 */
public class PaymentRecord {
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
    @SerializedName("currency")
    public Currency currency;

    @Expose
    @SerializedName("request_date")
    public String requestDate;

    /**
     * Typed as Object, so Gson fills it with whatever JSON type arrives.
     */
    @Expose
    @SerializedName("invoice_url")
    public Object invoiceUrl;
}
