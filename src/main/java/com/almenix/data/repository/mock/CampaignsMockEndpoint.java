/*
 * Mock-server calls for campaigns, both at absolute URLs: a filtered list, and one campaign
 * fetched by numeric id.
 */
package com.almenix.data.repository.mock;

import com.almenix.model.Campaign2;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CampaignsMockEndpoint {

    @GET("https://MOCK_SERVER_ID.mock.pstmn.io/api/campaigns")
    Call<List<Campaign2>> list(@HeaderMap Map<String, String> headers,
                               @Query("filter") String filter);

    @GET("https://MOCK_SERVER_ID.mock.pstmn.io/api/campaigns/{id}")
    Call<Campaign2> detail(@HeaderMap Map<String, String> headers, @Path("id") int id);

}
