/*
 * Retrofit declaration that fetches the countries as a list of NamedItem objects, with headers
 * supplied per call.
 */
package com.almenix.data.repository;

import com.almenix.model.NamedItem;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface CountriesEndpoint {

    @GET("countries")
    Call<List<NamedItem>> countries(@HeaderMap Map<String, String> headers);
}
