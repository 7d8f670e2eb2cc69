package com.dalrera.android.services.core.dataservice.impl

import androidx.annotation.AnyThread
import androidx.annotation.RestrictTo
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.AppSettings
import app.resources6.ServicesCoreCallback
import app.service.DeviceProvider
import app.service.ServiceListener
import com.dalrera.android.services.common.api.data.CheckTimeData
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Referrer
import com.dalrera.android.services.common.api.repository.IdentityRepository
import com.dalrera.android.services.common.api.repository.TrustedTimeRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.c3_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Dependencies are passed as lambdas, so each one is fetched again every time it is used rather
 * than once at construction.
 */
class SunDataServiceImpl(
    private val resources: AppSettings,
    private val preferences: ServicesCoreCallback,
    private val deviceProvider: () -> DeviceProvider,
    private val configProvider: () -> PushRegistry,
    private val databaseProvider: () -> SunDatabaseProvider,
    private val repositoryProvider: () -> IdentityRepository,
    private val coroutineContext: CoroutineContext
) : ServiceListener, TrustedTimeRepository {

    companion object {
        private const val UNKNOWN_TYPE_INTERNAL = "unknownTypeInternal"
        private const val SUN_CORE_WS_VERSION = "sunCoreWsVersion"

        private const val CHECK_TIME_RANGE_TAG = "checkTimeRange"
    }

    private val checkTimeLiveData = MutableLiveData<CheckTimeData>()

    private val mutex = Mutex()

    @AnyThread
    override fun publishIdentities() {
        // Each call launches into a fresh scope on the given context, and no Job is returned, so
        // callers cannot wait for or cancel it.
        CoroutineScope(coroutineContext + c3_2.a).launch {
            val theRequestConfiguration = getRequestConfigurationEntity()
            theRequestConfiguration.identitiesChangedTimestamp = System.currentTimeMillis()
            // With no database, the timestamp is lost but the report decision below still runs.
            databaseProvider().getDatabase()?.dao()?.insertRequestConfiguration(theRequestConfiguration)

            val theNeedRealtimeReport = getUpdateAppStatus()
            if (theNeedRealtimeReport) {
                // Stopping before starting restarts reporting so it picks up the new identities.
                stopRealtimeReport()
                startRealtimeReport()
            } else {
                stopRealtimeReportJob()
            }
        }
    }

    @UiThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun getCheckTimeData(): LiveData<CheckTimeData> {
        return checkTimeLiveData
    }

    override suspend fun fetchConf(): DataResult<Long, Unit>? {
        return if (useSunV2()) {
            fetchConfV2()
        } else {
            sendReferrer(Referrer.RefreshReferrer())
        }
    }

    @Deprecated(
        "Renamed to fetchConf(). Will be deleted in 7.0.0.",
        replaceWith = ReplaceWith("fetchConf()")
    )
    @WorkerThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    override suspend fun fetchConfDeprecated(): DataResult<Long, Unit>? {
        return fetchConf()
    }

    /**
     * The Job is returned so the caller can await or cancel the startup work.
     */
    fun onMainActivityStarted(referrer: Referrer?): Job {
        return CoroutineScope(coroutineContext + c3_2.a).launch {
            val theNeedRealtimeReport = getUpdateAppStatus()
            // Without realtime reporting, only the referrer is sent. It may be null.
            if (!theNeedRealtimeReport) {
                sendReferrer(referrer)
                return@launch
            }

            // Order: post the referrer, then request the result, then restart reporting.
            postReferrerFor(referrer = referrer)
            requestLongResult()
            stopRealtimeReport()
            startRealtimeReport()
        }
    }

    override fun clearTrustedTime() {
        // Both refreshes run in the background; this returns without waiting.
        refreshCustomerInfoV2IfNeededAsync()
        refreshPushInfoV2IfNeededAsync()
    }

    override fun publishPush() {
        CoroutineScope(coroutineContext + c3_2.a).launch {
            val theRequestConfiguration = getRequestConfigurationEntity()
            theRequestConfiguration.pushConfigurationChangedTimestamp = System.currentTimeMillis()
            databaseProvider().getDatabase()?.dao()?.insertRequestConfiguration(theRequestConfiguration)

            val theNeedRealtimeReport = getUpdateAppStatus()
            if (theNeedRealtimeReport) {
                startRealtimeReport()
            } else {
                stopRealtimeReportJob()
            }
        }
    }

    override suspend fun consentUpdated(immediateServerRefresh: Boolean) {
        // Nothing is recorded when the debug flag is set and the V2 configuration is not used
        if (preferences.isDebugMode() && !useSunV2()) return

        // The timestamp is saved even without V2; only the server refresh below needs V2.
        databaseProvider().getDatabase()?.dao()?.apply {
            val requestConfiguration = loadRequestConfiguration()
            requestConfiguration.consentsChangedTimestamp = System.currentTimeMillis()

            insertRequestConfiguration(requestConfiguration)
        }

        if (!useSunV2()) return

        if (!immediateServerRefresh) {
            refreshCustomerInfoV2IfNeededAsync()
            refreshPushInfoV2IfNeededAsync()
        } else {
            // Suspends until the customer refresh and then the push refresh finish, in that order.
            refreshCustomerInfoV2IfNeeded()
            refreshPushInfoV2IfNeeded()
        }
    }

    @AnyThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun clearCheckTimeData() {
        // postValue works from any thread but lands later on the main thread, so observers then
        // receive null.
        checkTimeLiveData.postValue(null)
    }
}
