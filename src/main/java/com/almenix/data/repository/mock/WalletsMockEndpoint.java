/*
 * Mock-server call returning credit conversion packages, the mock counterpart of the wallets
 * conversions GET.
 */
package com.almenix.data.repository.mock;

import com.almenix.model.CreditPackage;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface WalletsMockEndpoint {

    @GET("https://MOCK_SERVER_ID.mock.pstmn.io/api/wallets/credits/conversions")
    public Call<List<CreditPackage>> conversions(@HeaderMap Map<String, String> headers);

}
