package com.dalrera.android.services.core.ws

import com.dalrera.android.services.core.ws.model.AppLaunchV2RequestWsModel
import com.dalrera.android.services.core.ws.model.CustomerInfoV2RequestWsModel
import com.dalrera.android.services.core.ws.model.FetchConfV2RequestWsModel
import com.dalrera.android.services.core.ws.model.FetchConfV2WsModel
import com.dalrera.android.services.core.ws.model.InitAppRequestWsModel
import com.dalrera.android.services.core.ws.model.InitAppWsModel
import com.dalrera.android.services.core.ws.model.PushInfoV2RequestWsModel
import com.dalrera.android.services.core.ws.model.RTTagsWsModel
import com.dalrera.android.services.core.ws.model.ReportUsageWsModel
import com.dalrera.android.services.core.ws.model.UpdateAppRequestWsModel
import com.dalrera.android.services.core.ws.model.UpdateAppWsModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Sun core web services, as [SunWsProvider] calls them.
 */
internal interface CoreWsApi {

    companion object {
        const val HEADER_APP_ID = "sun-app-id"

        /**
         * The legacy app id header name; among these methods only reportRTTags sends it.
         */
        const val HEADER_APP_ID_LEGACY = "sun-appId"
        const val HEADER_AUTHORIZATION = "Authorization"
        const val HEADER_DEVICE_ID = "sun-deviceId"
        const val HEADER_DEVICE_MANUFACTURER = "sun-deviceManufacturer"
        const val HEADER_DEVICE_NAME = "sun-deviceName"
        const val HEADER_OS = "sun-os"
    }

    /**
     * With a leading slash, Retrofit resolves the path from the host root and drops any path in
     * the base URL. Paths without a slash are appended to the base URL path.
     */
    @POST("/core/init/v2/fetch-conf")
    suspend fun fetchConfV2(
        @Header(HEADER_AUTHORIZATION) token: String,
        @Header(HEADER_OS) osName: String,
        @Header(HEADER_APP_ID) applicationId: String,
        @Body body: FetchConfV2RequestWsModel
    ): Response<FetchConfV2WsModel>

    /**
     * Authorization is nullable here; Retrofit omits a header whose value is null. No os or app id
     * headers are sent.
     */
    @POST("initapp/v1")
    suspend fun initApp(
        @Header(HEADER_AUTHORIZATION) token: String?,
        @Body body: InitAppRequestWsModel
    ): Response<InitAppWsModel>

    /**
     * Sends sun-appId rather than sun-app-id. The nullable headers are simply left out when null.
     */
    @POST("rt/v1/reporttags")
    suspend fun reportRTTags(
        @Header(HEADER_AUTHORIZATION) token: String?,
        @Header(HEADER_OS) osName: String,
        @Header(HEADER_APP_ID_LEGACY) applicationId: String,
        @Header(HEADER_DEVICE_ID) deviceId: String?,
        @Header(HEADER_DEVICE_NAME) deviceName: String?,
        @Header(HEADER_DEVICE_MANUFACTURER) deviceManufacturer: String?,
        @Body body: RTTagsWsModel
    ): Response<ReportUsageWsModel>

    /**
     * With Response<Unit>, the body is discarded, so success can only be read from the status
     * code.
     */
    @POST("core/sync/v2/customer-info")
    suspend fun customerInfoV2(
        @Header(HEADER_AUTHORIZATION) token: String,
        @Header(HEADER_OS) osName: String,
        @Header(HEADER_APP_ID) applicationId: String,
        @Body body: CustomerInfoV2RequestWsModel
    ): Response<Unit>

    /**
     * Retrofit URL-encodes the push token into the path. The leading slash makes this
     * root-relative, like fetchConfV2.
     */
    @DELETE("/core/sync/v2/push-info/{pushToken}")
    suspend fun deletePushInfoV2(
        @Header(HEADER_AUTHORIZATION) token: String,
        @Header(HEADER_DEVICE_ID) deviceId: String,
        @Header(HEADER_APP_ID) appId: String,
        @Path("pushToken") pushToken: String
    ): Response<Unit>

    @POST("core/init/v2/app-launch")
    suspend fun appLaunchV2(
        @Header(HEADER_AUTHORIZATION) token: String,
        @Header(HEADER_OS) osName: String,
        @Header(HEADER_APP_ID) applicationId: String,
        @Body body: AppLaunchV2RequestWsModel
    ): Response<Unit>

    /**
     * Root-relative path, unlike the sibling appLaunchV2 and customerInfoV2 calls.
     */
    @POST("/core/sync/v2/push-info")
    suspend fun pushInfoV2(
        @Header(HEADER_AUTHORIZATION) token: String,
        @Header(HEADER_OS) osName: String,
        @Header(HEADER_APP_ID) applicationId: String,
        @Body body: PushInfoV2RequestWsModel
    ): Response<Unit>

    @POST("updateapp/v1")
    suspend fun updateApp(
        @Header(HEADER_AUTHORIZATION) token: String?,
        @Body body: UpdateAppRequestWsModel
    ): Response<UpdateAppWsModel>
}
