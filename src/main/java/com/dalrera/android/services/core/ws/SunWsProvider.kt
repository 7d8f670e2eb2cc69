/*
 * Wraps a Retrofit client for a set of remote endpoints: it builds request bodies from device, OS,
 * application, network, referrer and identity data, sends them with HTTP Basic credentials taken
 * from the security token callback, and maps each WsResult into a DataResult. The Retrofit
 * instance and the CoreWsApi proxy are created lazily on first use and then shared by every call.
 * Most public methods follow one path: create an AnalyticsReport, run the call through
 * executeWsCall, map Success, FailureWithResult or Failure, then pass the result to a report sink
 * (RepositoryLocator or the injected sink, depending on the method). Some methods switch to
 * dispatcherIO themselves and others run in the caller's context. reportRTTags differs: it sends
 * no analytics report and records failures as events instead.
 */
package com.dalrera.android.services.core.ws

import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.Identity
import com.dalrera.android.services.common.api.data.InstallReferrer
import com.dalrera.android.services.common.api.data.Referrer
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.executeWsCall
import com.dalrera.android.services.core.internal.data.Application
import com.dalrera.android.services.core.internal.data.Device
import com.dalrera.android.services.core.internal.data.Network
import com.dalrera.android.services.core.internal.data.Os
import com.dalrera.android.services.core.internal.data.SunError
import com.dalrera.android.services.core.util.DateFormatter
import com.dalrera.android.services.core.ws.model.AppLaunchV2ApplicationWsModel
import com.dalrera.android.services.core.ws.model.AppLaunchV2DeviceWsModel
import com.dalrera.android.services.core.ws.model.AppLaunchV2RequestWsModel
import com.dalrera.android.services.core.ws.model.ApplicationWsModel
import com.dalrera.android.services.core.ws.model.CustomerInfoV2ApplicationIdentityWsModel
import com.dalrera.android.services.core.ws.model.CustomerInfoV2ApplicationWsModel
import com.dalrera.android.services.core.ws.model.CustomerInfoV2DeviceWsModel
import com.dalrera.android.services.core.ws.model.CustomerInfoV2RequestWsModel
import com.dalrera.android.services.core.ws.model.DeviceWsModel
import com.dalrera.android.services.core.ws.model.FetchConfV2ApplicationWsModel
import com.dalrera.android.services.core.ws.model.FetchConfV2DeviceWsModel
import com.dalrera.android.services.core.ws.model.FetchConfV2RequestWsModel
import com.dalrera.android.services.core.ws.model.FetchConfV2WsModel
import com.dalrera.android.services.core.ws.model.IdentitiesWsModel
import com.dalrera.android.services.core.ws.model.IdentityWsModel
import com.dalrera.android.services.core.ws.model.InitAppRequestWsModel
import com.dalrera.android.services.core.ws.model.InitAppWsModel
import com.dalrera.android.services.core.ws.model.InstallReferrerWsModel
import com.dalrera.android.services.core.ws.model.NetworkWsModel
import com.dalrera.android.services.core.ws.model.OsWsModel
import com.dalrera.android.services.core.ws.model.PushInfoV2ApplicationWsModel
import com.dalrera.android.services.core.ws.model.PushInfoV2DeviceWsModel
import com.dalrera.android.services.core.ws.model.PushInfoV2IdentityWsModel
import com.dalrera.android.services.core.ws.model.PushInfoV2OsWsModel
import com.dalrera.android.services.core.ws.model.PushInfoV2RequestWsModel
import com.dalrera.android.services.core.ws.model.RTTagsWsModel
import com.dalrera.android.services.core.ws.model.ReferrerWsModel
import com.dalrera.android.services.core.ws.model.ReportUsageWsModel
import com.dalrera.android.services.core.ws.model.SunErrorWsModel
import com.dalrera.android.services.core.ws.model.UpdateAppRequestWsModel
import com.dalrera.android.services.core.ws.model.UpdateAppWsModel
import app.resources6.DalreraServicesCoreCallback
import core.R
import app.resources6.RepositoryLocator
import app.resources6.SecurityTokenCallback
import errors.ServiceError
import playback.errors.SdkError
import app.network.json.JsonConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Credentials
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory
import retrofit2.Response
import retrofit2.Retrofit
import app.common.AppSettings
import kotlin.coroutines.CoroutineContext

