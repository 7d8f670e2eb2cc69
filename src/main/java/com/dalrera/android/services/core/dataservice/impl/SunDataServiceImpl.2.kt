package com.dalrera.android.services.core.dataservice.impl

import androidx.annotation.RestrictTo
import androidx.annotation.WorkerThread
import androidx.room.withTransaction
import app.common.AppSettings
import core.CorePreferences
import core.R
import app.database.entity.RequestConfigurationEntity
import app.database.entity.RequestType
import app.database.entity.WsResultEntity
import app.service.ApplicationProvider
import app.service.DeviceProvider
import app.service.NetworkProvider
import app.service.ServiceListener
import app.service.SystemInfoProvider
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.IdentityRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.api.repository.TrustedTimeRepository
import com.dalrera.android.services.core.database.dao.WsDao
import com.dalrera.android.services.core.internal.data.Device
import com.dalrera.android.services.core.ws.SunWsProvider
import converter2.WsModelConverter
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.CoroutineContext

internal class SunDataServiceImpl(
    private val resources: AppSettings,
    private val preferences: CorePreferences,
    private val osProvider: () -> SystemInfoProvider,
    private val deviceProvider: () -> DeviceProvider,
    private val applicationProvider: () -> ApplicationProvider,
    private val networkProvider: () -> NetworkProvider,
    private val eventRepository: () -> ReportSink,
    private val configProvider: () -> PushDataServiceImpl,
    private val databaseProvider: () -> SunDatabaseProvider,
    private val identity: () -> IdentityRepository,
    private val configRepositoryProvider: () -> ConfigurationCache,
    private val serviceContext: CoroutineContext,
    private val appContextHolder: Lazy<SunWsProvider>,
) : ServiceListener, TrustedTimeRepository
{

    private val mutex = Mutex()
    private val refreshMutex = Mutex()

    private suspend fun customerInfoTransaction(wsDao: WsDao, device: Device, requestTimestamp: Long, actionDelete: Boolean) {
        wsDao.insertWsResult(
            WsResultEntity.Builder(RequestType.CUSTOMER_INFO, success = true)
                .build()
        )

        // With no stored configuration, a fresh entity is filled in and inserted.
        val appConfig = wsDao.getRequestConfiguration() ?: RequestConfigurationEntity()

        appConfig.customerInfoTimestamp = requestTimestamp
        // A null device id is stored as an empty string.
        appConfig.deviceIdSendByCustomerInfo = device.id ?: ""
        // Stored as 1 for a delete action, 0 otherwise.
        appConfig.customerInfoAction = if (actionDelete) 1 else 0
        clearTimestampsAndLabel(appConfig)

        wsDao.insertRequestConfiguration(appConfig)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @WorkerThread
    private suspend fun fetchConfV2(): DataResult<Long, Unit> {

        // Read once so that the device and the network are both loaded under the same consent
        // value.
        val hasConsentToSendFullData = preferences.hasConsentToSendFullData()
        val device = deviceProvider().loadDevice(hasConsentToSendFullData)
        val application = applicationProvider().application
        val wsProvider = getWsClient()
        val os = osProvider().os
        val network = networkProvider().loadNetwork(hasConsentToSendFullData)
        val wsResult = wsProvider.fetchConfV2(
            device,
            os,
            application,
            network
        )

        if (wsResult is DataResult.Success) {
            val fetchConfV2WsModel = wsResult.result
            try {
                val db = databaseProvider().getDatabase()
                if (db != null) {
                    // Timestamps, group items and the fetch result are written in one transaction,
                    // so either all of them are stored or none is.
                    db.withTransaction {
                        val configurationDao = db.appConfigDao()
                        val wsDao = db.wsDao()

                        val pollTimestamps = WsModelConverter.getInitTimestampPolls(fetchConfV2WsModel.polls, fetchConfV2WsModel.timestamp)
                        val status = WsModelConverter.getComStatus(fetchConfV2WsModel.action)
                        val fetchedConfigurations = fetchConfV2WsModel.configurations
                        val items = WsModelConverter.buildGroupItems(fetchedConfigurations, device, application, resources.context.resources, eventRepository()).toTypedArray()
                        val wsResultEntity = WsModelConverter.toFetchConfRequest(fetchConfV2WsModel)

                        applyFetchConf(configurationDao, wsDao, pollTimestamps, status, items, wsResultEntity)
                    }
                    // Runs only after the transaction has committed, so the cache is filled from
                    // committed configuration names.
                    configRepositoryProvider().storeConfigurations(
                        db.appConfigDao().getConfigurationNames().map { it.toConfiguration() }
                    )
                }

                // Reached even when no database is available, but skipped if an exception was
                // thrown above.
                updateCheckTimeData()
            } catch (e: Exception) {
                eventRepository().addEvent(
                    Event.newBuilder().type(resources.resources.getString(R.string.error))
                        .key(resources.resources.getString(R.string.error_fetching_conf))
                        .valueError(3, resources.resources.getString(R.string.response_fetching_conf_malformed))
                        .build()
                )
            }
        } else {
            // Record the failed configuration fetch
            databaseProvider().getDatabase()?.wsDao()?.insertWsResult(
                WsResultEntity.Builder(RequestType.FETCH_CONF, success = false)
                    .build()
            )
        }

        // The result comes from the latest stored FETCH_CONF record rather than from wsResult, so
        // it reflects whatever that record says; with no database it is always Failure.
        val result = databaseProvider().getDatabase()?.wsDao()?.getLatestWsResult(RequestType.FETCH_CONF)
        return if (result?.isSuccess == true) {
            DataResult.Success(result.localTimestamp)
        } else {
            DataResult.Failure(Unit)
        }
    }

    private fun getWsClient(): SunWsProvider {
        // The client is created on first use and reused after that.
        return appContextHolder.value
    }

    companion object {
        private const val REALTIME_THROTTLE_KEY = "enableRealtimeReportThrottleInSeconds"
        private const val SCHEMA_VERSION = 1
        private const val MAX_BATCH_SIZE = 100
        private const val DEFAULT_TIMEOUT_MS = 2000
    }

}
