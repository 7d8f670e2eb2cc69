package com.dalrera.android.services.core.dataservice.impl

import androidx.lifecycle.MutableLiveData
import app.resources6.DalreraServicesCoreCallback
import app.service.DeviceProvider
import app.service.ServiceListener
import app.database.entity.InitAppResponse
import app.database.entity.InitAppStatusEntity
import app.database.entity.RequestConfigurationEntity
import app.database.entity.RequestType
import app.database.entity.ConfigurationEntry
import app.database.entity.WsResultEntity
import com.dalrera.android.services.common.api.data.CheckTimeData
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.IdentityRepository
import com.dalrera.android.services.common.api.repository.TrustedTimeRepository
import com.dalrera.android.services.core.database.dao.AppConfigDao
import com.dalrera.android.services.core.database.dao.WsDao
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

class SunDataServiceImpl(
    private val preferences: DalreraServicesCoreCallback,
    private val configProvider: (() -> PushRegistry),
    private val repositoryProvider:(()->IdentityRepository),
    private val configProvider2:(()->DataRepository),
    private val deviceProvider: (() -> DeviceProvider),
    private val databaseProvider: (() -> SunDatabaseProvider),
    private val coroutineContext: CoroutineContext
) : ServiceListener,
    TrustedTimeRepository {

    companion object {

        private const val ENABLE_REALTIME_REPORT_THROTTLE_IN_SECONDS = "enableRealtimeReportThrottleInSeconds"
        private const val UNKNOWN_TYPE_INTERNAL = "unknownTypeInternal"
        private const val SUN_CORE_WS_VERSION = "sunCoreWsVersion"
        private const val MAX_BATCH_SIZE = 100

        /**
         * Given in milliseconds as an Int, so 2000 is two seconds.
         */
        private const val DEFAULT_TIMEOUT_MS = 2000
        /**
         * Given in milliseconds as a Long, so 5000L is five seconds.
         */
        private const val TIMEOUT_MS = 5000L

    }

    private val checkTimeLiveData = MutableLiveData<CheckTimeData?>()

    private val mutex = Mutex()

    /**
     * Check if user has no consent to send the report diag to SUN
     */
    private suspend fun hasNotConsentForSendingReportDiag(): Boolean = configProvider2.invoke()
        .readString("enableSunDiagReport")?.toBooleanStrictOrNull() != true
            ||
            configProvider2.invoke().isActive() != true

    /**
     * Check if user has no consent to send the report usage to SUN
     */
    private suspend fun hasNotConsentForSendingReportUsage(): Boolean = configProvider2.invoke()
        .readString("enableSunTagReport")?.toBooleanStrictOrNull() == false
            ||
            !preferences.isConsentGiven()

    /**
     * Replace the init app response and configuration, then insert the ws result
     */
    private suspend fun initAppTransaction(
        initAppDao: AppConfigDao,
        serviceManagementDao: WsDao,
        initAppResponse: InitAppResponse,
        status: InitAppStatusEntity?,
        configurationEntryList: Array<ConfigurationEntry>,
        wsResultEntity: WsResultEntity
    ) {
        // Old responses and configurations are deleted before inserting, so the stored set is
        // replaced rather than merged; reversing the order would delete the new rows.
        initAppDao.deleteInitAppResponses()
        initAppDao.deleteConfigurations()
        initAppDao.insertInitAppResponse(initAppResponse)
        status?.let {
            initAppDao.insertInitAppStatus(it)
        }

        // The spread passes the array as varargs; an empty array clears all configuration entries
        // and inserts none.
        initAppDao.insertConfigurationEntries(*(configurationEntryList))

        // Insert ws result
        serviceManagementDao.insertWsResult(wsResultEntity)
    }

    /**
     * Check if event can be retried
     */
    private fun isRetryableException(e: Exception): Boolean {
        return when (e) {
            is SocketTimeoutException -> {
                // Only timeouts while connecting are retried
                if (e.message != null && e.message?.contains("failed to connect to") == true) {
                    return true
                }

                if (e.message != null && e.message?.contains("SSL handshake timed out") == true) {
                    return true
                }

                // Any other timeout, including one with a null message, is not retried.
                return false
            }

            // Connection failures
            is UnknownHostException -> true
            is ConnectException -> true
            is NoRouteToHostException -> true
            is SSLHandshakeException -> true

            else -> false
        }
    }

    /**
     * Get the request configuration and create it if not found
     */
    private suspend fun loadRequestConfiguration(): RequestConfigurationEntity {
        // A missing database, dao or stored row yields a new default entity, which is not saved
        // here.
        return databaseProvider.invoke().getDatabase()?.wsDao()?.getRequestConfiguration()
            ?: RequestConfigurationEntity()
    }

    /**
     * Record a successful PushInfo and store its properties in the request configuration
     */
    private suspend fun pushInfoTransaction(
        wsDao: WsDao,
        requestTimestamp: Long,
        deviceId: String? = null,
        actionDelete: Boolean
    ) {
        // Insert ws result with success
        val wsResult = WsResultEntity.Builder(RequestType.PUSH_INFO, true).build()
        wsDao.insertWsResult(wsResult)

        // Update request config with setDeviceIdSendByPushInfo
        val requestConfiguration = wsDao.getRequestConfiguration() ?: RequestConfigurationEntity()
        requestConfiguration.pushInfoTimestamp = requestTimestamp
        // A null device id is stored as an empty string, never as null.
        requestConfiguration.setDeviceIdSendByPushInfo(deviceId ?: "")
        // The action is stored as 1 for a delete and 0 for anything else.
        requestConfiguration.pushInfoAction = if (actionDelete) 1 else 0

        updateRequestConfiguration(requestConfiguration)

        // The changed entity is only persisted by this insert.
        wsDao.insertRequestConfiguration(requestConfiguration)
    }

}
