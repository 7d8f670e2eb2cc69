package com.dalrera.android.services.core.ws;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.dalrera.android.services.core.ws.model.AppLaunchV2RequestWsModel;
import com.dalrera.android.services.core.ws.model.CustomerInfoV2RequestWsModel;
import com.dalrera.android.services.core.ws.model.FetchConfV2RequestWsModel;
import com.dalrera.android.services.core.ws.model.FetchConfV2WsModel;
import com.dalrera.android.services.core.ws.model.InitAppRequestWsModel;
import com.dalrera.android.services.core.ws.model.InitAppWsModel;
import com.dalrera.android.services.core.ws.model.PushInfoV2RequestWsModel;
import com.dalrera.android.services.core.ws.model.RTTagsWsModel;
import com.dalrera.android.services.core.ws.model.ReportUsageWsModel;
import com.dalrera.android.services.core.ws.model.UpdateAppRequestWsModel;
import com.dalrera.android.services.core.ws.model.UpdateAppWsModel;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.POST;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface CoreWsApi {
    /**
     * HEADERS repeats the names below. The annotations use string literals, so renaming a constant
     * does not change what is sent.
     */
    public static final CoreWsApiHeaders HEADERS = CoreWsApiHeaders.INSTANCE;
    public static final String HEADER_APP_ID = "sun-app-id";
    /**
     * The legacy app id header name; among these methods only reportTags sends it.
     */
    public static final String HEADER_APP_ID_LEGACY = "sun-appId";
    public static final String HEADER_AUTHORIZATION = "Authorization";
    public static final String HEADER_DEVICE_ID = "sun-deviceId";
    public static final String HEADER_DEVICE_MANUFACTURER = "sun-deviceManufacturer";
    public static final String HEADER_DEVICE_NAME = "sun-deviceName";
    public static final String HEADER_OS = "sun-os";

    /**
     * With a leading slash, Retrofit resolves the path from the host root and drops any path in
     * the base URL. Paths without a slash are appended to the base URL path.
     */
    @POST("/core/init/v2/fetch-conf")
    Object fetchConfig(@Header("Authorization") @NotNull String authorizationHeaderValue, @Header("sun-os") @NotNull String osHeaderValue, @Header("sun-app-id") @NotNull String appIdHeaderValue, @Body @NotNull FetchConfV2RequestWsModel request, @NotNull Continuation<? super Response<FetchConfV2WsModel>> completion);

    /**
     * Authorization is nullable here; Retrofit omits a header whose value is null. No os or app id
     * headers are sent.
     */
    @POST("initapp/v1")
    @Nullable
    Object initApp(@Header("Authorization") @Nullable String authorizationHeaderValue, @Body @NotNull InitAppRequestWsModel request, @NotNull Continuation<? super Response<InitAppWsModel>> completion);

    /**
     * Sends sun-appId rather than sun-app-id. The nullable device headers are simply left out when
     * null.
     */
    @POST("rt/v1/reporttags")
    Object reportTags(@Header("Authorization") @Nullable String authorizationHeaderValue, @Header("sun-os") @NotNull String osHeaderValue, @Header("sun-appId") @NotNull String appIdHeaderValue, @Header("sun-deviceId") @Nullable String deviceIdHeaderValue, @Header("sun-deviceName") @Nullable String deviceNameHeaderValue, @Header("sun-deviceManufacturer") @Nullable String deviceManufacturerHeaderValue, @Body @NotNull RTTagsWsModel request, @NotNull Continuation<? super Response<ReportUsageWsModel>> completion);

    /**
     * With Response<Unit>, the body is discarded, so success can only be read from the status
     * code.
     */
    @POST("core/sync/v2/customer-info")
    Object syncCustomerInfo(@Header("Authorization") @NotNull String authorizationHeaderValue, @Header("sun-os") @NotNull String osHeaderValue, @Header("sun-app-id") @NotNull String appIdHeaderValue, @Body @NotNull CustomerInfoV2RequestWsModel request, @NotNull Continuation<? super Response<Unit>> completion);

    /**
     * Retrofit URL-encodes the push token into the path. The leading slash makes this
     * root-relative, like fetchConfig.
     */
    @DELETE("/core/sync/v2/push-info/{pushToken}")
    Object deletePushInfo(@Header("Authorization") @NotNull String authorizationHeaderValue, @Header("sun-os") @NotNull String osHeaderValue, @Header("sun-app-id") @NotNull String appIdHeaderValue, @Path("pushToken") @NotNull String pushToken, @NotNull Continuation<? super Response<Unit>> completion);

    @POST("core/init/v2/app-launch")
    Object sendAppLaunch(@Header("Authorization") @NotNull String authorizationHeaderValue, @Header("sun-os") @NotNull String osHeaderValue, @Header("sun-app-id") @NotNull String appIdHeaderValue, @Body @NotNull AppLaunchV2RequestWsModel request, @NotNull Continuation<? super Response<Unit>> completion);

    /**
     * Root-relative path, unlike the sibling sendAppLaunch and syncCustomerInfo calls.
     */
    @POST("/core/sync/v2/push-info")
    Object syncPushInfo(@Header("Authorization") @NotNull String authorizationHeaderValue, @Header("sun-os") @NotNull String osHeaderValue, @Header("sun-app-id") @NotNull String appIdHeaderValue, @Body @NotNull PushInfoV2RequestWsModel request, @NotNull Continuation<? super Response<Unit>> completion);

    @POST("updateapp/v1")
    @Nullable
    Object updateApp(@Header("Authorization") @Nullable String authorizationHeaderValue, @Body @NotNull UpdateAppRequestWsModel request, @NotNull Continuation<? super Response<UpdateAppWsModel>> completion);

    /**
     * Duplicates the interface's header names; keep both sets identical.
     */
    public static final class CoreWsApiHeaders {
        public static final String HEADER_APP_ID = "sun-app-id";
        public static final String HEADER_APP_ID_LEGACY = "sun-appId";
        public static final String HEADER_AUTHORIZATION = "Authorization";
        public static final String HEADER_DEVICE_ID = "sun-deviceId";
        public static final String HEADER_DEVICE_MANUFACTURER = "sun-deviceManufacturer";
        public static final String HEADER_DEVICE_NAME = "sun-deviceName";
        public static final String HEADER_OS = "sun-os";


        static final CoreWsApiHeaders INSTANCE = new CoreWsApiHeaders();

        private CoreWsApiHeaders() {
        }
    }
}
