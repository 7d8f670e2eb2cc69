package com.dalrera.android.services.core.dataservice.impl

import androidx.room.withTransaction
import core.R
import core.SunPreferencesPrivate
import app.database.entity.RequestType
import app.database.entity.WsResultEntity
import app.service.ApplicationProvider
import app.service.DeviceProvider
import app.service.NetworkProvider
import provider.SunDataService
import app.service.SystemInfoProvider
import settings.ServicesCoreCallback
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.Identity
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.PushRegistry
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.api.repository.TrustedTimeRepository
import com.dalrera.android.services.core.ws.SunWsProvider
import kotlinx.coroutines.c3_2
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

internal class SunDataServiceImpl(
    private val resources: ServicesCoreCallback,
    private val preferences: SunPreferencesPrivate,
    private val deviceProvider: () -> DeviceProvider,
    private val relatedDataServiceProvider: () -> RelatedDataService,
    private val databaseProvider: () -> SunDatabaseProvider,
    private val repositoryProvider: () -> DataRepository,
    private val configProvider: () -> PushRegistry,
    private val serviceCoroutineContext: CoroutineContext,
    private val wsClient: Lazy<SunWsProvider>,
    private val applicationProvider: () -> ApplicationProvider,
    private val dataRepositoryProvider: () -> ReportSink,
    private val osProvider: () -> SystemInfoProvider,
    private val networkProvider: () -> NetworkProvider
) : SunDataService, TrustedTimeRepository {

    companion object {
        private val LOG = LoggerFactory.getLogger(SunDataServiceImpl::class.java)

        private const val DEFAULT_TIMEOUT_MS: Int = 2000

        private const val CHECK_TIME_RANGE_TAG = "checkTimeRange"

        private const val SCHEMA_VERSION = 1

        private const val UNKNOWN_TYPE_INTERNAL = "unknownTypeInternal"

        private const val MAX_BATCH_SIZE = 100
    }

    private val refreshMutex = Mutex()
    private val mutex = Mutex()

    suspend fun fetchUpdateApp() {

        withContext(serviceCoroutineContext + c3_2.a) {
            val hasConsentToUpdateApp = preferences.isOptedIn()
            val hasTargetedPush = preferences.isDebugMode()

            val device = deviceProvider().loadDevice(hasConsentToUpdateApp, true)
            // Taken before the request is sent and passed on to the transaction with the result.
            val requestTimestamp = System.currentTimeMillis()
            val dataResult = wsClient.value.updateApp(
                device,
                osProvider().os,
                applicationProvider().refreshApplication(hasConsentToUpdateApp, hasTargetedPush),
                networkProvider().loadNetwork(hasConsentToUpdateApp),
                ArrayList<Identity>().also {
                    // Identities are sent only with opt-in or debug mode. Otherwise the list stays
                    // empty.
                    if (hasConsentToUpdateApp || hasTargetedPush) {
                        it.addAll(repositoryProvider().loadIdentities())
                    }
                }
            )

            if (dataResult is DataResult.Success) {
                try {
                    // All writes of updateAppTransaction run in one transaction. If there is no
                    // database, nothing is stored.
                    databaseProvider().database()?.let { db ->
                        db.withTransaction {
                            this@SunDataServiceImpl.updateAppTransaction(
                                db,
                                dataResult,
                                device,
                                requestTimestamp
                            )
                        }
                    }
                } catch (t: Exception) {
                    // A failed transaction is not rethrown. It is reported as an event with error
                    // code 3.
                    dataRepositoryProvider().addEvent(
                        Event.newBuilder()
                            .type(resources.resources.getString(R.string.update_app_event_type))
                            .key(resources.resources.getString(R.string.update_app_event_key))
                            .valueError(3, resources.resources.getString(R.string.update_app_event_error))
                            .addToKvStore(t)
                            .build()
                    )
                }
            } else {
                // A failed call is saved as an unsuccessful UPDATE_APP result when a database is
                // available.
                databaseProvider().database()?.wsResultDao()?.insertWsResult(
                    WsResultEntity.Builder(RequestType.UPDATE_APP, false).build()
                )
            }
        }
    }

    /**
     * The setting is in seconds and is returned in milliseconds, never below 5000. "3" gives 5000
     * and "10" gives 10000. A missing or non-numeric value, or one that throws while being read,
     * also gives 5000.
     */
    internal suspend fun getRtThrottleIntervalMs(): Long =
        try {
            (configProvider().readString(
                "enableRealtimeReportThrottleInSeconds"
            )?.toLong()?.let { value ->
                (value * 1_000).coerceAtLeast(5000L)
            } ?: 5000L)
        } catch (e: Exception) {
            5000L
        }

    override suspend fun getTrustedTime(trustedTimeIgnoredDiff: Long): Long {
        // With no database or no stored init times, the device clock is returned as is.
        return databaseProvider().database()?.initAppResponseDao()?.getInitAppResponseTimes()?.let {
            // Both the device time and the server time are known: their difference is the
            // offset between the device clock and the server clock
            val dif = it.deviceTime - it.serverTime
            // Return the current system time if dif is not greater than the tolerated gap.
            if (abs(dif) <= trustedTimeIgnoredDiff) {
                // The gap is small enough that the device clock is used without correction.
                System.currentTimeMillis()
            } else {
                // The stored times differ by more than the tolerance, so the offset is removed.
                // With deviceTime 10000 and serverTime 7000, dif is 3000 and the result is the
                // current time minus 3000.
                System.currentTimeMillis() - dif
            }
        } ?: System.currentTimeMillis()
    }

}
