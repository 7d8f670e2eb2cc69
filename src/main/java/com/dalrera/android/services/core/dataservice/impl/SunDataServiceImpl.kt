/*
 * Sends the SDK's device, application and network data to the SUN web service and stores what
 * comes back. The "sunCoreWsVersion" configuration value picks the flow: with "2" the app launch,
 * V2 configuration fetch, customer info and push info calls are used, and otherwise init app and
 * update app. Each request builds its payload from the injected provider lambdas, sends it through
 * one lazily created SunWsProvider, and records a WsResultEntity per request type. Several public
 * methods return the latest stored result of their type. A single RequestConfigurationEntity row
 * holds "changed" and "uploaded" timestamps; publish and consent methods raise the changed ones,
 * and the refresh methods compare them to decide whether to send again.
 */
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
import androidx.room.withTransaction
import core.R
import app.database.entity.RequestConfigurationEntity
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.core.database.dao.WsDao
import com.dalrera.android.services.core.internal.data.Device
import com.dalrera.android.services.core.ws.SunWsProvider
import converter2.WsModelConverter
import app.database.entity.InitAppResponse
import app.database.entity.InitAppStatusEntity
import app.database.entity.ConfigurationEntry
import com.dalrera.android.services.core.database.dao.AppConfigDao
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import androidx.core.app.NotificationManagerCompat
import com.dalrera.android.services.common.security.Device2
import kotlinx.coroutines.withContext
import com.dalrera.android.services.core.internal.data.Application
import com.dalrera.android.services.core.internal.data.Network
import com.dalrera.android.services.core.internal.data.Os
import com.dalrera.android.services.core.util.DateFormatter
import com.dalrera.android.services.core.ws.model.NetworkWsModel
import com.dalrera.android.services.core.ws.model.RTTagWsModel
import app.database.entity.RealtimeTagSchema
import app.compat.removeDiacritics
import com.dalrera.android.services.core.database.dao.IdentityDao
import com.dalrera.android.services.core.ws.model.UpdateAppWsModel
import com.dalrera.android.services.core.ws.model.RTTagsWsModel
import com.dalrera.android.services.common.api.data.Identity
import kotlinx.coroutines.c3_2
import kotlin.math.abs
import androidx.annotation.AnyThread
import androidx.annotation.UiThread
import androidx.lifecycle.LiveData
import kotlinx.coroutines.Job
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Every dependency except the settings, callbacks and dispatcher arrives as a lambda. The class
 * keeps the lambda and calls it on each use, so every request works with whatever provider the
 * lambda returns at that moment. The class implements ServiceListener and TrustedTimeRepository,
 * and those interface methods start the refresh flows.
 */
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

        /**
         * Configuration key read by updateCheckTimeData. That method falls back to "1800" when the
         * key has no value.
         */
        private const val CHECK_TIME_RANGE_TAG = "checkTimeRange"
        private const val REALTIME_REPORT_THROTTLE_KEY = "enableRealtimeReportThrottleInSeconds"
        private const val UNKNOWN_TYPE_INTERNAL = "unknownTypeInternal"

        private const val SUN_CORE_WS_VERSION = "sunCoreWsVersion"
        private const val SCHEMA_VERSION = 1

        private const val REALTIME_THROTTLE_KEY = "enableRealtimeReportThrottleInSeconds"
        private const val ENABLE_REALTIME_REPORT_THROTTLE_IN_SECONDS = "enableRealtimeReportThrottleInSeconds"

        private const val DEFAULT_TIMEOUT_MS = 2000

        private const val DEFAULT_THROTTLE_SECONDS = 30 * 60
        private const val PROCESSING_TIMEOUT_MS = 5000L

        private val LOG: Logger = LoggerFactory.getLogger(SunDataServiceImpl::class.java)

        /**
         * Formats epoch milliseconds as day-month-year and 24-hour time. It uses the device's
         * default time zone and locale, because Calendar.getInstance and SimpleDateFormat are
         * created without an explicit zone. A fresh SimpleDateFormat is built on each call, so no
         * formatter instance is shared between threads.
         */
        private fun formatTimestamp(timestamp: Long): String {
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(timestamp)

            return SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(calendar.getTime())
        }

        /**
         * Drops the query of this url, keeping only its sun_source parameter.
         */
        fun String?.appendSunSource(): String? = this?.takeIf { it.isNotEmpty() }?.toHttpUrlOrNull()?.run {
            // Null, empty or unparseable input returns null before the builder is reached.
            // Otherwise the path and fragment are kept and the whole query is cleared. For
            // example, a URL whose query is a=1&sun_source=mail comes back with the query
            // sun_source=mail. A URL without sun_source comes back with no query at all.
            newBuilder().run {
                query(null)

                // HttpUrl.Builder has no getter named queryParameter, so this call resolves to the
                // outer HttpUrl. The value is therefore read from the original URL even though the
                // builder's query was just cleared. Only the first sun_source value is kept when
                // the parameter repeats.
                queryParameter("sun_source")?.run {
                    addQueryParameter("sun_source", this)
                }

                build()

            }
        }?.toString()
    }

    /**
     * Source of the Android context and resources used for string lookups, notification settings
     * and Device2.
     */
    private val resources = dalreraApplicationSettings
    /**
     * Source of every flag this class checks: isOptedOut, isOptedIn, isConsentGiven, isDebugMode,
     * isRestricted, isConnected and isAuthenticated. It also supplies the install referrer. Each
     * flag is treated as false unless it returns exactly true.
     */
    private val preferences = dalreraServicesCoreCallback
    /**
     * Only handed to the SunWsProvider constructor.
     */
    private val connectivity = securityToken

    /**
     * Serializes refreshCustomerInfoV2IfNeeded. Push info uses the separate mutex below, so a
     * customer info refresh and a push info refresh can run at the same time. Two customer info
     * refreshes cannot overlap.
     */
    private val refreshMutex = Mutex()

    private val osProvider = getOsDataService
    private val deviceProvider = getDeviceDataService
    private val applicationProvider = getApplicationDataService
    private val networkProvider = getNetworkDataService
    private val eventRepository = getEventDataService

    /**
     * The push data service. Its setPushToken is called after a successful init app.
     */
    private val configProvider = getPushDataService

    private val databaseProvider = getSunDatabaseDataServiceImpl

    private val repositoryProvider = getIdentityDataService

    /**
     * Configuration repository. It is read for the version, throttle, check-time range and report
     * flags.
     */
    private val configProvider2 = getConfigurationDataService

    /**
     * Remote config service. Its cache is refreshed from the stored configuration names after each
     * successful configuration fetch.
     */
    private val configRepositoryProvider = getRemoteConfigDataServiceImpl

    /**
     * Base context for every scope and withContext in this class. Each launch creates a brand-new
     * CoroutineScope from it, with no parent job. Work started that way is not cancelled with the
     * caller.
     */
    private val coroutineContext: CoroutineContext = dispatcherIO

    /**
     * Holds the latest clock data. updateCheckTimeData posts to it, clearCheckTimeData posts null,
     * and getCheckTimeData exposes it as read-only LiveData.
     */
    @Suppress("UNUSED")
    @get:RestrictTo(RestrictTo.Scope.LIBRARY)
    val checkTimeLiveData = MutableLiveData<CheckTimeData?>()

    /**
     * Kotlin's default lazy is synchronized, so the first getWsClient call builds one
     * SunWsProvider and every later call reuses it, whatever the thread.
     */
    private val appContextHolder = lazy {
        SunWsProvider(resources, preferences, connectivity, eventRepository)
    }

    /**
     * Serializes refreshPushInfoV2IfNeeded only.
     */
    private val mutex = Mutex()

    /**
     * Posts the app launch with the given referrer, without personal data when there is no consent,
     * and returns the local timestamp of the latest app launch result if it succeeded.
     */
    @WorkerThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private suspend fun appLaunchV2(referrer: Referrer?): DataResult<Long, Unit> {
        // This flag is true only when isOptedOut returns true. When it is true, full device and
        // network data, the unchanged referrer and the install referrer are sent. When it is
        // false, each of these is reduced.
        val hasConsentToSendFullData = this@SunDataServiceImpl.preferences.isOptedOut() == true

        val device = deviceProvider().loadBasicDevice(hasConsentToSendFullData)

        val application = applicationProvider().getApplication()

        // Only the push, cross-app and universal-link referrers carry fields that are stripped
        // when the flag is false. The push referrer loses its third argument and the cross-app
        // referrer its second. The link keeps only its sun_source query parameter, through
        // appendSunSource. The other referrer kinds and null are passed on as they are.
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

        val result = getWsClient().appLaunchV2(
            device = device,
            os = osProvider().getOs(),
            application = application,
            network = networkProvider().loadNetwork(hasConsentToSendFullData),
            referrer = referrerToSend,
            installReferrer = if (hasConsentToSendFullData) preferences.getInstallReferrer() else null
        )

        val requestType = RequestType.APP_LAUNCH
        // A result row is stored either way; the two branches differ only in the success flag. The
        // failure row is also what makes the lookup below return Failure.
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

        // The return value comes from the database, not from the web service result. With no
        // database, the method returns Failure even when the request succeeded. After a success,
        // the new row is expected to be the latest, and its local timestamp is returned.
        val wsResult =
            databaseProvider().getDatabase()?.wsDao()?.getLatestWsResult(requestType)

        return if (wsResult != null && wsResult.success) {
            DataResult.Success(wsResult.localTimestamp)
        } else {
            DataResult.Failure(Unit)
        }
    }

    // region Check max Realtime reports exceeded
    private suspend fun checkRealtimeReportBurst(wsResultId: RequestType): DataError<SdkError>? {
        // Returns BurstError when the latest stored result of this type is no older than the
        // throttle interval. Success and failure rows both count, because both report methods
        // store one for every send. The method returns null when there is no database or no
        // earlier result.
        val throttle = getRtThrottleIntervalMs()
        val lastWsResult = databaseProvider().getDatabase()?.wsDao()?.getLatestWsResult(wsResultId)
        if (lastWsResult != null) {
            val lastValidRequestTime = System.currentTimeMillis() - lastWsResult.localTimestamp
            // The range starts at 0, so a stored timestamp later than the current clock, which
            // gives a negative elapsed time, never blocks. For example, with a 5,000 ms throttle,
            // a result 3,000 ms old gives BurstError and one 6,000 ms old lets the send go ahead.
            if (lastValidRequestTime in 0..throttle) {
                return DataError.AppError(SdkError.BurstError)
            }
        }
        return null
    }
    // endregion

    private suspend fun customerInfoTransaction(wsDao: WsDao, device: Device, requestTimestamp: Long, actionDelete: Boolean) {
        // Callers run this inside database.withTransaction, so the success row and the
        // configuration update commit together. If any step fails, both are rolled back.
        wsDao.insertWsResult(
            WsResultEntity.Builder(RequestType.CUSTOMER_INFO, true)
                .build()
        )

        // With no stored row, a fresh entity with default values is filled in and inserted.
        val appConfig = wsDao.getRequestConfiguration() ?: RequestConfigurationEntity()

        appConfig.setLastCustomerInfoTimestamp(requestTimestamp)
        appConfig.setLastDeviceIdSendByCustomerInfo(device.id ?: "")
        // 1 marks a delete and 0 a send. refreshCustomerInfoV2IfNeeded reads this value back to
        // avoid sending a second delete.
        appConfig.setLastCustomerInfoAction(if (actionDelete) 1 else 0)
        // Zeroing the upload timestamps and the last device id makes refreshUpdateAppIfNeeded see
        // every recorded change as not yet uploaded.
        clearTimestampsAndLabel(appConfig)

        wsDao.insertRequestConfiguration(appConfig)
    }

    /**
     * Sends the V2 configuration request. On success it replaces the stored configuration in one
     * transaction, refreshes the remote config cache and the check-time data. It always returns
     * the latest stored FETCH_CONF result rather than the web service outcome.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @WorkerThread
    private suspend fun fetchConfV2(): DataResult<Long, Unit> {

        // The same isOptedOut-based flag as in appLaunchV2. It decides how much device and network
        // detail is loaded.
        val hasConsentToSendFullData = preferences.isOptedOut() == true
        val device = deviceProvider().loadDevice(hasConsentToSendFullData, false, true)
        val application = applicationProvider().getApplication()
        val wsProvider = getWsClient()
        val os = osProvider().getOs()
        val network = networkProvider().loadNetwork(hasConsentToSendFullData)
        val wsResult = wsProvider.fetchConfV2(
            device,
            os,
            application,
            network
        )

        // Only the success path writes the fetched data. A failed request stores just a failure
        // row, in the else branch.
        if (wsResult is DataResult.Success) {
            val fetchConfV2WsModel = wsResult.result
            // Any exception from conversion, the transaction, the cache update or
            // updateCheckTimeData is caught and reported as an error event with code 3. If the
            // transaction itself threw, Room rolls it back, so the final lookup only sees rows
            // stored earlier.
            try {
                val db = databaseProvider().getDatabase()
                if (db != null) {
                    // Deleting the old configuration and inserting the new one happen in a single
                    // transaction. Without it, a failure in the middle could leave the
                    // configuration tables empty.
                    db.withTransaction {
                        val configurationDao = db.appConfigDao()
                        val wsDao = db.wsDao()

                        val pollTimestamps = WsModelConverter.getInitTimestampPolls(fetchConfV2WsModel.polls, fetchConfV2WsModel.timestamp)
                        val status = WsModelConverter.getComStatus(fetchConfV2WsModel.action)
                        val fetchedConfigurations = fetchConfV2WsModel.configurations
                        val items = WsModelConverter.buildGroupItems(fetchedConfigurations, device, application, resources.context.resources, eventRepository()).toTypedArray()
                        val wsResultEntity = WsModelConverter.toFetchConfRequest(fetchConfV2WsModel)

                        initAppTransaction(configurationDao, wsDao, pollTimestamps, status, items, wsResultEntity)
                    }
                    // Runs after the transaction has committed, so the cache is built from the
                    // names just stored.
                    configRepositoryProvider().updateCacheFromWs(
                        db.appConfigDao().getConfigurationNames().map { it.toConfiguration() }
                    )
                }

                // Called even when no database is available. In that case updateCheckTimeData
                // finds no stored times and posts nothing.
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
                WsResultEntity.Builder(RequestType.FETCH_CONF, false)
                    .build()
            )
        }

        // With no database, or when the latest FETCH_CONF row is a failure, the result is Failure.
        // Otherwise the result is Success with that row's local timestamp.
        val result = databaseProvider().getDatabase()?.wsDao()?.getLatestWsResult(RequestType.FETCH_CONF)
        return if (result?.success == true) {
            DataResult.Success(result.localTimestamp)
        } else {
            DataResult.Failure(Unit)
        }
    }

    /**
     * Every web service call in this class goes through this one shared client.
     */
    private fun getWsClient(): SunWsProvider {
        return appContextHolder.value
    }

    /**
     * Check if user has no consent to send the report diag to SUN
     */
    private suspend fun hasNotConsentForSendingReportDiag(): Boolean = configProvider2.invoke()
        .loadConfigurationValue("enableSunDiagReport", null)?.toBooleanStrictOrNull() != true
            ||
            configProvider2.invoke().isActive() != true

    /**
     * Check if user has no consent to send the report usage to SUN
     */
    private suspend fun hasNotConsentForSendingReportUsage(): Boolean = configProvider2.invoke()
        .loadConfigurationValue("enableSunTagReport", null)?.toBooleanStrictOrNull() == false
            ||
            preferences.isConsentGiven() != true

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
        // Callers run this inside withTransaction, so the deletes and the inserts commit together.
        // Only the response and configuration tables are cleared first. A null status writes
        // nothing and leaves any stored status untouched.
        initAppDao.deleteInitAppResponses()
        initAppDao.deleteConfigurations()
        initAppDao.insertInitAppResponse(initAppResponse)
        status?.let {
            initAppDao.insertInitAppStatus(it)
        }

        initAppDao.insertConfigurationEntries(configurationEntryList)

        // Insert ws result
        serviceManagementDao.insertWsResult(wsResultEntity)
    }

    /**
     * Check if event can be retried
     */
    private fun isRetryableException(e: Exception?): Boolean {
        // Retryable here means a failure before the request reached the server. A null exception,
        // and any other exception type, returns false. For the report methods, false means the
        // batch of tags is deleted.
        return when (e) {
            is SocketTimeoutException -> {
                // Only timeouts while connecting are retried
                if (e.message != null && e.message?.contains("failed to connect to") == true) {
                    return true
                }

                if (e.message != null && e.message?.contains("SSL handshake timed out") == true) {
                    return true
                }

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
        // Returns a new entity with default values when there is no database or no stored row. The
        // caller must insert it for any change to be saved.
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
        // Callers wrap this in withTransaction, so the success row and the configuration update
        // commit together.
        wsDao.insertWsResult(wsResult)

        // Update request config with setDeviceIdSendByPushInfo
        val requestConfiguration = wsDao.getRequestConfiguration() ?: RequestConfigurationEntity()
        requestConfiguration.setLastPushInfoTimestamp(requestTimestamp)
        // A delete call passes no device id, so "" is stored. The next push info refresh then sees
        // a device id change whenever the current device id is not empty.
        requestConfiguration.setLastDeviceIdSendByPushInfo(deviceId ?: "")
        requestConfiguration.setLastPushInfoAction(if (actionDelete) 1 else 0)

        clearTimestampsAndLabel(requestConfiguration)

        wsDao.insertRequestConfiguration(requestConfiguration)
    }

    /**
     * Decides whether to send or delete customer info by comparing the current device id, and the
     * identity and consent change times, with what was recorded at the last customer info call.
     * When isOptedOut is true, any of the three changes triggers sendCustomerInfo. Otherwise only
     * a consent change acts: it sends a delete unless the last recorded action was already a
     * delete. For example, if consents changed at 2,000 and the last call was at 1,500 with action
     * 0, a delete is sent and action becomes 1. A later consent change with isOptedOut still false
     * then does nothing.
     */
    private suspend fun refreshCustomerInfoV2IfNeeded() {

        // The read, compare and send sequence runs under the lock, so a second refresh waits and
        // then compares against the timestamps the first one stored.
        refreshMutex.withLock {

            val requestConfiguration = loadRequestConfiguration()

            // Have we spoofed our device id since we last sent our contextual information?
            val deviceIdSpoofed = requestConfiguration.getLastDeviceIdSendByCustomerInfo() != (deviceProvider().getDeviceId(true)
                    ?: "")

            // Has information change to dynamic values of our identities since we last sent
            // our contextual information?
            val identitiesUpdated =
                requestConfiguration.getIdentitiesChangedTimestamp() > requestConfiguration.getLastCustomerInfoTimestamp()

            // Has there be a consents change since we last sent our contextual information
            val consentsUpdated =
                requestConfiguration.getConsentsChangedTimestamp() > requestConfiguration.getLastCustomerInfoTimestamp()

            // Is it time to resend contextual information?
            if (preferences.isOptedOut() == true) {
                if (consentsUpdated || deviceIdSpoofed || identitiesUpdated) {
                    sendCustomerInfo()
                }

            } else {
                if (consentsUpdated) {

                    // was data have been sent to sun ? if not no more thing to do
                    if (requestConfiguration.getLastCustomerInfoAction() == 1) {
                        // Leaves only the lambda, and withLock then releases the lock.
                        return@withLock

                    } else {
                        sendCustomerInfoDelete()
                    }
                }
            }
        }
    }

    /**
     * Fire-and-forget. The Job is discarded, so callers cannot wait for the refresh or cancel it.
     * NonCancellable keeps the refresh from being cancelled once it has started.
     */
    private fun refreshCustomerInfoV2IfNeededAsync() {
        val sunCoroutineScope = CoroutineScope(coroutineContext + NonCancellable)

        sunCoroutineScope.launch {
            refreshCustomerInfoV2IfNeeded()
        }
    }

    //PUSH INFO V2 ---------------------------------------------------------------------------------

    /**
     * Update pushinfo v2 server if needed
     */
    private suspend fun refreshPushInfoV2IfNeeded() {
        // Holding the lock for the whole comparison keeps two push info refreshes from both seeing
        // the same change and sending twice.
        mutex.withLock {

            // Retrieve push info configuration entity
            val requestConfiguration = loadRequestConfiguration()

            // Retrieve the current targeted service data
            val device = deviceProvider().loadBasicDevice(preferences.isOptedOut() == true)
            // A stored "" (left by a delete call or a fresh entity) differs from any non-empty
            // current id, so the device id counts as changed.
            val deviceIdSpoofed =
                requestConfiguration.getLastDeviceIdSendByPushInfo() != device.id.orEmpty()
            val identitiesUpdated =
                requestConfiguration.getIdentitiesChangedTimestamp() > requestConfiguration.getLastPushInfoTimestamp()
            val pushConfigurationUpdated =
                requestConfiguration.getPushConfigurationChangedTimestamp() > requestConfiguration.getLastPushInfoTimestamp()
            val identities = repositoryProvider().loadIdentities()
            val consentsUpdated =
                requestConfiguration.getConsentsChangedTimestamp() > requestConfiguration.getLastPushInfoTimestamp()
            // When isDebugMode is true, this flag decides which branch below is taken. It is also
            // passed to sendPushInfo as its useConsent argument.
            val isConsentExemptedForTargetedPush = preferences.isDebugMode() == true
            // Read from the Android notification settings at the time of each refresh.
            val areNotificationsEnabled =
                NotificationManagerCompat.from(resources.context).areNotificationsEnabled()
            val isRestricted = preferences.isRestricted() == true

            // Without consent, targeted data is sent as soon as one identity is known;
            // otherwise notifications must be enabled and the restriction flag set.
            val updateTargetedPushData = if (isConsentExemptedForTargetedPush) {
                identities.isNotEmpty()
            } else {
                areNotificationsEnabled && isRestricted
            }

            // When this flag is false, a delete is sent unless the last recorded push info action
            // is already 1, which stops repeated deletes. sendPushInfoDelete itself does nothing
            // when there is no push token.
            if (updateTargetedPushData) {

                // Retrieve the push token of the application
                val application = applicationProvider().loadApplicationForPushInfoV2()
                val pushToken = application.pushToken.orEmpty()

                // Preconditions:
                // - push token must be present to send targeted data
                // - we do not want to update the targeted data if nothing new has been observed
                if (pushToken.isEmpty() ||
                    (
                            !identitiesUpdated &&
                                    !deviceIdSpoofed &&
                                    !pushConfigurationUpdated &&
                                    !consentsUpdated
                            )) {
                    // withLock is inline, so this return leaves refreshPushInfoV2IfNeeded itself.
                    // The lock is still released, because withLock unlocks in a finally block.
                    return
                }

                // Send pushinfo v2
                sendPushInfo(isConsentExemptedForTargetedPush)

            } else if (requestConfiguration.getLastPushInfoAction() != 1) {

                // Send a DELETE pushinfo v2 request
                sendPushInfoDelete()
            }
        }
    }

    /**
     * Run push info refresh in a new non-cancellable coroutine
     */
    private fun refreshPushInfoV2IfNeededAsync() {
        // Fire-and-forget, in the same way as refreshCustomerInfoV2IfNeededAsync.
        CoroutineScope(coroutineContext + NonCancellable).launch {
            refreshPushInfoV2IfNeeded()
        }
    }

    /**
     * Refresh application update state
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private fun refreshUpdateAppIfNeeded() {
        // This method is not suspending and launches without NonCancellable. Callers such as
        // fetchInitApp go on without waiting for it. It compares the stored changed timestamps
        // with the uploaded ones that updateTransaction sets, and calls fetchConfV2 when something
        // is pending and the matching flag allows it to be sent. For example, identities changed
        // at 200 and uploaded at 100, with isOptedIn true, triggers the call.
        CoroutineScope(coroutineContext).launch {
            val lastUpdateState = loadRequestConfiguration()

            val deviceIdSpoofed = lastUpdateState.getLastDeviceId() != Device2.getDeviceId(resources.context, resources.resources)
            val identitiesToSend = lastUpdateState.getIdentitiesChangedTimestamp() > lastUpdateState.getIdentitiesUploadedTimestamp()
            val pushConfigurationToSend = lastUpdateState.getPushConfigurationChangedTimestamp() > lastUpdateState.getPushConfigurationUploadedTimestamp()
            // Consent changes are compared against the identities upload time, and this check
            // alone triggers the call regardless of the flags.
            val consentsUpdated = lastUpdateState.getConsentsChangedTimestamp() > lastUpdateState.getIdentitiesUploadedTimestamp()

            // Identities may be sent when a consent is granted or when there is no identity at all
            val hasIdentityConsent = preferences.isOptedIn() == true ||
                    preferences.isConsentGiven() == true ||
                    repositoryProvider().loadIdentities().isEmpty()

            // Device changes may be sent when the consent is granted, or the identity consent with known identities
            val canSendDeviceData = preferences.isConsentGiven() == true ||
                    (preferences.isOptedIn() == true && repositoryProvider().loadIdentities().isNotEmpty())

            // Identity changes need hasIdentityConsent. Device id or push configuration changes
            // need canSendDeviceData. Note that loadIdentities is called separately for each of
            // the two flags.
            if (consentsUpdated ||
                (identitiesToSend && hasIdentityConsent) ||
                ((deviceIdSpoofed || pushConfigurationToSend) && canSendDeviceData)
            ) {
                fetchConfV2()
            }
        }
    }

    /**
     * This method sends the customer info. On success the sending is recorded in a transaction of the SunDatabase,
     * on failure a failed customer info result is stored
     * @return the database on success, Unit on failure, or null when no database is available
     */
    private suspend fun sendCustomerInfo(): Any? {
        // NonCancellable makes the request and its database write finish even if the calling
        // coroutine is cancelled. On success only the request configuration is updated: no
        // CUSTOMER_INFO success row is inserted, and the upload timestamps are left as they are,
        // unlike in customerInfoTransaction. Full device and network data are always loaded here.
        return withContext(coroutineContext + NonCancellable) {
            // Load device information
            val device = deviceProvider().loadBasicDevice(true)

            // Time of request
            val requestTimestamp = System.currentTimeMillis()

            // Send ws to create link
            val result = getWsClient().customerInfoV2(
                device = device,
                os = osProvider().getOs(),
                application = applicationProvider().loadApplicationForCustomerInfoV2(),
                network = networkProvider().loadNetwork(true),
                identities = repositoryProvider().loadIdentities()
            )
            // Storing the device id and the send time is what lets the next refresh see no change
            // until the device id, identities or consents change again.
            if (result is DataResult.Success) {
                databaseProvider().getDatabase()?.also { database ->
                    database.withTransaction {
                        // Load request configuration
                        val requestConfiguration = loadRequestConfiguration()

                        // Remember the device used for this customer info
                        requestConfiguration.setLastDeviceIdSendByCustomerInfo(device.id ?: "")

                        // Set request time
                        requestConfiguration.setLastCustomerInfoTimestamp(requestTimestamp)

                        // Record that customer info was sent, not deleted
                        requestConfiguration.setLastCustomerInfoAction(0)

                        // Update the request configuration
                        database.wsDao().insertRequestConfiguration(requestConfiguration)
                    }
                }
            } else {
                // Request failed, store the failed customer info result
                databaseProvider().getDatabase()?.wsDao()?.insertWsResult(
                    WsResultEntity.Builder(RequestType.CUSTOMER_INFO, false).build()
                )
            }
        }
    }

    /** ---------------------------------------------------------------------------------------------------------------------------------------------
     * This method update request configuration(Clear upload time stamps and device id)
     * ---------------------------------------------------------------------------------------------------------------------------------------------
     * @param requestConfiguration the request configuration to reset request for update application */
    private fun clearTimestampsAndLabel(requestConfiguration: RequestConfigurationEntity) {
        // Zeroes the upload timestamps and empties the last device id. Afterwards
        // refreshUpdateAppIfNeeded sees any change time above 0 as pending. For example,
        // identities changed at 500 compares greater than 0, and any non-empty device id counts as
        // changed.
        requestConfiguration.setIdentitiesUploadedTimestamp(0)
        requestConfiguration.setPushConfigurationUploadedTimestamp(0)
        requestConfiguration.setLastDeviceId("")
    }

    /**
     * This method update request configuration(Clear device fields)
     * @param requestConfiguration the request configuration to reset request for update application
     */
    private fun clearDeviceFields(requestConfiguration: RequestConfigurationEntity) {
        // Resets the customer info and push info tracking to empty and zero. updateTransaction
        // calls this after a V1 update. A later V2 refresh then sees the stored device id "" and
        // every change time above 0 as new, and last action 0 as "not deleted".
        requestConfiguration.setLastDeviceIdSendByCustomerInfo("")
        requestConfiguration.setLastCustomerInfoTimestamp(0)
        requestConfiguration.setLastCustomerInfoAction(0)
        requestConfiguration.setLastDeviceIdSendByPushInfo("")
        requestConfiguration.setLastPushInfoTimestamp(0)
        requestConfiguration.setLastPushInfoAction(0)
    }

    /**
     * Sends a customer info request with only the device id, reduced OS and application data, a
     * default Network and no identities. Unlike sendCustomerInfo, this call is not wrapped in
     * NonCancellable. On success, customerInfoTransaction records action 1, which
     * refreshCustomerInfoV2IfNeeded uses to skip further deletes.
     */
    private suspend fun sendCustomerInfoDelete() {
        // Captured before the request, so the stored time precedes any change recorded while the
        // request is in flight. Such a change therefore still compares as newer.
        val requestTimestamp = System.currentTimeMillis()
        // only the device id is sent, every other device field keeps its default
        val device = Device(deviceProvider.invoke().getDeviceId(true))
        val newOs = osProvider.invoke().getOs()
        val newApp = (applicationProvider.invoke().loadApplicationForCustomerInfoV2())
        val os = Os(newOs.name,
                newOs.versionName,
                newOs.versionCode)
        val application = Application(newApp.id,
                newApp.versionName,
                newApp.versionCode)
        val network = Network()
        val result = getWsClient().customerInfoV2(device, os, application, network, listOf())
        if (result is DataResult.Success) {
            databaseProvider.invoke().getDatabase()?.let { database ->
                database.withTransaction {
                    customerInfoTransaction(database.wsDao(),
                            device,
                            requestTimestamp,
                            true)
                }
            }
        } else {
            databaseProvider.invoke().getDatabase()?.wsDao()?.insertWsResult(WsResultEntity.Builder(RequestType.CUSTOMER_INFO, false).build())
        }
    }

    private suspend fun sendPushInfoDelete() {
        val application = applicationProvider.invoke().loadApplicationForPushInfoV2()
        // With a null or empty push token nothing is sent and no result row is written. The next
        // refresh will therefore try the delete again.
        application.pushToken?.let { token ->
            if (token.length > 0) {
                val requestTimestamp = System.currentTimeMillis()
                // On success, pushInfoTransaction records action 1 and an empty device id. The
                // refresh uses the action to avoid sending the delete twice.
                val result = getWsClient().deletePushInfoV2(osProvider.invoke().getDeviceName(), application, token)
                if (result is DataResult.Success) {
                    databaseProvider.invoke().getDatabase()?.let { db ->
                        db.withTransaction {
                            pushInfoTransaction(db.wsDao(), requestTimestamp, actionDelete = true)
                        }
                    }
                } else {
                    databaseProvider.invoke().getDatabase()?.wsDao()?.insertWsResult(WsResultEntity.Builder(RequestType.PUSH_INFO, false).build())
                }
            }
        }
    }

    /**
     * Maps a stored tag to its web service model. A missing time becomes the current time in ISO
     * format, and a missing session id becomes "". A null or empty type becomes
     * "unknownTypeInternal". Empty identity, line and order become null, and a negative duration
     * becomes null, so -1 is dropped while 0 is kept. Type, key and value pass through
     * removeDiacritics.
     */
    private fun toRtTagWsModel(entity: RealtimeTagSchema): RTTagWsModel {
        return RTTagWsModel(
                ts = entity.getTs()
                ?: DateFormatter.formatIso(System.currentTimeMillis()),
                sessionId = entity.getSessionId()
                ?: "",
                sessionType = entity.getSessionType(),
                type = (entity.getType()?.ifEmpty { null }?.removeDiacritics()
                ?: "unknownTypeInternal"),
                key = entity.getKey()?.removeDiacritics(),
                value = entity.getValue()?.removeDiacritics(),
                identity = entity.getIdentity()?.ifEmpty { null },
                line = entity.getLine()?.ifEmpty { null },
                order = entity.getOrder()?.ifEmpty { null },
                durationInMs = entity.getDurationInMs()?.takeIf { it >= 0 },
                kv = entity.getKvStore(),
                osVersionName = entity.getOsVersionName(),
                appVersionName = entity.getAppVersionName(),
                network = entity.getNetwork()?.let { wifiNetwork -> NetworkWsModel(wifiNetwork) }
        )
    }

    /**
     * Handle Update transaction
     *
     * @param identityDao          identity dao
     * @param serviceManagementDao service management dao
     * @param updateAppWsModel     update app result
     * @param device               current device
     * @param requestTimestamp     request timestamp
     */
    @WorkerThread
    private suspend fun updateTransaction(identityDao: IdentityDao, serviceManagementDao: WsDao, updateAppWsModel: UpdateAppWsModel, device: Device, requestTimestamp: Long) {
        // Runs inside the caller's transaction, so the identity delete, the result row and the
        // configuration update commit together. The identities in category 0 are deleted first.
        identityDao.deleteIdentitiesByCategory(0)
        val wsResult = WsModelConverter.toUpdateAppRequest(updateAppWsModel)
        serviceManagementDao.insertWsResult(wsResult)

        // The upload timestamps are set to the time taken before the request was sent. A change
        // recorded while the request was in flight is later, so it still compares as pending.
        val requestConfiguration = (serviceManagementDao.getRequestConfiguration() ?: RequestConfigurationEntity())
            .also {
                it.setIdentitiesUploadedTimestamp(requestTimestamp)
                it.setPushConfigurationUploadedTimestamp(requestTimestamp)
                it.setLastDeviceId(device.id ?: "")
                // Runs after the upload fields are set and touches only the customer info and push
                // info fields, so those values survive.
                clearDeviceFields(it)
            }
        serviceManagementDao.insertRequestConfiguration(requestConfiguration)
    }

    // True when the configured SUN core web service version is 2
    private suspend fun useSunV2(): Boolean {
        // Only a value that parses exactly to 2 selects V2. The default "1" and non-numeric text
        // such as "2.0" select V1. NonCancellable lets the read finish even if the caller is
        // cancelled.
        return withContext(coroutineContext + NonCancellable) {
            configProvider2().loadConfigurationValue("sunCoreWsVersion", "1")?.toIntOrNull() == 2
        }
    }

    /**
     * The V1 configuration fetch. It sends device, OS, application and network data, replaces the
     * stored configuration on success, and then launches refreshUpdateAppIfNeeded whatever the
     * outcome. The returned value is read back from the latest stored INIT_APP result.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @WorkerThread
    suspend fun fetchInitApp(referrer: Referrer?): DataResult<Long, Unit> {

        // Initialize result
        var wsResult: WsResultEntity? = null

        // isConnected decides the detail of the device, application and network data, and whether
        // the referrer is sent at all. The install referrer depends on isAuthenticated alone.
        val hasConsentToInitApp = preferences.isConnected() == true

        // Load device
        val device = deviceProvider().loadDevice(hasConsentToInitApp, false, false)

        // Load application
        val application = applicationProvider().loadApplicationInitAppV1(hasConsentToInitApp)

        // Web service client
        val wsClient = getWsClient()

        // Load operating system
        val os = osProvider().getOs()

        // Load network
        val network = networkProvider().loadNetwork(hasConsentToInitApp)

        val installReferrer =
            if (preferences.isAuthenticated() == true) preferences.getInstallReferrer() else null
        val dataResult = wsClient.fetchInitApp(
            device,
            os,
            application,
            network,
            if (hasConsentToInitApp) referrer else null,
            installReferrer
        )

        when (dataResult) {
            is DataResult.Success -> {

                try {

                    val database = databaseProvider().getDatabase()

                    if (database != null) {
                        // The conversions run inside the transaction, so a converter exception
                        // rolls back the deletes in initAppTransaction as well.
                        database.withTransaction {

                            val configurationDao = database.appConfigDao()

                            val wsResultDao = database.wsDao()

                            val appsApplications = WsModelConverter.getInitTimestampPolls(
                                dataResult.result.polls,
                                dataResult.result.ts
                            )

                            val polls = WsModelConverter.getComStatus(dataResult.result.action)

                            val appSettings = WsModelConverter.buildGroupItems(
                                dataResult.result.configurations,
                                device,
                                application,
                                resources.context.resources,
                                eventRepository()
                            )

                            val transaction = WsModelConverter.toInitAppRequest(dataResult.result)

                            // Arguments are passed in order: the converted polls go in as the
                            // response, the action status goes in as the status, then the
                            // configuration entries and the result row.
                            initAppTransaction(
                                configurationDao,
                                wsResultDao,
                                appsApplications,
                                polls,
                                appSettings.toTypedArray(),
                                transaction
                            )
                        }

                        // Publish the stored configurations
                        val configRepository = configRepositoryProvider()
                        val storedConfigurations = database.appConfigDao().getConfigurationNames()
                        // Runs only when a database exists, and after the transaction has
                        // committed.
                        configRepository.updateCacheFromWs(storedConfigurations.map { it.toConfiguration() })
                    }

                    // pushId comes from the application data loaded before the request, not from
                    // the response.
                    val pushId = application.pushId
                    if (pushId != null) {
                        configProvider().setPushToken(pushId)
                    }

                    // Any exception from the storage steps, setPushToken or this call is caught.
                    // It is reported as an event with error code 3, and the method carries on to
                    // the final lookup.
                    updateCheckTimeData()
                } catch (exception: Exception) {
                    // Report that the response could not be handled
                    eventRepository().addEvent(
                        Event.newBuilder()
                            .type(resources.context.getString(R.string.init_app_event_type))
                            .key(resources.context.getString(R.string.init_app_event_key))
                            .valueError(3, resources.context.getString(R.string.init_app_event_error_value))
                            .build()
                    )
                }
            }

            else -> {
                // Store a failed init app result
                databaseProvider().getDatabase()?.wsDao()
                    ?.insertWsResult(WsResultEntity.Builder(RequestType.INIT_APP, false).build())
            }
        }

        // Launched, not awaited, so it may still be running when this method returns.
        refreshUpdateAppIfNeeded()

        val database = databaseProvider().getDatabase()
        // With no database, or when the latest INIT_APP row is a failure, the result is Failure.
        wsResult = database?.wsDao()?.getLatestWsResult(RequestType.INIT_APP)

        return if (wsResult?.success == true) {
            DataResult.Success(wsResult.localTimestamp)
        } else {
            DataResult.Failure(Unit)
        }
    }

    /**
     * Sends one batch of up to 100 diagnostic tags. First it purges tags beyond the 2,000 limit or
     * older than the cut-off, and reports how many were dropped. Missing diag consent keeps the
     * tags and returns Success(false). A burst returns Failure without sending. A successful send
     * deletes the batch. A failed send deletes it only when the error is not retryable, then
     * reports the failure and returns Failure.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @WorkerThread
    internal suspend fun fetchRealtimeReportDiag(): DataResult<Boolean, DataError<SdkError>> {
        // Tags older than 30 days are expired
        val expirationDate = DateFormatter.formatIso(System.currentTimeMillis() - 2592000000L)
        // The cut-off is 2,592,000,000 ms, that is 30 × 24 × 3,600 × 1,000, before now. With no
        // database the method returns Success(false) before any purge.
        val dao = databaseProvider.invoke().getDatabase()?.realtimeDiagDao() ?: return DataResult.Success(false)
        // The count is taken with the same limit and cut-off that the delete below uses. It is
        // reported as "overload" before those tags are removed.
        val tagRemovedByOverloadCount = dao.countTagsBeyondLimit(2000, expirationDate)
        if (tagRemovedByOverloadCount > 0) {
            // overload
            val event = Event.newBuilder()
                .type(resources.resources.getString(R.string.realtime_report_diag_event_type))
                .key(resources.resources.getString(R.string.realtime_report_diag_overload_key))
                .setTriggerRealtimeTagsUpload(false)
                .addToKvStore("overload", tagRemovedByOverloadCount.toString())
                .setExplicitReport(true)
                .build()
            eventRepository.invoke().addEvent(event)
        }
        dao.deleteTagsBeyondLimit(2000, expirationDate)

        // Load a batch of tags
        val tags = dao.getTags(100)
        // The diag consent check that follows returns true unless the "enableSunDiagReport" value
        // is exactly "true", parsed strictly, and isActive is true. So a missing value or "True"
        // stops the send. The batch then stays stored, unlike in the usage report.
        if (tags.isEmpty()) return DataResult.Success(false)

        // Check Consent
        if (hasNotConsentForSendingReportDiag()) return DataResult.Success(false)

        // Check burst
        checkRealtimeReportBurst(RequestType.REALTIME_REPORT_DIAG)?.let { return DataResult.Failure(it) }

        val device = deviceProvider.invoke().loadBasicDevice(true)
        val wsClient = getWsClient()
        val osInfo = osProvider.invoke().getOs()
        val appInfo = applicationProvider.invoke().getApplication()
        // Tags with neither type nor key, and tags whose parsed time is positive and at least 30
        // days old, are left out of the payload. A batch where every tag is left out is still sent
        // as an empty list, and it is still deleted on success.
        val wsModels = tags.mapNotNull {
            if (it.syncState.getType().isNullOrEmpty() && it.syncState.getKey().isNullOrEmpty()) {
                null
            } else {
                // Skip tags older than 30 days
                val timestamp = DateFormatter.parseIso(it.syncState.getTs())
                if (timestamp > 0L && System.currentTimeMillis() - timestamp >= 2592000000L) {
                    null
                } else {
                    toRtTagWsModel(it.syncState)
                }
            }
        }

        val requestType = RequestType.REALTIME_REPORT_DIAG
        val wsResult = wsClient.reportRTTags(device.id, device.name, device.manufacturer, osInfo, appInfo, RTTagsWsModel(wsModels))

        // Every send stores a row for this request type. That row is what checkRealtimeReportBurst
        // reads, so failures also start the throttle.
        databaseProvider.invoke().getDatabase()?.wsDao()?.insertWsResult(WsResultEntity.Builder(requestType, wsResult is DataResult.Success).build())

        when (wsResult) {
            is DataResult.Success -> {
                dao.deleteTags(tags)
                return DataResult.Success(true)
            }
            is DataResult.Failure -> {
                // A retryable error keeps the batch for the next call. Any other error deletes it,
                // so the same tags are not sent again.
                if (!isRetryableException(wsResult.error.exception)) {
                    dao.deleteTags(tags)
                }
                // tags is known to be non-empty here, because an empty batch returned earlier.
                val firstTag = tags.first().syncState
                val firstTag2unique = "${firstTag.getType()} ${firstTag.getKey() ?: ""}"
                val event = Event.newBuilder()
                        .type(resources.resources.getString(R.string.realtime_report_diag_event_type))
                        .key(resources.resources.getString(R.string.realtime_report_diag_upload_failure_key))
                        .setTriggerRealtimeTagsUpload(false)
                        .addToKvStore("count", tags.size.toString())
                        .addToKvStore("first", firstTag2unique)
                        .setExplicitReport(true)
                        .build()
                eventRepository.invoke().addEvent(event)
                return DataResult.Failure(wsResult.error)
            }
        }
    }

    // Reads the stored realtime tags, checks consent and burst limits, sends the tags
    // to the web service and records the outcome.
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @WorkerThread
    internal suspend fun fetchRealtimeReportUsage(): DataResult<Boolean, DataError<SdkError>> {
        // Usage tags follow the same purge, batch, burst and send steps as the diag report, with
        // three differences. The limit applies without an age cut-off. Missing usage consent
        // deletes the batch. A retryable failure returns Failure silently, while any other failure
        // deletes the batch and reports it. Tags with neither type nor key, or at least 30 days
        // old, are left out of the payload.
        val reportUsageDao = databaseProvider.invoke().getDatabase()?.realtimeTagDao()

        // Remove the RT tags over the limit (2000) and report how many were dropped
        reportUsageDao?.apply {
            val countOverLimit =
                countRealtimeTagsOverLimit(2000)
            if (countOverLimit > 0) {
                eventRepository.invoke().addEvent(
                    Event.newBuilder()
                        .type(
                            resources.context.getString(
                                R.string.dalrera_services_core_error_fatal
                            )
                        )
                        .key(
                            resources.context.getString(
                                R.string.dalrera_services_core_error_fatal_realtime_tags_excess_quota_dropped_tags
                            )
                        )
                        .setTriggerRealtimeTagsUpload(false)
                        .addToKvStore("overload", countOverLimit.toString())
                        .setExplicitReport(true)
                        .build()
                )
            }
            // Runs after the count, so the reported number is taken before the excess tags are
            // removed.
            deleteRealtimeTagsOverLimit(2000)
        }

        // Get tags to send to webservices
        val tags = reportUsageDao?.getTags(100)

        // A missing database also lands here, so Success(false) covers both "no database" and
        // "nothing to send".
        if (reportUsageDao == null || tags.isNullOrEmpty()) {
            // nothing to send
            return DataResult.Success(false)
        }

        // Do not send on WS if we have no more consent
        if (hasNotConsentForSendingReportUsage()) {
            // The usage check returns true only when "enableSunTagReport" is exactly "false" or
            // isConsentGiven is not true. A missing value therefore does not block the send. When
            // it returns true, the batch is deleted rather than kept for later.
            reportUsageDao.deleteTags(tags)
            return DataResult.Success(false)
        }

        // Check RT report burst
        val requestType = RequestType.REALTIME_REPORT_USAGE
        // A burst returns before anything is sent, and the batch stays stored for the next call.
        checkRealtimeReportBurst(requestType)?.let { error ->
            return DataResult.Failure(error)
        }

        // holds data to send on WS
        val deviceModel = deviceProvider.invoke().loadBasicDevice(true)

        // Ready to call webservices; tags without type and key, or older than 30 days, are skipped
        val result = getWsClient().reportRTTags(
            deviceModel.id,
            deviceModel.name,
            deviceModel.manufacturer,
            osProvider.invoke().getOs(),
            applicationProvider.invoke().getApplication(),
            RTTagsWsModel(
                tags.mapNotNull { tag ->
                    tag.syncState.takeUnless {
                        (it.getType().isNullOrEmpty() && it.getKey().isNullOrEmpty()) ||
                                ((DateFormatter.parseIso(it.getTs()) > 0L) &&
                                        System.currentTimeMillis() - DateFormatter.parseIso(it.getTs()) >= 30 * 24 * 60 * 60 * 1000L)
                    }?.let { schema -> toRtTagWsModel(schema) }
                }
            )
        )

        // Save WS result
        databaseProvider.invoke().getDatabase()?.wsDao()?.insertWsResult(
            WsResultEntity.Builder(
                requestType, when (result) {
                    is DataResult.Success -> true
                    is DataResult.Failure -> false
                }
            ).build()
        )

        return when (result) {
            is DataResult.Success -> {
                // Tags sent on WS. Delete it.
                reportUsageDao.deleteTags(tags)
                DataResult.Success(true)
            }
            is DataResult.Failure -> {
                // Retryable failures keep the batch and add no event. Only the non-retryable
                // branch below deletes the tags and reports them as dropped.
                if (isRetryableException(result.error.exception)) {
                    DataResult.Failure(result.error)
                } else {
                    // Tags are dropped and their loss is reported
                    reportUsageDao.deleteTags(tags)
                    eventRepository.invoke().addEvent(
                        Event.newBuilder()
                            .type(
                                resources.context.getString(
                                    R.string.dalrera_services_core_error_fatal
                                )
                            )
                            .key(
                                resources.context.getString(
                                    R.string.dalrera_services_core_error_fatal_realtime_dropped_tags
                                )
                            )
                            .setTriggerRealtimeTagsUpload(false)
                            .addToKvStore("count", tags.size.toString())
                            .addToKvStore(
                                "first",
                                tags.firstOrNull()?.syncState?.let {
                                    "${it.getType()} ${it.getKey() ?: ""}"
                                }
                            )
                            .setExplicitReport(true)
                            .build()
                    )
                    DataResult.Failure(result.error)
                }
            }
        }
    }

    /**
     * The V1 update request. On success, updateTransaction stores the response and the upload
     * times. A storage exception is reported with the exception added to the event. A failed
     * request stores an UPDATE_APP failure row. Nothing is returned, so callers cannot tell these
     * outcomes apart.
     */
    suspend fun fetchUpdateApp() {

        withContext(coroutineContext + c3_2.a) {
            // isOptedIn decides the detail of the device, application and network data.
            val hasConsentToUpdateApp = preferences.isOptedIn() == true
            val hasTargetedPush = preferences.isDebugMode() == true

            val device = deviceProvider().loadDevice(hasConsentToUpdateApp, true, false)
            // Taken before sending and later stored as the upload time, so changes recorded during
            // the request stay pending.
            val requestTimestamp = System.currentTimeMillis()
            val dataResult = getWsClient().fetchUpdateApp(
                device,
                osProvider().getOs(),
                applicationProvider().loadApplicationUpdateAppV1(hasConsentToUpdateApp, hasTargetedPush),
                networkProvider().loadNetwork(hasConsentToUpdateApp),
                ArrayList<Identity>().also {
                    // Identities are sent when either flag is true. Otherwise an empty list is
                    // sent.
                    if (hasConsentToUpdateApp || hasTargetedPush) {
                        it.addAll(repositoryProvider().loadIdentities())
                    }
                }
            )

            if (dataResult is DataResult.Success) {
                try {
                    databaseProvider().getDatabase()?.let { db ->
                        db.withTransaction {
                            this@SunDataServiceImpl.updateTransaction(
                                db.identityDao(),
                                db.wsDao(),
                                dataResult.result,
                                device,
                                requestTimestamp
                            )
                        }
                    }
                } catch (t: Exception) {
                    eventRepository().addEvent(
                        Event.newBuilder()
                            .type(resources.resources.getString(R.string.update_app_event_type))
                            .key(resources.resources.getString(R.string.update_app_event_key))
                            .valueError(3, resources.resources.getString(R.string.update_app_event_error))
                            .addToKvStore(t)
                            .build()
                    )
                }
            } else {
                databaseProvider().getDatabase()?.wsDao()?.insertWsResult(
                    WsResultEntity.Builder(RequestType.UPDATE_APP, false).build()
                )
            }
        }
    }

    /**
     * Converts the configured seconds to milliseconds, with a floor of 5,000. For example, "60"
     * gives 60,000, while "3" gives 3,000 and so 5,000, and "-1" gives 5,000 too. A missing value
     * gives 5,000. Non-numeric text makes toLong throw, which is caught and also gives 5,000.
     */
    internal suspend fun getRtThrottleIntervalMs(): Long =
        try {
            (configProvider2().loadConfigurationValue(
                "enableRealtimeReportThrottleInSeconds", null
            )?.toLong()?.let { value ->
                (value * 1_000).coerceAtLeast(5000L)
            } ?: 5000L)
        } catch (e: Exception) {
            5000L
        }

    /**
     * Uses the device and server times stored with the init app response. dif is the device clock
     * minus the server clock. For example, device 10,000 and server 7,000 give dif 3,000: with a
     * tolerance of 1,000 the result is now − 3,000, and with a tolerance of 5,000 it is simply
     * now. With no database or no stored times, the device time is returned.
     */
    override suspend fun getTrustedTime(trustedTimeIgnoredDiff: Long): Long {
        return databaseProvider().getDatabase()?.appConfigDao()?.getInitAppResponseTimes()?.let {
            // Both the device time and the server time are known: their difference is the
            // offset between the device clock and the server clock
            val dif = it.deviceTimestamp - it.serverTimestamp
            // Return the current system time if dif is not greater than the tolerated gap.
            if (abs(dif) <= trustedTimeIgnoredDiff) {
                System.currentTimeMillis()
            } else {
                System.currentTimeMillis() - dif
            }
        } ?: System.currentTimeMillis()
    }

    /**
     * Records the identity change time, then starts the refreshes that compare against it. With
     * V2, both the customer info and push info refreshes are launched; otherwise the update app
     * check runs. The time is written before the refreshes start so they see the change. With no
     * database the write is skipped but the refreshes still run.
     */
    @AnyThread
    override fun publishIdentities() {
        CoroutineScope(coroutineContext + c3_2.a).launch {
            val theRequestConfiguration = loadRequestConfiguration()
            theRequestConfiguration.setIdentitiesChangedTimestamp(System.currentTimeMillis())
            databaseProvider().getDatabase()?.wsDao()?.insertRequestConfiguration(theRequestConfiguration)

            val theNeedRealtimeReport = useSunV2()
            if (theNeedRealtimeReport) {
                refreshCustomerInfoV2IfNeededAsync()
                refreshPushInfoV2IfNeededAsync()
            } else {
                refreshUpdateAppIfNeeded()
            }
        }
    }

    /**
     * Read-only view of checkTimeLiveData.
     */
    @UiThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun getCheckTimeData(): LiveData<CheckTimeData?> {
        return checkTimeLiveData
    }

    /**
     * Picks the configuration request for the active version. V1 uses init app with a refresh
     * referrer.
     */
    override suspend fun fetchConf(): DataResult<Long, Unit>? {
        return if (useSunV2()) {
            fetchConfV2()
        } else {
            fetchInitApp(Referrer.RefreshReferrer())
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
     * Returns the launched Job so the caller can wait for it or cancel it. With V1 only
     * fetchInitApp runs. With V2, appLaunchV2 and then fetchConfV2 run in sequence, and the
     * configuration fetch runs even if the launch call failed. The two refreshes are launched in
     * their own scopes, so they are not part of the returned Job.
     */
    fun onMainActivityStarted(referrer: Referrer?): Job {
        return CoroutineScope(coroutineContext + c3_2.a).launch {
            val theNeedRealtimeReport = useSunV2()
            if (!theNeedRealtimeReport) {
                fetchInitApp(referrer)
                return@launch
            }

            appLaunchV2(referrer = referrer)
            fetchConfV2()
            refreshCustomerInfoV2IfNeededAsync()
            refreshPushInfoV2IfNeededAsync()
        }
    }

    /**
     * Starts both V2 refreshes without checking useSunV2 and without changing any stored
     * timestamp. Each refresh acts only if its own comparisons find something pending.
     */
    override fun clearTrustedTime() {
        refreshCustomerInfoV2IfNeededAsync()
        refreshPushInfoV2IfNeededAsync()
    }

    /**
     * Same pattern as publishIdentities, but only the push configuration change time is raised.
     * With V2 only the push info refresh is launched.
     */
    override fun publishPush() {
        CoroutineScope(coroutineContext + c3_2.a).launch {
            val theRequestConfiguration = loadRequestConfiguration()
            theRequestConfiguration.setPushConfigurationChangedTimestamp(System.currentTimeMillis())
            databaseProvider().getDatabase()?.wsDao()?.insertRequestConfiguration(theRequestConfiguration)

            val theNeedRealtimeReport = useSunV2()
            if (theNeedRealtimeReport) {
                refreshPushInfoV2IfNeededAsync()
            } else {
                refreshUpdateAppIfNeeded()
            }
        }
    }

    /**
     * Records the consent change time and then refreshes customer info and push info. With
     * immediateServerRefresh true they are awaited in order, customer info first, so the caller
     * resumes only when both are finished. Otherwise they are launched and the method returns at
     * once. With V1 the time is still stored, unless isDebugMode is true, but no refresh is
     * started from here.
     */
    override suspend fun consentUpdated(immediateServerRefresh: Boolean) {
        // Nothing is recorded when the debug flag is set and the V2 configuration is not used
        if (preferences.isDebugMode() == true && !useSunV2()) return

        databaseProvider().getDatabase()?.wsDao()?.apply {
            // loadRequestConfiguration reads through the database provider again rather than
            // through this DAO receiver. The insert below then goes through the receiver.
            val requestConfiguration = loadRequestConfiguration()
            requestConfiguration.setConsentsChangedTimestamp(System.currentTimeMillis())

            insertRequestConfiguration(requestConfiguration)
        }

        // useSunV2 is read a second time here. A configuration change between the two reads
        // changes which branch is taken.
        if (!useSunV2()) return

        if (!immediateServerRefresh) {
            refreshCustomerInfoV2IfNeededAsync()
            refreshPushInfoV2IfNeededAsync()
        } else {
            refreshCustomerInfoV2IfNeeded()
            refreshPushInfoV2IfNeeded()
        }
    }

    @AnyThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun clearCheckTimeData() {
        // postValue may be called from any thread; observers receive the null later on the main
        // thread.
        checkTimeLiveData.postValue(null)
    }

    /**
     * implements [SunDataService.sendPushInfo]
     */
    suspend fun sendPushInfo(prompt: Boolean): Any? {
        // NonCancellable lets the request and its result write finish even if the caller is
        // cancelled. The isOptedOut flag decides the device detail, and prompt is passed on as
        // useConsent. On success, pushInfoTransaction stores the device id, the time taken before
        // sending and action 0. On failure, a PUSH_INFO failure row is stored. The return value is
        // whatever the chosen branch yields, and callers in this class ignore it.
        return withContext(coroutineContext + NonCancellable) {
            val optedOut = preferences.isOptedOut() == true
            val basicDevice = deviceProvider.invoke().loadBasicDevice(optedOut)
            val timeNow = System.currentTimeMillis()

            val wsResult = getWsClient().pushInfoV2(
                device = basicDevice,
                os = osProvider.invoke().getOs(),
                application = applicationProvider.invoke().loadApplicationForPushInfoV2(),
                identities = repositoryProvider.invoke().loadIdentities(),
                useConsent = prompt
            )

            when (wsResult) {
                is DataResult.Success -> {

                    databaseProvider.invoke().getDatabase()?.apply {
                        withTransaction {
                            pushInfoTransaction(wsDao(), timeNow, basicDevice.id, false)
                        }
                    }
                }
                else -> {

                    databaseProvider.invoke().getDatabase()?.wsDao()
                        ?.insertWsResult(
                            WsResultEntity.Builder(
                                RequestType.PUSH_INFO,
                                false
                            ).build()
                        )

                }
            }
        }
    }


    /**
     * Publishes the configured check-time range together with the device/server clock offset.
     */
    @WorkerThread
    suspend fun updateCheckTimeData() {
        // Posts nothing unless init app device and server times are stored. With range "1800",
        // device time 10,000 and server time 9,000, it posts CheckTimeData(1800, 1,000). A null
        // range posts a null first value. A non-numeric range makes toLong throw; the exception is
        // swallowed and the previous value stays.
        val checkTimeRange = configProvider2.invoke().loadConfigurationValue(CHECK_TIME_RANGE_TAG, "1800")
        databaseProvider
            .invoke()
            .getDatabase()?.appConfigDao()
            ?.getInitAppResponseTimes()
            ?.let {
                try {
                    val checkTimeS = checkTimeRange?.toLong()
                    val delta = it.deviceTimestamp - it.serverTimestamp

                    checkTimeLiveData.postValue(CheckTimeData(checkTimeS, delta))

                } catch (t: Exception) {
                    // ignore
                }
            }
    }
}
