/*
 * Retrofit endpoint for fetching app usage as a suspend call: the Continuation parameter makes it
 * suspend, and it yields the raw Response<ResponseBody>, so callers check the status and parse the
 * body themselves. The Authorization header name appears three times with the same value.
 */
package com.dalrera.android.services.core.ws;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface UsageWsApi {

    /**
     * Exposes the nested holder's single instance through the interface.
     */
    public static final UsageWsApiHeaders API = UsageWsApiHeaders.INSTANCE;
    public static final String AUTHORIZATION_HEADER = "Authorization";

    /**
     * Retrofit fills the three path segments from the arguments and throws if any of them is null;
     * a null authorization value just leaves the header off.
     */
    @GET("useapp/v1/{appId}/{versionName}/{deviceId}")
    Object getAppUsage(@Header("Authorization") @Nullable String authorizationHeaderValue, @Path("appId") @Nullable String appId, @Path("versionName") @Nullable String versionName, @Path("deviceId") @Nullable String deviceId, @NotNull Continuation<? super Response<ResponseBody>> completion);

    public static final class UsageWsApiHeaders {

        public static final String AUTHORIZATION_HEADER = "Authorization";
        static final UsageWsApiHeaders INSTANCE = new UsageWsApiHeaders();

        private UsageWsApiHeaders() {
        }
    }
}
