/*
 * Retrofit declarations for campaigns: a paged, filtered list, a single campaign, its channels,
 * and the PUTs that act on a campaign, each taking headers per call.
 */
package com.almenix.data.repository;

import com.almenix.model.CampaignAction;
import com.almenix.model.Campaign2;
import com.almenix.model.Channel;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CampaignsEndpoint {

    /**
     * filter and page go out as query parameters; page is a primitive int, so it is always sent.
     */
    @GET("campaigns")
    Call<List<Campaign2>> list(@HeaderMap Map<String, String> headers, @Query("filter") String state, @Query("page") int page);

    @GET("campaigns/{id}")
    Call<Campaign2> detail(@HeaderMap Map<String, String> headers, @Path("id") String campaignId);

    /**
     * This path ends with a slash, unlike the other campaign paths.
     */
    @GET("campaigns/{id}/channels/{id_channel}/")
    Call<Channel> channelDetail(@HeaderMap Map<String, String> headers, @Path("id") String campaignId, @Path("id_channel") String channelId);

    @GET("campaigns/{id}/channels")
    Call<List<Channel>> channels(@HeaderMap Map<String, String> headers, @Path("id") String campaignId);

    /**
     * join and decline send the same PUT to the same path; only the CampaignAction body built by
     * the caller tells them apart.
     */
    @PUT("campaigns/{id}")
    Call<ResponseBody> join(@HeaderMap Map<String, String> headers, @Path("id") String campaignId, @Body CampaignAction action);

    @PUT("campaigns/{id}")
    Call<ResponseBody> decline(@HeaderMap Map<String, String> headers, @Path("id") String campaignId, @Body CampaignAction action);
}
