/*
 * Retrofit declarations for the users/me resource: profile read and update, email confirmation,
 * profile image upload, wallet histories and cash requests, channels and payment account, each
 * taking headers per call.
 */
package com.almenix.data.repository;

import com.almenix.model.ConversionRecord;
import com.almenix.model.Channel;
import com.almenix.model.CreditTransaction;
import com.almenix.model.ErrorResponse;
import com.almenix.model.PaymentAccountRequest;
import com.almenix.model.PublicProfile;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface UsersEndpoint {
    @GET("users/me")
    Call<PublicProfile> detail(@HeaderMap Map<String, String> headers);

    /**
     * The profile is sent as the PATCH body, and the reply parses as ErrorResponse.
     */
    @PATCH("users/me")
    Call<ErrorResponse> update(@HeaderMap Map<String, String> headers, @Body PublicProfile profile);

    @POST("users/me/confirm-email")
    Call<ResponseBody> verifyEmail(@HeaderMap Map<String, String> headers, @Body JsonObject body);

    /**
     * Multipart POST carrying a single file part.
     */
    @Multipart
    @POST("users/me/images")
    Call<ResponseBody> updateMPProfileImage(@HeaderMap Map<String, String> headers, @Part MultipartBody.Part file);

    @GET("users/me/wallets/credits/histories")
    Call<List<CreditTransaction>> creditsHistory(@HeaderMap Map<String, String> headers);

    /**
     * This path is not under users/me, and the reply is an untyped Object that the caller must
     * inspect itself.
     */
    @GET("wallets/cash/requests")
    Call<Object> cashesRequests(@HeaderMap Map<String, String> headers);

    /**
     * requestId is an int here, unlike the String ids used by the other endpoints.
     */
    @GET("users/me/wallets/cashes/requests/{id}")
    Call<ConversionRecord> cashesRequest(@HeaderMap Map<String, String> headers, @Path("id") int requestId);

    /**
     * Shares its path with ChannelsEndpoint.eventPricing but parses the reply as Channel items.
     */
    @GET("users/me/channels")
    Call<List<Channel>> channels(@HeaderMap Map<String, String> headers);

    @GET("users/me/payments/accounts")
    Call<PaymentAccountRequest> paymentAccount(@HeaderMap Map<String, String> headers);
}
