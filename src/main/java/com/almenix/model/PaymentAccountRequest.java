/*
 * Payment account form data deserialized by Gson, where billing country, billing type and currency
 * are nested objects rather than strings. PaymentAccountBuilder turns it into a PaymentAccount by
 * taking itemId, taxId and name from those objects.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentAccountRequest {

    @Expose
    @SerializedName("firstname")
    public String firstName;

    @Expose
    @SerializedName("lastname")
    public String lastName;

    @Expose
    @SerializedName("birth_place")
    public String birthPlace;

    @Expose
    @SerializedName("birth_date")
    public String birthDate;

    @Expose
    @SerializedName("birth_sex")
    public String birthSex;

    @Expose
    @SerializedName("business_name")
    public String businessName;

    @Expose
    @SerializedName("vat")
    public String vat;

    @Expose
    @SerializedName("fiscal_code")
    public String fiscalCode;

    @Expose
    @SerializedName("phone")
    public String phone;

    @Expose
    @SerializedName("paypal")
    public String paypal;

    @Expose
    @SerializedName("address")
    public Address2 address;

    @Expose
    @SerializedName("billing_country")
    public NamedItem billingCountry;

    /**
     * Must be non-null, and its taxId must match a TaxInfo.VatType constant after upper-casing and
     * replacing hyphens with underscores, or building a PaymentAccount fails.
     */
    @Expose
    @SerializedName("billing_type")
    public TaxInfo billingType;

    @Expose
    @SerializedName("currency")
    public Currency currency;

    @Expose
    @SerializedName("wallet")
    public HyperWalletAccount wallet;

}
