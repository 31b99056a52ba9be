/*
 * Gson model of a postal address, with every field exposed under its JSON key. It is Serializable
 * so that it can travel inside other Serializable models such as ShippingInfo.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address2 implements Serializable {

    @Expose
    @SerializedName("formatted_address")
    public String formattedAddress;

    @Expose
    @SerializedName("street")
    public String street;

    @Expose
    @SerializedName("state")
    public String state;

    @Expose
    @SerializedName("city")
    public String city;

    @Expose
    @SerializedName("country")
    public String country;

    @Expose
    @SerializedName("postcode")
    public String postcode;
}