/**
 * WS [CoreWsApi] Provider
 */
internal class SunWsProvider(
    private val dalreraApplicationSettings: AppSettings,
    private val dalreraServicesCoreCallback: DalreraServicesCoreCallback,
    private val securityToken: SecurityTokenCallback,
    private val getEventDataService: () -> ReportSink,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO,
) {
    companion object {
        private val LOG = LoggerFactory.getLogger(SunWsProvider::class.java)

        /**
         * Header key on the init-app analytics report, set only when a referrer is given, with the
         * referrer's typeValue as its value.
         */
        private const val REFERRER_KEY = "referrer"
    }

    /**
     * Built only on first use. The default lazy is synchronized, so concurrent first requests
     * still produce a single Retrofit instance.
     */
    private val retrofitLazy = lazy { buildRetrofit() }
    /**
     * Building the service reads retrofit, so the first access here also triggers retrofitLazy.
     */
    private val wsServiceLazy = lazy { buildWsService() }

    /**
     * Getters unwrap the lazies so call sites read like plain properties.
     */
    private val retrofit get() = retrofitLazy.value
    private val wsService get() = wsServiceLazy.value

    /**
     * The base URL comes from the prod endpoint in the setup settings. Retrofit rejects a base URL
     * whose path does not end in '/', and because construction is lazy that error would only
     * surface on the first request.
     */
    private fun buildRetrofit(): Retrofit {
        return Retrofit.Builder().apply {
            addConverterFactory(JsonConfig.createConverterFactory())
            baseUrl(dalreraApplicationSettings.setupDataService.sunBaseProdEndpoint.endpoint)
            // When the core callback supplies an OkHttpClient, newBuilder derives a client that
            // shares its connection pool, dispatcher and interceptors. When it is null, a default
            // builder is used.
            val okHttpBuilder = dalreraServicesCoreCallback.httpClient?.newBuilder() ?: OkHttpClient.Builder()
            client(
                okHttpBuilder.build()
            )
        }.build()
    }

    /**
     * The proxy maps each CoreWsApi method to an HTTP call. Every public method here goes through
     * this single instance.
     */
    private fun buildWsService(): CoreWsApi {
        return retrofit.create(CoreWsApi::class.java)
    }

    /**
     * Maps a failed call to a [SunError], read from the error body when there is one
     */
    private fun <T> toFailureResult(result: WsResult.FailureWithResult<Response<T>, out DataError<SunError>>): DataResult.Failure<DataError<SunError>> {
        // Used by the SunError endpoints for non-success HTTP responses. With no error body the
        // result is an "empty_body" SunError. Otherwise the body is decoded as SunErrorWsModel and
        // its code and message are copied.
        return try {
            val body = result.result.errorBody()

            // A null error body gives a fixed code, so callers always receive a SunError instead
            // of a decode attempt on nothing.
            if (body == null) {
                DataResult.Failure(
                    DataError.WsError(
                        SunError(
                            code = "empty_body",
                        )
                    )
                )
            } else {
                // string() reads the whole body and closes it, so the error body can be consumed
                // only once.
                val sunErrorWsModel =
                    JsonConfig.json.decodeFromString(SunErrorWsModel.serializer(), body.string())
                DataResult.Failure(
                    DataError.WsError(SunError(sunErrorWsModel.code, sunErrorWsModel.message))
                )
            }
        } catch (ignore: Exception) {
            // Any read or JSON decode failure, such as a non-JSON error page, falls back to the
            // error that executeWsCall already attached to the result.
            DataResult.Failure(result.error)
        }
    }

    /**
     * App Launch v2
     */

    private fun createAppLaunchV2RequestModel(
        device: Device,
        os: Os,
        application: Application,
        network: Network,
        referrer: Referrer?,
        installReferrer: InstallReferrer?
    ): AppLaunchV2RequestWsModel {
        // Copies only id, versionCode and versionName from the application, and id, name and
        // manufacturer from the device. Network and OS are wrapped whole.
        return AppLaunchV2RequestWsModel(
            application = AppLaunchV2ApplicationWsModel(
                id = application.id,
                versionCode = application.versionCode,
                versionName = application.versionName
            ),
            device = AppLaunchV2DeviceWsModel(
                id = device.id,
                name = device.name,
                manufacturer = device.manufacturer
            ),
            network = NetworkWsModel(
                network
            ),
            os = OsWsModel(
                os
            ),
            referrer = referrer?.let {
                // A null referrer stays null in the request model. Only type, source and detail
                // are sent.
                ReferrerWsModel(
                    type = it.typeValue,
                    source = it.source,
                    detail = it.detail
                )
            },
            installReferrer = installReferrer?.let {
                // Same as the referrer, but the install referrer carries no type.
                InstallReferrerWsModel(
                    source = it.source,
                    detail = it.detail
                )
            }
        )
    }

    /**
     * Does not switch dispatcher itself, so executeWsCall runs in the caller's coroutine context.
     * The device and OS data go both into the body and, through os.name and application.id, into
     * separate call arguments.
     */
    suspend fun appLaunchV2(
        device: Device,
        os: Os,
        application: Application,
        network: Network,
        referrer: Referrer? = null,
        installReferrer: InstallReferrer? = null
    ): DataResult<Unit, out DataError<SunError>> {
        // The report name comes from a string resource read through the application context.
        val analyticsData = AnalyticsReport(dalreraApplicationSettings.context.getString(R.string.sun_report_app_launch_v2))

        // The credential is built inside the lambda, so clientId and clientSecret are read from
        // the callback on every call rather than cached. Credentials.basic produces "Basic " plus
        // the Base64 of "id:secret".
        val wsResult = executeWsCall<Unit, SunError>({
            wsService.appLaunchV2(
                token = Credentials.basic(securityToken.clientId, securityToken.clientSecret),
                osName = os.name,
                applicationId = application.id,
                body = createAppLaunchV2RequestModel(
                    device, os, application, network, referrer, installReferrer
                )
            )
        }, analyticsData)

        // A 2xx response with a null body becomes an "empty_body" SunError. Non-2xx responses with
        // a response object go through toFailureResult, and transport failures keep
        // executeWsCall's error.
        val result: DataResult<Unit, out DataError<SunError>> = when (wsResult) {
            is WsResult.Success -> {
                val body = wsResult.result.body()
                if (body != null) {
                    DataResult.Success(body)
                } else {
                    DataResult.Failure(DataError.WsError(SunError(code = "empty_body")))
                }
            }

            is WsResult.FailureWithResult -> toFailureResult(wsResult)

            is WsResult.Failure -> DataResult.Failure(wsResult.error)
        }

        // Every outcome is reported, success or failure, through the RepositoryLocator sink rather
        // than the injected getEventDataService.
        RepositoryLocator.get().reportResult(analyticsData, result)
        return result
    }

    /**
     * Customer Info v2
     */

    private fun createCustomerInfoV2RequestModel(
        device: Device,
        os: Os,
        application: Application,
        network: Network,
        identities: List<Identity>?
    ): CustomerInfoV2RequestWsModel {
        // Unlike app launch and fetch conf, a null device id is replaced with an empty string
        // here.
        return CustomerInfoV2RequestWsModel(
            application = CustomerInfoV2ApplicationWsModel(
                id = application.id,
                versionCode = application.versionCode,
                versionName = application.versionName
            ),
            device = CustomerInfoV2DeviceWsModel(
                id = device.id ?: "",
                name = device.name,
                manufacturer = device.manufacturer
            ),
            network = NetworkWsModel(
                network
            ),
            os = OsWsModel(
                os
            ),
            applicationIdentities = identities?.map {
                // Each identity is wrapped one to one. A null identities list is sent as an empty
                // list, never as null.
                CustomerInfoV2ApplicationIdentityWsModel(
                    it
                )
            } ?: emptyList()
        )
    }

    /**
     * Runs the whole call, mapping and reporting included, on dispatcherIO.
     */
    suspend fun customerInfoV2(
        device: Device,
        os: Os,
        application: Application,
        network: Network,
        identities: List<Identity>?
    ): DataResult<Unit, out DataError<SunError>> {
        return withContext(dispatcherIO) {
            // Report name read through the application context, like the other SunError endpoints.
            val analyticsData = AnalyticsReport(dalreraApplicationSettings.context.getString(R.string.sun_report_customer_info_v2))

            val wsResult = executeWsCall<Unit, SunError>({
                wsService.customerInfoV2(
                    token = Credentials.basic(securityToken.clientId, securityToken.clientSecret),
                    osName = os.name,
                    applicationId = application.id,
                    body = createCustomerInfoV2RequestModel(
                        device, os, application, network, identities
                    )
                )
            }, analyticsData)

            // Same mapping as appLaunchV2: a null success body is reported as "empty_body", and
            // HTTP errors are decoded by toFailureResult.
            val result: DataResult<Unit, out DataError<SunError>> = when (wsResult) {
                is WsResult.Success -> {
                    val body = wsResult.result.body()
                    if (body != null) {
                        DataResult.Success(body)
                    } else {
                        DataResult.Failure(DataError.WsError(SunError(code = "empty_body")))
                    }
                }

                is WsResult.FailureWithResult -> toFailureResult(wsResult)

                is WsResult.Failure -> DataResult.Failure(wsResult.error)
            }

            // The sink factory is invoked at report time on each call, so whatever sink it returns
            // at that moment receives the result.
            getEventDataService.invoke().reportResult(analyticsData, result)
            result
        }
    }

    /**
     * Fetch Init App
     */

    private fun createInitAppRequestModel(
        device: Device,
        os: Os,
        application: Application,
        network: Network,
        referrer: Referrer?,
        installReferrer: InstallReferrer?
    ): InitAppRequestWsModel {
        // ts is the current wall-clock time formatted by DateFormatter.formatCompact, taken when
        // the request model is built, which happens inside executeWsCall's lambda. Device, OS,
        // application and network are wrapped whole instead of copying selected fields.
        return InitAppRequestWsModel(
            ts = DateFormatter.formatCompact(System.currentTimeMillis()),
            device = DeviceWsModel(device),
            os = OsWsModel(os),
            application = ApplicationWsModel(application),
            network = NetworkWsModel(network),
            referrer = referrer?.let {
                // Optional referrer, mapped the same way as in the app launch request.
                ReferrerWsModel(
                    type = it.typeValue,
                    source = it.source,
                    detail = it.detail
                )
            },
            installReferrer = installReferrer?.let {
                // Optional install referrer, null when not supplied.
                InstallReferrerWsModel(
                    source = it.source,
                    detail = it.detail
                )
            }
        )
    }

    /**
     * Uses ServiceError instead of SunError, so HTTP error bodies are not decoded into a SunError
     * here.
     */
    suspend fun fetchInitApp(
        device: Device,
        os: Os,
        application: Application,
        network: Network,
        referrer: Referrer? = null,
        installReferrer: InstallReferrer? = null
    ): DataResult<InitAppWsModel, out DataError<out ServiceError>> {
        return withContext(dispatcherIO) {
            // The report name is read through resources, not context as in the SunError endpoints.
            val analyticsData = AnalyticsReport(dalreraApplicationSettings.resources.getString(R.string.sun_report_init_app))
            // Lets the analytics report distinguish launches by referrer type. Without a referrer
            // no header is added.
            if (referrer != null) {
                analyticsData.setHeader(REFERRER_KEY, referrer.typeValue)
            }

            // The token is passed positionally, and the OS name and application id are not sent as
            // separate arguments, unlike the v2 endpoints.
            val wsResult = executeWsCall<InitAppWsModel, ServiceError>({
                wsService.initApp(
                    Credentials.basic(securityToken.clientId, securityToken.clientSecret),
                    createInitAppRequestModel(
                        device, os, application, network, referrer, installReferrer
                    )
                )
            }, analyticsData)

            // FailureWithResult and Failure both pass executeWsCall's error through unchanged. The
            // error body of a failed response is not parsed.
            val result: DataResult<InitAppWsModel, out DataError<out ServiceError>> = when (wsResult) {
                is WsResult.Success -> {
                    val body = wsResult.result.body()
                    if (body != null) {
                        DataResult.Success(body)
                    } else {
                        // A 2xx response with no body is turned into a generic ServiceError so
                        // that callers never receive a Success holding null.
                        DataResult.Failure(DataError.WsError(ServiceError.Generic("")))
                    }
                }

                is WsResult.FailureWithResult -> DataResult.Failure(wsResult.error)

                is WsResult.Failure -> DataResult.Failure(wsResult.error)
            }

            // Reported through the injected sink, like customerInfoV2.
            getEventDataService.invoke().reportResult(analyticsData, result)
            result
        }
    }

    /**
     * Declared suspend and awaited inside executeWsCall's lambda, so it runs when the call is
     * executed. Network data is not part of this request, and a null device name is sent as an
     * empty string.
     */
    private suspend fun buildPushInfoV2Request(
        device: Device,
        os: Os,
        application: Application,
        identities: List<Identity>,
        useConsent: Boolean
    ): PushInfoV2RequestWsModel {
        return PushInfoV2RequestWsModel(
            application = PushInfoV2ApplicationWsModel(
                id = application.id,
                versionName = application.versionName,
                pushConnector = application.pushConnector,
                pushToken = application.pushToken,
                pushSettings = application.pushSettings
            ),
            device = PushInfoV2DeviceWsModel(
                name = device.name ?: "",
                id = device.id,
            ),
            os = PushInfoV2OsWsModel(
                name = os.name,
                versionName = os.versionName
            ),
            applicationIdentities = identities.map { identity ->
                PushInfoV2IdentityWsModel(
                    identity = identity,
                    targetedPushConsent = if (useConsent) {
                        // With consent enabled, an identity is flagged only when isOptedIn()
                        // returns exactly true. For example, both false and null give false,
                        // because of the == true comparison.
                        dalreraServicesCoreCallback.isOptedIn() == true
                    } else {
                        // With consent disabled, every identity is sent as consented, whatever the
                        // opt-in state.
                        true
                    }
                )
            }
        )
    }

    /**
     * Update App
     */

    private fun createUpdateAppRequestModel(
        device: Device,
        os: Os,
        application: Application,
        network: Network,
        identities: List<Identity>?
    ): UpdateAppRequestWsModel {
        // Like the init-app request but without referrers. Identities are wrapped in
        // IdentitiesWsModel, and null becomes an empty list.
        return UpdateAppRequestWsModel(
            ts = DateFormatter.formatCompact(System.currentTimeMillis()),
            device = DeviceWsModel(device),
            os = OsWsModel(os),
            application = ApplicationWsModel(application),
            network = NetworkWsModel(
                network
            ),
            identities = IdentitiesWsModel(identities?.map { IdentityWsModel(it) } ?: emptyList())
        )
    }

    /**
     * Same shape as fetchInitApp: runs on dispatcherIO, uses ServiceError, and has no referrer
     * header.
     */
    suspend fun fetchUpdateApp(
        device: Device,
        os: Os,
        application: Application,
        network: Network,
        identities: List<Identity>?
    ): DataResult<UpdateAppWsModel, out DataError<out ServiceError>> {
        return withContext(dispatcherIO) {
            // Report name taken from resources.
            val analyticsData = AnalyticsReport(dalreraApplicationSettings.resources.getString(R.string.sun_report_update_app))

            val wsResult = executeWsCall<UpdateAppWsModel, ServiceError>({
                wsService.updateApp(
                    Credentials.basic(securityToken.clientId, securityToken.clientSecret),
                    createUpdateAppRequestModel(
                        device, os, application, network, identities
                    )
                )
            }, analyticsData)

            // Errors pass through unparsed, and a null success body becomes a generic
            // ServiceError.
            val result: DataResult<UpdateAppWsModel, out DataError<out ServiceError>> = when (wsResult) {
                is WsResult.Success -> {
                    val body = wsResult.result.body()
                    if (body != null) {
                        DataResult.Success(body)
                    } else {
                        // Keeps the invariant that Success always carries a non-null
                        // UpdateAppWsModel.
                        DataResult.Failure(DataError.WsError(ServiceError.Generic("")))
                    }
                }

                is WsResult.FailureWithResult -> DataResult.Failure(wsResult.error)

                is WsResult.Failure -> DataResult.Failure(wsResult.error)
            }

            // The result is reported to the injected sink before it is returned.
            getEventDataService.invoke().reportResult(analyticsData, result)
            result
        }
    }

    /**
     * Push Info v2
     */

    suspend fun pushInfoV2(
        device: Device,
        os: Os,
        application: Application,
        identities: List<Identity>,
        useConsent: Boolean
    ): DataResult<Unit, out DataError<SunError>> {
        // Runs in the caller's coroutine context, with no dispatcher switch.
        val analyticsData = AnalyticsReport(dalreraApplicationSettings.context.getString(R.string.sun_report_push_info_v2))

        // The request body, including the consent lookup, is built inside the lambda.
        // buildPushInfoV2Request is a suspend function, so it can only be called from inside the
        // suspend block that executeWsCall runs.
        val wsResult = executeWsCall<Unit, SunError>({
            wsService.pushInfoV2(
                Credentials.basic(securityToken.clientId, securityToken.clientSecret),
                os.name,
                application.id,
                buildPushInfoV2Request(
                    device, os, application, identities, useConsent
                )
            )
        }, analyticsData)

        // Same three-way mapping as the other SunError endpoints.
        val result: DataResult<Unit, out DataError<SunError>> = when (wsResult) {
            is WsResult.Success -> {
                val body = wsResult.result.body()
                if (body != null) {
                    DataResult.Success(body)
                } else {
                    DataResult.Failure(DataError.WsError(SunError(code = "empty_body")))
                }
            }

            is WsResult.FailureWithResult -> toFailureResult(wsResult)

            is WsResult.Failure -> DataResult.Failure(wsResult.error)
        }

        // Reported through RepositoryLocator like appLaunchV2.
        RepositoryLocator.get().reportResult(analyticsData, result)
        return result
    }

    /**
     * Delete
     */

    suspend fun deletePushInfoV2(
        deviceId: String,
        application: Application,
        pushToken: String,
    ): DataResult<Unit, out DataError<SunError>> {
        // The delete call sends no body. The device id, application id and push token travel as
        // call arguments only.
        val analyticsData = AnalyticsReport(dalreraApplicationSettings.context.getString(R.string.sun_report_delete_push_info_v2))

        // Only application.id is read from the Application. The rest of the object is unused here.
        val wsResult = executeWsCall<Unit, SunError>({
            wsService.deletePushInfoV2(
                token = Credentials.basic(securityToken.clientId, securityToken.clientSecret), deviceId = deviceId,
                appId = application.id,
                pushToken = pushToken
            )
        }, analyticsData)

        // A 2xx response with a null body is reported as "empty_body", the same as for the other
        // Unit endpoints.
        val result: DataResult<Unit, out DataError<SunError>> = when (wsResult) {
            is WsResult.Success -> {
                val body = wsResult.result.body()
                if (body != null) {
                    DataResult.Success(body)
                } else {
                    DataResult.Failure(DataError.WsError(SunError(code = "empty_body")))
                }
            }

            is WsResult.FailureWithResult -> toFailureResult(wsResult)

            is WsResult.Failure -> DataResult.Failure(wsResult.error)
        }

        // Reported through RepositoryLocator, then returned.
        RepositoryLocator.get().reportResult(analyticsData, result)
        return result
    }

    /**
     * Fetch Conf v2
     */

    private fun createFetchConfV2RequestModel(
        device: Device,
        os: Os,
        application: Application,
        network: Network
    ): FetchConfV2RequestWsModel {
        // Carries only application, device, network and OS, with no referrer and no identities. A
        // null device id is passed through as is.
        return FetchConfV2RequestWsModel(
            application = FetchConfV2ApplicationWsModel(
                id = application.id,
                versionCode = application.versionCode,
                versionName = application.versionName
            ),
            device = FetchConfV2DeviceWsModel(
                id = device.id,
                name = device.name,
                manufacturer = device.manufacturer
            ),
            network = NetworkWsModel(
                network
            ),
            os = OsWsModel(
                os
            )
        )
    }

    /**
     * Fetch configuration
     */
    suspend fun fetchConfV2(
        device: Device,
        os: Os,
        application: Application,
        network: Network
    ): DataResult<FetchConfV2WsModel, out DataError<SunError>> {
        // The report is created before the call, so executeWsCall can record against it.
        val analyticsData = AnalyticsReport(dalreraApplicationSettings.context.getString(R.string.sun_report_fetch_conf_v2))
        // Named arguments keep the token, OS name, application id and body in the right slots.
        val wsResult = executeWsCall<FetchConfV2WsModel, SunError>({
            wsService.fetchConfV2(
                token = Credentials.basic(securityToken.clientId, securityToken.clientSecret),
                osName = os.name,
                applicationId = application.id,
                body = createFetchConfV2RequestModel(
                    device = device, os = os, application = application, network = network
                )
            )
        }, analyticsData)

        // Here the body is a FetchConfV2WsModel, so a missing body is a real failure reported as
        // "empty_body".
        val result: DataResult<FetchConfV2WsModel, out DataError<SunError>> = when (wsResult) {
            is WsResult.Success -> {
                val body = wsResult.result.body()
                if (body != null) {
                    DataResult.Success(body)
                } else {
                    DataResult.Failure(DataError.WsError(SunError(code = "empty_body")))
                }
            }

            is WsResult.FailureWithResult -> toFailureResult(wsResult)

            is WsResult.Failure -> DataResult.Failure(wsResult.error)
        }

        // Both successful and failed fetches are reported.
        RepositoryLocator.get().reportResult(analyticsData, result)
        return result
    }

    /**
     * Fetch report usage
     */

    suspend fun reportRTTags(
        deviceId: String?,
        deviceName: String?,
        deviceManufacturer: String?,
        os: Os,
        application: Application,
        rtTagsWsModel: RTTagsWsModel
    ): DataResult<ReportUsageWsModel, DataError<SdkError>> {
        // Runs on dispatcherIO. Device fields are passed individually and may be null, and the
        // tags body is supplied ready-made by the caller.
        return withContext(dispatcherIO) {
            // Read once before the lambda, so the call sees fixed values.
            val osName = os.name
            val applicationId = application.id
            // A null analytics report is passed, so executeWsCall receives nothing to record
            // against and no reportResult call is made. Failures are logged as events below
            // instead.
            val wsResultRT = executeWsCall<ReportUsageWsModel, SdkError>({
                // Takes clientId and clientSecret from the security token callback at call time.
                with(securityToken) {
                    wsService.reportRTTags(
                        Credentials.basic(clientId, clientSecret),
                        osName,
                        applicationId,
                        deviceId,
                        deviceName,
                        deviceManufacturer,
                        rtTagsWsModel
                    )
                }
            }, null)

            // Returns the mapped result directly from withContext. Only the two failure branches
            // have a side effect.
            return@withContext when (wsResultRT) {
                is WsResult.Success -> {
                    val body = wsResultRT.result.body()
                    if (body != null) {
                        DataResult.Success(body)
                    } else {
                        // A 2xx response with no body becomes an SdkError.EmptyError failure, and
                        // no event is recorded for it.
                        DataResult.Failure(DataError.WsError(SdkError.EmptyError("")))
                    }
                }

                is WsResult.FailureWithResult -> {
                    // An HTTP error response records an event keyed for failure-with-result. Its
                    // value is the exception's simple class name, or null when no exception is
                    // attached, and its stack text is cut to at most 300 characters.
                    val eventService = getEventDataService.invoke()
                    eventService.addEvent(
                        Event.newBuilder()
                            .type(dalreraApplicationSettings.context.getString(R.string.sun_event_type_rt_tags))
                            .key(dalreraApplicationSettings.resources.getString(R.string.sun_event_key_rt_tags_failure_with_result))
                            .value(wsResultRT.error.exception?.javaClass?.simpleName)
                            .setTriggerRealtimeTagsUpload(false)
                            .addVerboseToKvStore(
                                "stack",
                                Event.Builder.formatExceptionForInfoStat(wsResultRT.error.exception)
                                    ?.take(300)
                            )
                            .setExplicitReport(true)
                            .build()
                    )

                    // The original error is returned unchanged after the event is queued.
                    DataResult.Failure(wsResultRT.error)
                }

                is WsResult.Failure -> {
                    // A transport-level failure records the same event shape under a different
                    // key, so the two failure kinds stay distinguishable.
                    val eventService = getEventDataService.invoke()
                    eventService.addEvent(
                        Event.newBuilder()
                            .type(dalreraApplicationSettings.context.getString(R.string.sun_event_type_rt_tags))
                            .key(dalreraApplicationSettings.resources.getString(R.string.sun_event_key_rt_tags_failure))
                            .value(wsResultRT.error.exception?.javaClass?.simpleName)
                            .setTriggerRealtimeTagsUpload(false)
                            .addVerboseToKvStore(
                                "stack",
                                Event.Builder.formatExceptionForInfoStat(wsResultRT.error.exception)
                                    ?.take(300)
                            )
                            .setExplicitReport(true)
                            .build()
                    )
                    // The failure is passed through untouched. The error body is not parsed on
                    // either failure path.
                    DataResult.Failure(wsResultRT.error)
                }
            }
        }
    }
}
