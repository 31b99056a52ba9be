/*
 * Retrofit declaration that reads the login scope as SocialPermissions; the call takes no headers.
 */
package com.almenix.data.repository;

import com.almenix.model.SocialPermissions;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SocialEndpoint {
    @GET("login-scope")
    Call<SocialPermissions> permission();
}
