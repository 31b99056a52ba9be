/*
 * Retrofit service whose absolute mock-server URLs replace any base URL. Authenticate and refresh
 * share one path and differ only by HTTP method: POST returns a raw body, PATCH a parsed
 * StringBundle.
 */
package com.almenix.data.repository.mock;

import com.almenix.model.StringBundle;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;

public interface AuthenticationsMockEndpoint {

    @POST("https://MOCK_SERVER_ID.mock.pstmn.io/api/authenticate")
    public Call<ResponseBody> authenticate(@HeaderMap Map<String, String> headers);

    @PATCH("https://MOCK_SERVER_ID.mock.pstmn.io/api/authenticate")
    public Call<StringBundle> refresh(@HeaderMap Map<String, String> headers);

}
