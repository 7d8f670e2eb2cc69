package com.dalrera.android.services.core.dataservice.impl

import androidx.annotation.RestrictTo
import androidx.annotation.WorkerThread
import androidx.room.withTransaction
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.Referrer
import com.dalrera.android.services.common.api.repository.IdentityRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.api.repository.TrustedTimeRepository
import app.resources6.DalreraServicesCoreCallback
import core.R
import app.service.ApplicationProvider
import app.service.DeviceProvider
import app.service.NetworkProvider
import app.service.ServiceListener
import app.service.SystemInfoProvider
import app.database.entity.WsResultEntity
import entity.WsType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex
import mapper.InitAppMapper
import app.common.AppSettings

class SunDataServiceImpl(
    private val resources: AppSettings,
    private val preferences: DalreraServicesCoreCallback,
    private val osProvider: () -> SystemInfoProvider,
    private val deviceProvider: () -> DeviceProvider,
    private val applicationProvider: () -> ApplicationProvider,
    private val networkProvider: () -> NetworkProvider,
    private val eventRepository: () -> ReportSink,
    private val configProvider: () -> PushRegistry,
    private val databaseProvider: () -> SunDatabaseProvider,
    private val repositoryProvider: () -> IdentityRepository,
    private val configRepositoryProvider: () -> OtpViewModel,

    private val coroutineContext: CoroutineContext,
    private val refreshMutex: Mutex = Mutex(),
    private val mutex: Mutex = Mutex()
) : ServiceListener, TrustedTimeRepository {

    companion object {
        private val SCHEMA_VERSION = 1
        private val MAX_BATCH_SIZE = 100
        private val TIMEOUT_MS = 5000L
        private val DEFAULT_TIMEOUT_MS = 2000
        private val REALTIME_THROTTLE_KEY = "enableRealtimeReportThrottleInSeconds"
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @WorkerThread
    suspend fun fetchInitApp(referrer: Referrer?): DataResult<Long, Unit> {

        // Initialize result
        var wsResult: WsResultEntity? = null

        // Without consent, no push data, no referrer and reduced network and application data are
        // sent.
        val hasConsentToInitApp = preferences.isConnected()

        // Load device
        val device = deviceProvider().loadDevice(loadPushData = hasConsentToInitApp, loadCarrier = false)

        // Load application
        val application = applicationProvider().fetchApplicationWithFlag(hasConsentToInitApp)

        // Web service client
        val wsClient = wsClient

        // Load operating system
        val os = osProvider().getOs()

        // Load network
        val network = networkProvider().loadNetwork(hasConsentToInitApp)

        // The install referrer is only sent for an authenticated user.
        val installReferrer =
            if (preferences.isAuthenticated()) preferences.getInstallReferrer() else null
        val dataResult = wsClient.initApp(
            device,
            os,
            application,
            network,
            if (hasConsentToInitApp) referrer else null,
            installReferrer
        )

        // Any non-Success result stores an unsuccessful INIT_APP row, so the read below reports
        // Failure.
        when (dataResult) {
            is DataResult.Success -> {

                // Any exception while storing or publishing is logged as an event and skips
                // onInitAppSucceeded. The method still continues to onInitAppFinished.
                try {

                    val database = databaseProvider().getDatabase()

                    // With no database, nothing is stored or published, but the push id is still
                    // set and success is still signalled.
                    if (database != null) {
                        // All mapped rows are written in one transaction, so a mapping or insert
                        // error leaves none of this response stored.
                        database.withTransaction {

                            val configurationDao = database.configurationDao()

                            val wsResultDao = database.wsResultDao()

                            val appsApplications = InitAppMapper.toPolls(
                                dataResult.result.polls,
                                dataResult.result.ts
                            )

                            val polls = InitAppMapper.toAppStatus(dataResult.result.action)

                            val appSettings = InitAppMapper.toConfigurationEntities(
                                dataResult.result.configurations,
                                device,
                                application,
                                resources.getContext().resources,
                                eventRepository()
                            )

                            // This row is inserted with the other data, so its success flag and
                            // timestamp become visible only when the whole transaction commits.
                            val transaction = InitAppMapper.toWsResult(dataResult.result)

                            insertInitAppResponse(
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
                        // Configurations are re-read after the transaction commits, so listeners
                        // get what was stored, not the raw response entries.
                        val storedConfigurations = database.configurationDao().getAll()
                        configRepository.updateConfigurations(storedConfigurations.map { it.toConfiguration() })
                    }

                    val pushId = application.pushId
                    if (pushId != null) {
                        configProvider().setPushId(pushId)
                    }

                    onInitAppSucceeded()
                } catch (exception: Exception) {
                    // Report that the response could not be handled
                    eventRepository().logEvent(
                        Event.newBuilder()
                            .type(resources.getLocalizedContext().getString(R.string.init_app_event_type))
                            .key(resources.getLocalizedContext().getString(R.string.init_app_event_key))
                            .valueError(3, resources.getLocalizedContext().getString(R.string.init_app_event_error_value))
                            .build()
                    )
                }
            }

            else -> {
                // Store a failed init app result
                databaseProvider().getDatabase()?.wsResultDao()
                    ?.insert(WsResultEntity.Builder(WsType.INIT_APP, false).build())
            }
        }

        // This runs after every outcome: success, handled exception or failed call.
        onInitAppFinished()

        val database = databaseProvider().getDatabase()
        wsResult = database?.wsResultDao()?.findByType(WsType.INIT_APP)

        // The result is read back from the stored INIT_APP row rather than taken from the web
        // call. A successful call still yields Failure when no database is available.
        return if (wsResult?.isSuccess == true) {
            DataResult.Success(wsResult.localTimestamp)
        } else {
            DataResult.Failure(Unit)
        }
    }

}
