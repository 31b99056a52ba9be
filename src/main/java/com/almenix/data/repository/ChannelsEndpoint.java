/*
 * Retrofit declarations for a user's social channels: listing linkable and linked ones, linking,
 * unlinking, updating a token, listing pages, and reading or patching per-channel pricing.
 */
package com.almenix.data.repository;

import com.almenix.model.ErrorResponse;
import com.almenix.model.PluginInfo;
import com.almenix.model.TypedRequest;
import com.almenix.model.UserAccount;
import com.almenix.model.UserProfile;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ChannelsEndpoint {

    /**
     * Reads channels/status into TypedRequest items, while linkedChannels below reads the plain
     * channels path into UserProfile items.
     */
    @GET("channels/status")
    Call<List<TypedRequest>> linkableChannels(@HeaderMap Map<String, String> headers);

    @GET("channels")
    Call<List<UserProfile>> linkedChannels(@HeaderMap Map<String, String> headers);

    /**
     * linkChannels and updateTokenChannels both POST a JSON body. The second targets one social id
     * and parses an ErrorResponse.
     */
    @POST("channels")
    Call<ResponseBody> linkChannels(@HeaderMap Map<String, String> headers, @Body JsonObject body);

    /**
     * DELETE by channel id; the outcome is read from the raw response.
     */
    @DELETE("channels/{id_channel}")
    Call<ResponseBody> disconnectLinkedChannel(@HeaderMap Map<String, String> headers, @Path("id_channel") String idChannel);

    @POST("channels/{social_id}")
    Call<ErrorResponse> updateTokenChannels(@HeaderMap Map<String, String> headers, @Path("social_id") String socialId, @Body JsonObject body);

    @GET("channels/pages-list")
    Call<List<UserAccount>> listFBPages(@HeaderMap Map<String, String> headers);

    /**
     * Same users/me/channels path that UsersEndpoint.channels reads, parsed here as PluginInfo
     * items.
     */
    @GET("users/me/channels")
    Call<List<PluginInfo>> eventPricing(@HeaderMap Map<String, String> headers);

    /**
     * PATCHes the whole PluginInfo list back to that path.
     */
    @PATCH("users/me/channels")
    Call<ResponseBody> updateEventPricing(@HeaderMap Map<String, String> headers, @Body List<PluginInfo> body);

}
