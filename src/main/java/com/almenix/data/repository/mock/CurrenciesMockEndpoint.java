/*
 * Mock-server call returning the currency list, parsed by Gson into Currency objects.
 */
package com.almenix.data.repository.mock;

import com.almenix.model.Currency;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface CurrenciesMockEndpoint {

    @GET("https://MOCK_SERVER_ID.mock.pstmn.io/api/currencies")
    Call<List<Currency>> list(@HeaderMap Map<String, String> headers);

}
