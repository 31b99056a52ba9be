package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The profile's credit wallet (JSON "wallet"): the balance comes as the text the wallet shows.
 */
public class CreditWallet {
    @Expose
    @SerializedName("balance")
    public String balance;
}
