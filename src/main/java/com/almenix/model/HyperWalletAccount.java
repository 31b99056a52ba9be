/*
 * Gson model of a wallet account: a user token, the token of the chosen bank account, and the
 * BankAccountOption list that account is chosen from.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HyperWalletAccount {

    @Expose
    @SerializedName("hyperWalletListBankAccount")
    public List<BankAccountOption> bankAccounts;

    @Expose
    @SerializedName("hyperWalletUserToken")
    public String userToken;

    @Expose
    @SerializedName("hyperWalletBankAccountToken")
    public String bankAccountToken;

}
