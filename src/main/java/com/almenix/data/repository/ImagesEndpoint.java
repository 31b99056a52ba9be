/*
 * Retrofit declarations that upload a multipart file to an absolute URL and download a file by
 * name; neither call takes a header map.
 */
package com.almenix.data.repository;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ImagesEndpoint {

    @Multipart
    @PUT
    Call<ResponseBody> uploadFile(@Url String url, @Part MultipartBody.Part file);

    /**
     * Unlike the drafts download, the name is percent-encoded, so a slash in it does not split
     * path segments.
     */
    @GET("{fileName}")
    Call<ResponseBody> downloadFile(@Path("fileName") String name);
}
