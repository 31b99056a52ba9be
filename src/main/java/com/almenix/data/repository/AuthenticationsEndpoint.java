/*
 * Retrofit declarations for the authenticate path, where every call takes its headers per request
 * through a header map.
 */
package com.almenix.data.repository;

import com.almenix.model.StringBundle;
import com.almenix.model.TextMessage;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;

public interface AuthenticationsEndpoint {

    @POST("authenticate")
    Call<ResponseBody> authenticate(@HeaderMap Map<String, String> headers, @Body TextMessage request);

    /**
     * Same POST as the overload above but without a body; the raw response body is left for the
     * caller to parse.
     */
    @POST("authenticate")
    Call<ResponseBody> authenticate(@HeaderMap Map<String, String> headers);

    /**
     * PATCH on the same path, parsed into a StringBundle rather than a raw body.
     */
    @PATCH("authenticate")
    Call<StringBundle> refresh(@HeaderMap Map<String, String> headers);
}
