/*
 * Retrofit declaration that fetches the billing types as a list of TaxInfo objects, with headers
 * supplied per call.
 */
package com.almenix.data.repository;

import com.almenix.model.TaxInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface BillingEndpoint {

    @GET("billings/types")
    Call<List<TaxInfo>> types(@HeaderMap Map<String, String> headers);
}
