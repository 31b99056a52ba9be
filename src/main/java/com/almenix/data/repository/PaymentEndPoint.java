/*
 * Retrofit declarations for the user's payment accounts: reading them, PUTting a JSON payload to a
 * payments sub-path, and PATCHing a PaymentAccount back.
 */
package com.almenix.data.repository;

import com.almenix.model.ErrorResponse;
import com.almenix.model.PaymentAccount;
import com.almenix.model.PaymentAccountRequest;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.PUT;

public interface PaymentEndPoint {

    /**
     * Same path and return type as UsersEndpoint.paymentAccount.
     */
    @GET("users/me/payments/accounts")
    Call<PaymentAccountRequest> accounts(@HeaderMap Map<String, String> headers);

    /**
     * PUT with a JsonObject body; the response body is returned unparsed.
     */
    @PUT("users/me/payments/hyperwallet")
    Call<ResponseBody> hyperwallet(@HeaderMap Map<String, String> headers, @Body JsonObject body);

    /**
     * Reads and writes use different types: a PaymentAccountRequest comes back, a PaymentAccount
     * is sent, and the reply parses as ErrorResponse.
     */
    @PATCH("users/me/payments/accounts")
    Call<ErrorResponse> save(@HeaderMap Map<String, String> headers, @Body PaymentAccount paymentAccount);
}
