/*
 * Gson model of the user's profile: identity and contact fields, verification and terms flags, an
 * address, credit metrics, a credit balance, cash and a wallet. Primitive fields such as badge,
 * credits and the booleans default to 0 or false when the JSON omits them, while the object fields
 * stay null.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PublicProfile {

    @Expose
    @SerializedName("firstname")
    public String firstName;

    @Expose
    @SerializedName("lastname")
    public String lastName;

    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("phone")
    public String phone;

    @Expose
    @SerializedName("badge")
    public int badge;

    @Expose
    @SerializedName("is_verified")
    public boolean verified;

    @Expose
    @SerializedName("has_verified_data")
    public boolean hasVerifiedData;

    @Expose
    @SerializedName("has_activities_prices")
    public boolean hasActivitiesPrices;



    @Expose
    @SerializedName("address")
    public Address2 address;

    @Expose
    @SerializedName("metrics")
    public CreditsSummary metrics;

    @Expose
    @SerializedName("credits")
    public long credits;

    @Expose
    @SerializedName("terms_accepted")
    public boolean termsAccepted;

    @Expose
    @SerializedName("email_verified")
    public boolean emailVerified;



    @Expose
    @SerializedName("cash")
    public Price cash;

    @Expose
    @SerializedName("wallet")
    public CreditWallet wallet;
}
