/*
 * Mock-server country list typed as plain Object, so Gson yields untyped maps, lists or
 * primitives.
 */
package com.almenix.data.repository.mock;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface CountriesMockEndpoint {

    @GET("https://MOCK_SERVER_ID.mock.pstmn.io/api/countries")
    Call<List<Object>> read(@HeaderMap Map<String, String> headers);

}
