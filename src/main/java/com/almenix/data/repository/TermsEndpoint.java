/*
 * Retrofit declaration that fetches the terms as a list of TextMessage items, with headers
 * supplied per call.
 */
package com.almenix.data.repository;

import com.almenix.model.TextMessage;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface TermsEndpoint {

    @GET("terms")
    Call<List<TextMessage>> list(@HeaderMap Map<String, String> headers);
}
