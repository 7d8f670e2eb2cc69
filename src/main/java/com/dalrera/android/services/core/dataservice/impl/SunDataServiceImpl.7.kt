package com.dalrera.android.services.core.dataservice.impl

import androidx.room.withTransaction
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.api.repository.IdentityRepository
import com.dalrera.android.services.common.api.repository.TrustedTimeRepository
import com.dalrera.android.services.core.internal.data.Application
import com.dalrera.android.services.core.internal.data.Device
import com.dalrera.android.services.core.internal.data.Network
import com.dalrera.android.services.core.internal.data.Os
import com.dalrera.android.services.core.util.DateFormatter
import com.dalrera.android.services.core.ws.SunWsProvider
import com.dalrera.android.services.core.ws.model.NetworkWsModel
import com.dalrera.android.services.core.ws.model.RTTagWsModel
import app.common.AppSettings
import config.ServicesCoreCallback
import app.database.entity.RealtimeTagSchema
import app.database.entity.RequestType
import app.database.entity.WsResultEntity
import compat.removeDiacritics
import app.resources6.SecurityTokenCallback
import app.service.ApplicationProvider
import app.service.DeviceProvider
import app.service.NetworkProvider
import service.SunDataService
import app.service.SystemInfoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function0
import org.slf4j.LoggerFactory

internal class SunDataServiceImpl(
        private val connectivity: SecurityTokenCallback,
        private val resources: AppSettings,
        private val preferences: ServicesCoreCallback,
        private val osProvider: Function0<SystemInfoProvider>,
        private val deviceProvider: Function0<DeviceProvider>,
        private val applicationProvider: Function0<ApplicationProvider>,
        private val networkProvider: Function0<NetworkProvider>,
        private val eventRepository: Function0<ReportSink>,
        private val configProvider: Function0<PushRegistry>,
        private val databaseProvider: Function0<SunDatabaseProvider>,
        private val repositoryProvider: Function0<IdentityRepository>
) : SunDataService, TrustedTimeRepository {

    companion object {
        private val LOG = LoggerFactory.getLogger(SunDataServiceImpl::class.java)
        private const val CHECK_TIME_RANGE_TAG = "checkTimeRange"
        private const val DEFAULT_THROTTLE_SECONDS = 30 * 60 // 30mn default
        private const val MAX_BATCH_SIZE = 100
    }

    /**
     * With SupervisorJob, one failing child coroutine does not cancel the others.
     */
    private val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /**
     * The client is built on first use, not when the service is constructed.
     */
    private val wsClient: SunWsProvider by lazy {
        SunWsProvider(connectivity, resources, preferences, eventRepository)
    }

    private val syncMutex = Mutex()

    private val sendMutex = Mutex()

    private suspend fun sendCustomerInfoDelete() {
        // The timestamp is taken before the web call, so the recorded time is when the request
        // started.
        val requestTimestamp = System.currentTimeMillis()
        // only the device id is sent, every other device field keeps its default
        val device = Device(deviceProvider.invoke().getDeviceId2(true))
        val newOs = osProvider.invoke().getOs()
        val newApp = (applicationProvider.invoke().fetchApplication())
        val os = Os(newOs.name,
                newOs.versionName,
                newOs.versionCode)
        val application = Application(newApp.id,
                newApp.versionName,
                newApp.versionCode)
        val network = Network()
        val result = wsClient.deleteCustomerInfo(device, os, application, network, listOf())
        if (result is DataResult.Success) {
            databaseProvider.invoke().getDatabase()?.let { database ->
                database.withTransaction {
                    refreshPushInfoForDevice(database.wsDao(),
                            device,
                            requestTimestamp,
                            true)
                }
            }
        } else {
            // A failed call is stored as an unsuccessful CUSTOMER_INFO result. When no database is
            // available, the failure is not recorded.
            databaseProvider.invoke().getDatabase()?.wsDao()?.insertWsResult(WsResultEntity.Builder(RequestType.CUSTOMER_INFO, false).build())
        }
    }

    /**
     * Does nothing when the stored push token is null or empty.
     */
    private suspend fun sendPushInfoDelete() {
        val application = applicationProvider.invoke().loadApplication()
        application.pushToken?.let { token ->
            if (token.length > 0) {
                // The timestamp is taken before the request, so the recorded time is when the call
                // started, not when it answered.
                val requestTimestamp = System.currentTimeMillis()
                val result = wsClient.deletePushInfo(osProvider.invoke().getDeviceName(), application, token)
                if (result is DataResult.Success) {
                    databaseProvider.invoke().getDatabase()?.let { db ->
                        db.withTransaction {
                            // The database update runs inside a transaction only after a
                            // successful call. When no database is available, nothing is recorded.
                            syncPushDelete(db.wsDao(), requestTimestamp, validate = true)
                        }
                    }
                } else {
                    // A failed call is stored as an unsuccessful PUSH_INFO result.
                    databaseProvider.invoke().getDatabase()?.wsDao()?.insertWsResult(WsResultEntity.Builder(RequestType.PUSH_INFO, false).build())
                }
            }
        }
    }

    /**
     * Normalises a stored tag before it is sent. A missing timestamp becomes the time of
     * conversion, not the time of the event. An empty or missing type becomes
     * "unknownTypeInternal", and empty identity, line or order become null. A negative duration is
     * dropped.
     */
    private fun toRtTagWsModel(entity: RealtimeTagSchema): RTTagWsModel {
        return RTTagWsModel(
                ts = entity.tsRaw
                ?: DateFormatter.formatIso(System.currentTimeMillis()),
                sessionId = entity.sessionIdRaw
                ?: "",
                sessionType = entity.sessionTypeRaw,
                type = (entity.typeRaw?.ifEmpty { null }?.removeDiacritics()
                ?: "unknownTypeInternal"),
                key = entity.keyRaw?.removeDiacritics(),
                value = entity.valueRaw?.removeDiacritics(),
                identity = entity.identityRaw?.ifEmpty { null },
                line = entity.lineRaw?.ifEmpty { null },
                order = entity.orderRaw?.ifEmpty { null },
                durationInMs = entity.durationInMsRaw?.takeIf { it >= 0 },
                kvStore = entity.kvStoreRaw,
                osVersionName = entity.osVersionNameRaw,
                appVersionName = entity.appVersionNameRaw,
                network = entity.networkRaw?.let { wifiNetwork -> NetworkWsModel(wifiNetwork) }
        )
    }
}
