/*
 * Gson payload naming a campaign and an action to take on it, with shipping details nested as a
 * ShippingInfo object.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CampaignAction {
    @Expose
    @SerializedName("campaign")
    public String campaign;

    @Expose
    @SerializedName("action")
    public String action;

    @Expose
    @SerializedName("shipping_info")
    public ShippingInfo shippingInfo;
}
