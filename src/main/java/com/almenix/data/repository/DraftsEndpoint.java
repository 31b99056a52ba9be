/*
 * Retrofit declarations for draft activities under a campaign channel: reading a draft, sharing
 * it, starting a scan, and a three-step image upload. In that upload the first call returns a
 * TicketResponse, the second PUTs the file to an absolute URL, and the third POSTs the JSON that
 * saves the activity. The second step has no header map, so this interface attaches no per-call
 * headers to it.
 */
package com.almenix.data.repository;

import com.almenix.model.ErrorResponse;
import com.almenix.model.TicketResponse;
import com.almenix.model.content.Report;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface DraftsEndpoint {

    /**
     * type is sent as a query parameter; Retrofit leaves it out of the URL when it is null.
     */
    @GET("campaigns/{id_campaign}/channels/{id_channel}/activities/{id_draft}")
    Call<Report> draftPost(@HeaderMap Map<String, String> headers, @Path("id_campaign") String idCampaign, @Path("id_channel") String idChannel, @Path("id_draft") String idDraft, @Query("type") String type);

    /**
     * PUT with no body on the same path that draftPost reads.
     */
    @PUT("campaigns/{id_campaign}/channels/{id_channel}/activities/{id_draft}")
    Call<ResponseBody> shareOnSocial(@HeaderMap Map<String, String> headers, @Path("id_campaign") String idCampaign, @Path("id_channel") String idChannel, @Path("id_draft") String idDraft);

    /**
     * This GET hits the scan path. The deprecated overload below POSTs a JSON body to a single
     * draft's activity path instead.
     */
    @GET("campaigns/{id_campaign}/channels/{id_channel}/scan")
    Call<ErrorResponse> activeCronScan(@HeaderMap Map<String, String> headers, @Path("id_campaign") String campaignId, @Path("id_channel") String channelId);

    /**
     * Deprecated overload sharing the name activeCronScan; Java selects it by the extra draftId
     * and body arguments.
     */
    @Deprecated
    @POST("campaigns/{id_campaign}/channels/{id_channel}/activities/{id_draft}")
    Call<ResponseBody> activeCronScan(@HeaderMap Map<String, String> headers, @Path("id_campaign") String campaignId, @Path("id_channel") String channelId, @Path("id_draft") String draftId,
                                      @Body JsonObject body);

    /**
     * First upload step: posts a raw RequestBody and parses the ticket.
     */
    @POST("media/upload-ticket")
    Call<TicketResponse> draftImageUploadFirstStep(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    //send image as multipartbody
    @Multipart
    @PUT
    Call<ResponseBody> draftImageUploadSecondStep(@Url String uploadUrl, @Part MultipartBody.Part body);

    //send image as direct
    @PUT
    Call<ResponseBody> draftImageUploadSecondStep(@Url String uploadUrl, @Body RequestBody file);

    /**
     * Third step: POSTs the JSON body to the channel's activities collection.
     */
    @POST("campaigns/{id_campaign}/channels/{id_channel}/activities")
    Call<ResponseBody> draftSaveOrUpdatePostThirdStep(@HeaderMap Map<String, String> headers, @Path("id_campaign") String idCampaign, @Path("id_channel") String idChannel, @Body JsonObject body);

    /**
     * encoded = true inserts fileName as given, so its slashes stay path separators instead of
     * being percent-encoded.
     */
    @GET("{fileName}")
    Call<ResponseBody> downloadFile(@Path(value = "fileName", encoded = true) String fileName);
}
