/*
 * Retrofit declarations for notifications: unread counters, a paged list, one item by id, and
 * marking all as read.
 */
package com.almenix.data.repository;

import com.almenix.model.ResponseWrapper;
import com.almenix.model.UnreadCount;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NotificationsEndpoint {

    @GET("notifications/counters")
    Call<UnreadCount> counter(@HeaderMap Map<String, String> headers);

    /**
     * page is a primitive int and is always sent as a query parameter.
     */
    @GET("notifications")
    Call<List<ResponseWrapper>> list(@HeaderMap Map<String, String> headers, @Query("page") int page);

    @GET("notifications/{id}")
    Call<ResponseWrapper> detail(@HeaderMap Map<String, String> headers, @Path("id") String itemId);

    /**
     * POST with no body; the result comes back as a raw response.
     */
    @POST("notifications/readAll")
    Call<ResponseBody> readAll(@HeaderMap Map<String, String> headers);
}
