/*
 * Mock-server notification calls at absolute URLs: the full list, an unread counter and a single
 * notification. The list and detail calls both parse into ResponseWrapper.
 */
package com.almenix.data.repository.mock;

import com.almenix.model.ResponseWrapper;
import com.almenix.model.UnreadCount;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;

public interface NotificationsMockEndpoint {

    @GET("https://MOCK_SERVER_ID.mock.pstmn.io/api/notifications")
    Call<List<ResponseWrapper>> list(@HeaderMap Map<String, String> headers);

    @GET("https://MOCK_SERVER_ID.mock.pstmn.io/api/notifications/counters")
    Call<UnreadCount> counter(@HeaderMap Map<String, String> headers);

    @GET("https://MOCK_SERVER_ID.mock.pstmn.io/api/notifications/{id}")
    Call<ResponseWrapper> detail(@HeaderMap Map<String, String> headers,
                                 @Path("id") String id);

}
