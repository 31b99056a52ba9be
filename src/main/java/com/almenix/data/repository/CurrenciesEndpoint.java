/*
 * Retrofit declaration that fetches the currencies as a list of Currency objects, with headers
 * supplied per call.
 */
package com.almenix.data.repository;

import com.almenix.model.Currency;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface CurrenciesEndpoint {

    @GET("currencies")
    Call<List<Currency>> currencies(@HeaderMap Map<String, String> headers);
}
