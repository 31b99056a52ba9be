/*
 * Serializable shipping contact used by CampaignAction: first and last name, phone and an address.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShippingInfo implements Serializable {
    @Expose
    @SerializedName("firstname")
    public String firstName;

    @Expose
    @SerializedName("lastname")
    public String lastName;

    @Expose
    @SerializedName("phone")
    public String phone;

    /**
     * Starts as an empty Address2 rather than null, so its fields can be set directly; Gson
     * replaces it when the JSON carries an address.
     */
    @Expose
    @SerializedName("address")
    public Address2 address = new Address2();
}
