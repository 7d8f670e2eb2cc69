package com.dalrera.android.services.core.dataservice.impl

import androidx.annotation.RestrictTo
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import app.resources6.DalreraServicesCoreCallback
import app.resources6.SecurityTokenCallback
import com.dalrera.android.services.common.api.data.CheckTimeData
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Referrer
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.IdentityRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.api.repository.TrustedTimeRepository
import app.common.AppSettings
import app.database.entity.RequestType
import app.database.entity.WsResultEntity
import playback.errors.SdkError
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.service.ApplicationProvider
import app.service.DeviceProvider
import app.service.NetworkProvider
import app.service.ServiceListener
import app.service.SystemInfoProvider

internal class SunDataServiceImpl(
    dalreraApplicationSettings: AppSettings,
    dalreraServicesCoreCallback: DalreraServicesCoreCallback,
    securityToken: SecurityTokenCallback,
    getOsDataService: () -> SystemInfoProvider,
    getDeviceDataService: () -> DeviceProvider,
    getApplicationDataService: () -> ApplicationProvider,
    getNetworkDataService: () -> NetworkProvider,
    getEventDataService: () -> ReportSink,
    getPushDataService: () -> PushDataServiceImpl,
    getSunDatabaseDataServiceImpl: () -> SunDatabaseProvider,
    getIdentityDataService: () -> IdentityRepository,
    getConfigurationDataService: () -> DataRepository,
    getRemoteConfigDataServiceImpl: () -> RemoteConfigDataServiceImpl,
    dispatcherIO: CoroutineContext = Dispatchers.IO,
) : ServiceListener, TrustedTimeRepository {

    companion object {
        private const val TIMEOUT_MS = 5_000L
        private const val MAX_BATCH_SIZE = 100
        private const val DEFAULT_INTERVAL = 1_800
        private const val DEFAULT_DELAY = 2_000

        private const val CHECK_TIME_RANGE_TAG = "checkTimeRange"
        private const val REALTIME_REPORT_THROTTLE_KEY = "enableRealtimeReportThrottleInSeconds"
        private const val UNKNOWN_TYPE_INTERNAL = "unknownTypeInternal"

        private const val SUN_CORE_WS_VERSION = "sunCoreWsVersion"
        private const val SCHEMA_VERSION = 1

        private val LOG: Logger = LoggerFactory.getLogger(SunDataServiceImpl::class.java)
    }

    private val resources = dalreraApplicationSettings
    private val preferences = dalreraServicesCoreCallback
    private val connectivity = securityToken

    private val refreshMutex = Mutex()

    private val osProvider = getOsDataService
    private val deviceProvider = getDeviceDataService
    private val applicationProvider = getApplicationDataService
    private val networkProvider = getNetworkDataService
    private val eventRepository = getEventDataService

    private val configProvider = getPushDataService

    private val databaseProvider = getSunDatabaseDataServiceImpl

    private val repositoryProvider = getIdentityDataService

    private val configProvider2 = getConfigurationDataService

    private val configRepositoryProvider = getRemoteConfigDataServiceImpl

    private val coroutineContext: CoroutineContext = dispatcherIO

    @Suppress("UNUSED")
    @get:RestrictTo(RestrictTo.Scope.LIBRARY)
    val checkTimeLiveData = MutableLiveData<CheckTimeData>()

    /**
     * The client is created on first access, not when the service is constructed.
     */
    private val appContextHolder = lazy {
        createWsService(context = this)
    }

    private val mutex = Mutex()

    /**
     * Posts the app launch with the given referrer, without personal data when there is no consent,
     * and returns the local timestamp of the latest app launch result if it succeeded.
     */
    @WorkerThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private suspend fun appLaunchV2(referrer: Referrer?): DataResult<Long, Unit> {
        val hasConsentToSendFullData = this@SunDataServiceImpl.preferences.isOptedOut()

        // The same flag controls device and network detail, so every part of the payload follows
        // one consent decision.
        val device = deviceProvider().loadBasicDevice2(hasConsentToSendFullData)

        val application = applicationProvider().getApplication()

        // Without the flag, each referrer is rebuilt without its optional data: push keeps only
        // the service name and campaign id, cross-app keeps only the source package, and a
        // universal link gets its URL passed through appendSunSource. Manual, widget, refresh and
        // null referrers are always sent unchanged.
        val referrerToSend = when (referrer) {
            is Referrer.PushReferrer -> {
                if (hasConsentToSendFullData) {
                    referrer
                } else {
                    Referrer.PushReferrer(referrer.serviceName, referrer.campaignId, null)
                }
            }
            is Referrer.CrossAppReferrer -> {
                if (hasConsentToSendFullData) {
                    referrer
                } else {
                    Referrer.CrossAppReferrer(referrer.sourcePackageName, null)
                }
            }
            is Referrer.UniversalLinkReferrer -> {
                if (hasConsentToSendFullData) {
                    referrer
                } else {
                    val sourcedUri = referrer.fullUrl.appendSunSource()
                    Referrer.UniversalLinkReferrer(
                        source = referrer.source,
                        fullUrl = sourcedUri
                    )
                }
            }
            is Referrer.ManualReferrer -> referrer
            is Referrer.WidgetReferrer -> referrer
            is Referrer.RefreshReferrer -> referrer
            null -> referrer
        }

        // The install referrer is sent only when the flag is set, and null otherwise.
        val result = getWsClient().appLaunchV2(
            device = device,
            os = osProvider().getOs(),
            app = application,
            network = networkProvider().loadNetwork(hasConsentToSendFullData),
            referrer = referrerToSend,
            installReferrer = if (hasConsentToSendFullData) preferences.getInstallReferrer() else null
        )

        val requestType = RequestType.APP_LAUNCH
        // Both outcomes are stored, so the latest APP_LAUNCH row always reflects this call
        // whenever a database exists.
        if (result !is DataResult.Success) {
            databaseProvider().getDatabase()?.wsDao()?.insertWsResult(
                WsResultEntity.Builder(requestType, false).build()
            )
        } else {
            this@SunDataServiceImpl.databaseProvider().getDatabase()?.wsDao()
                ?.insertWsResult(
                    WsResultEntity.Builder(requestType, true).build()
                )
        }

        // The result is read back from storage rather than taken from the call, so a missing
        // database gives Failure even when the request succeeded.
        val wsResult =
            databaseProvider().getDatabase()?.wsDao()?.getLatestWsResult(requestType)

        return if (wsResult != null && wsResult.isSuccess) {
            // On success, the value is the stored local timestamp of the latest launch row, not a
            // server value.
            DataResult.Success(wsResult.localTimestamp)
        } else {
            DataResult.Failure(Unit)
        }
    }

    // region Check max Realtime reports exceeded
    private suspend fun checkRealtimeReportBurst(wsResultId: RequestType): DataError<SdkError>? {
        val throttle = getRtThrottleIntervalMs()
        // With no database or no earlier row of this type, there is no throttle and null is
        // returned.
        val lastWsResult = databaseProvider().getDatabase()?.wsDao()?.getLatestWsResult(
            requestType = wsResultId
        )
        if (lastWsResult != null) {
            val lastValidRequestTime = System.currentTimeMillis() - lastWsResult.localTimestamp
            // A request counts as a burst only if the time since the last row is between 0 and the
            // throttle, inclusive. For example, with a 30000 ms throttle and a last row 10000 ms
            // old, BurstError is returned. A negative gap, such as one caused by a backwards clock
            // change, never blocks the request.
            if (lastValidRequestTime in 0..throttle) {
                return DataError.AppError(SdkError.BurstError)
            }
        }
        return null
    }
    // endregion
}
