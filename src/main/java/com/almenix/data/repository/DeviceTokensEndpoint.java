/*
 * Retrofit declarations that register, replace and remove the device token; add and update send
 * form-encoded fields rather than JSON.
 */
package com.almenix.data.repository;

import com.almenix.model.ErrorResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;

public interface DeviceTokensEndpoint {

    @FormUrlEncoded
    @POST("devices")
    Call<Object> add(@HeaderMap Map<String, String> headers, @Field("device_type") String platform, @Field("token_device") String token);

    /**
     * update sends the new token together with the previous one.
     */
    @FormUrlEncoded
    @PATCH("devices")
    Call<Object> update(@HeaderMap Map<String, String> headers, @Field("token_device") String token, @Field("old_token_device") String oldToken);

    /**
     * delete sends no token and targets users/me/devices with only the headers.
     */
    @DELETE("users/me/devices")
    Call<ErrorResponse> delete(@HeaderMap Map<String, String> headers);
}
