/*
 * Retrofit service for wallet calls. Each path is relative, so it resolves against the base URL of
 * the Retrofit instance that creates the service. Each method returns an unexecuted Call built
 * with caller-supplied headers.
 */
package com.almenix.data.repository;

import com.almenix.model.CreditPackage;
import com.almenix.model.Credits;
import com.almenix.model.ConversionRecord;
import com.almenix.model.PaymentRecord;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface WalletsEndpoint {

    @GET("wallets/credits/conversions")
    Call<List<CreditPackage>> conversions(@HeaderMap Map<String, String> headers);

    /**
     * Shares its path with conversions but uses POST, sending Credits through the converter and
     * returning the raw ResponseBody unparsed.
     */
    @POST("wallets/credits/conversions")
    Call<ResponseBody> convertCredits(@HeaderMap Map<String, String> headers, @Body Credits credits);

    @GET("wallets/cash/history")
    Call<List<PaymentRecord>> cashHistory(@HeaderMap Map<String, String> headers);

    @GET("wallets/cash/requests")
    Call<List<ConversionRecord>> cashRequests(@HeaderMap Map<String, String> headers);


}
