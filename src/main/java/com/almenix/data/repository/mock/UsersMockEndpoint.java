/*
 * Mock-server calls for the current user, all at absolute URLs under users/me. They cover profile
 * read and update, credit and cash wallet histories, cash requests, channels and the payment
 * account. Every method takes a caller-built header map and returns an unexecuted Call.
 */
package com.almenix.data.repository.mock;

import com.almenix.model.Channel;
import com.almenix.model.ConversionRecord;
import com.almenix.model.PaymentAccountRequest;
import com.almenix.model.PaymentRecord;
import com.almenix.model.PublicProfile;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UsersMockEndpoint {

    @GET("https://MOCK_SERVER_ID.mock.pstmn.io/api/users/me")
    Call<PublicProfile> detail(@HeaderMap Map<String, String> headers);

    /**
     * FormUrlEncoded sends the four Field values as form pairs in the PUT body instead of JSON.
     * Retrofit leaves out a field whose argument is null, so passing null for mobile omits that
     * field entirely rather than sending an empty value.
     */
    @FormUrlEncoded
    @PUT("https://MOCK_SERVER_ID.mock.pstmn.io/api/users/me")
    Call<PublicProfile> update(@HeaderMap Map<String, String> headers,
                               @Field("name") String name,
                               @Field("surname") String surname,
                               @Field("email") String email,
                               @Field("mobile") String mobile);

    @GET("https://MOCK_SERVER_ID.mock.pstmn.io/api/users/me/wallets/credits/histories")
    Call<List<PaymentRecord>> creditsHistory(@HeaderMap Map<String, String> headers);

    @GET("https://MOCK_SERVER_ID.mock.pstmn.io/api/users/me/wallets/cashes/histories")
    Call<List<PaymentRecord>> cashesHistory(@HeaderMap Map<String, String> headers);

    @GET("https://MOCK_SERVER_ID.mock.pstmn.io/api/users/me/wallets/cashes/requests")
    Call<Object> cashesRequests(@HeaderMap Map<String, String> headers);

    @GET("https://MOCK_SERVER_ID.mock.pstmn.io/api/users/me/wallets/cashes/requests/{id}")
    Call<ConversionRecord> cashesRequest(@HeaderMap Map<String, String> headers, @Path("id") int id);

    @GET("https://MOCK_SERVER_ID.mock.pstmn.io/api/users/me/channels")
    Call<List<Channel>> channels(@HeaderMap Map<String, String> headers);

    @GET("https://MOCK_SERVER_ID.mock.pstmn.io/api/users/me/payments/accounts")
    Call<PaymentAccountRequest> paymentAccount(@HeaderMap Map<String, String> headers);

}
