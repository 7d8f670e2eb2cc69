/*
 * Declares a single GET whose app, version and device identifiers form the URL path, returning the
 * raw response body.
 */
package com.dalrera.android.services.core.remote.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * Sun use app webservice interface
 */

public interface SunUseAppService {

    String AUTHORIZATION = "Authorization";

    /**
     * Retrofit URL-encodes each path value by default, so a version name such as "1.2 beta" still
     * forms one segment; the caller must read and close the ResponseBody.
     */
    @GET("useapp/v1/{appId}/{versionName}/{deviceId}")
    Call<ResponseBody> fetchUseApp(
            @Header(AUTHORIZATION) String authorizationBasic,
            @Path("appId") String appId,
            @Path("versionName") String versionName,
            @Path("deviceId") String deviceId);
}
