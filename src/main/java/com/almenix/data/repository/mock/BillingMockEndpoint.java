/*
 * Mock-server call listing billing types as TaxInfo. Its absolute URL bypasses the Retrofit base
 * URL, and the caller supplies every header.
 */
package com.almenix.data.repository.mock;

import com.almenix.model.TaxInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface BillingMockEndpoint {

    @GET("https://MOCK_SERVER_ID.mock.pstmn.io/api/billings/types")
    public Call<List<TaxInfo>> types(@HeaderMap Map<String, String> headers);

}
