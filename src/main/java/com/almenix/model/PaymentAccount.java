/*
 * Payment account sent to the API. It is built from a PaymentAccountRequest through
 * PaymentAccountBuilder, because the constructor is private. The constructor flattens the
 * request's nested objects into plain strings, and build then clears whichever tax field does not
 * apply to the billing type.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class PaymentAccount {

    @Expose
    @SerializedName("firstname")
    public String firstName;

    @Expose
    @SerializedName("lastname")
    public String lastName;

    @Expose
    @SerializedName("billing_type")
    public String billingType;

    @Expose
    @SerializedName("currency")
    public String currency;

    @Expose
    @SerializedName("wallet")
    public HyperWalletAccount wallet;

    @Expose
    @SerializedName("billing_country")
    public String billingCountry;

    @Expose
    @SerializedName("address")
    public Address2 address;

    @Expose
    @SerializedName("birth_place")
    public String birthPlace;

    @Expose
    @SerializedName("vat")
    public String vat;

    @Expose
    @SerializedName("fiscal_code")
    public String fiscalCode;

    @Expose
    @SerializedName("business_name")
    public String businessName;

    @Expose
    @SerializedName("birth_date")
    public String birthDate;

    @Expose
    @SerializedName("birth_sex")
    public String birthSex;

    @Expose
    @SerializedName("paypal")
    public String paypal;

    @Expose
    @SerializedName("phone")
    public String phone;

    /**
     * Dereferences billingType, currency and billingCountry, so a null in any of them throws
     * NullPointerException. address and wallet are assigned as references, so the request and the
     * account share those objects.
     */
    private PaymentAccount(PaymentAccountRequest request) {
        firstName = request.firstName;
        lastName = request.lastName;
        billingType = request.billingType.taxId;
        currency = request.currency.name;
        wallet = request.wallet;
        billingCountry = request.billingCountry.itemId;
        address = request.address;
        birthPlace = request.birthPlace;
        vat = request.vat;
        fiscalCode = request.fiscalCode;
        businessName = request.businessName;
        birthDate = request.birthDate;
        birthSex = request.birthSex;
        paypal = request.paypal;
        phone = request.phone;
    }


    public static class PaymentAccountBuilder {

        private PaymentAccountRequest request;

        public PaymentAccountBuilder(PaymentAccountRequest request) {
            this.request = request;
        }

        /**
         * Convierte el payment account request en payment account
         */
        public final PaymentAccount build() throws Exception {

            // A null request fails with a checked Exception instead of a NullPointerException from
            // the constructor.
            if (request == null) {
                throw new Exception("PaymentAccount must be not null");
            }

            PaymentAccount account = new PaymentAccount(request);

            //Se ajustan algunos de los campos
            switch (TaxInfo.VatType.valueOf(account.billingType.toUpperCase(Locale.ROOT).replace("-", "_"))) {
                // The billing type is upper-cased and its hyphens become underscores before
                // valueOf, so "no-vat" selects NO_VAT. A value that matches no VatType constant
                // throws IllegalArgumentException out of build. VAT accounts drop the fiscal code.
                case VAT:
                    account.fiscalCode = null;
                    break;
                // NO_VAT accounts drop the VAT number; any other constant leaves both fields as
                // they were.
                case NO_VAT:
                    account.vat = null;
                    break;
                default:
                    break;
            }

            return account;
        }
    }
}
