/*
 * Builds one process-wide set of core data services and wires them together, creating each service
 * lazily on first read. Services are handed function references such as this::dataService rather
 * than built objects, so a reference is followed only when the receiving service calls it. This
 * lets services that refer to each other, such as reportService and syncService, be declared in
 * any order. initialize must succeed once before getInstance is used; it registers lifecycle
 * callbacks, opens the database and only then publishes the instance. Several public properties
 * are the same object as another member, exposed under an interface type.
 */
package com.dalrera.android.services.core.util

import android.app.Application
import androidx.annotation.AnyThread
import androidx.annotation.RestrictTo
import app.attest.AttestDataService
import app.attest.AttestHttpConfig
import app.common.AppSettings
import app.compat.basePackageName
import app.lock.LockCallback
import app.lock.LockService
import app.resources6.DalreraServicesCoreCallback
import app.resources6.DalreraServicesCoreConfig
import app.resources6.SecurityTokenCallback
import app.service.ApplicationProvider
import app.service.DeviceProvider
import app.service.NetworkProvider
import app.service.SystemInfoProvider
import com.dalrera.android.services.common.api.repository.AdIdRepository
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.IdentityRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.core.dataservice.impl.AppVersioningDataServiceImpl
import com.dalrera.android.services.core.dataservice.impl.ApplicationDataServiceImpl
import com.dalrera.android.services.core.dataservice.impl.ConfigurationDataServiceImpl
import com.dalrera.android.services.core.dataservice.impl.DeviceDataServiceImpl
import com.dalrera.android.services.core.dataservice.impl.EventUploadService
import com.dalrera.android.services.core.dataservice.impl.GroupLockManager
import com.dalrera.android.services.core.dataservice.impl.IdentityDataServiceImpl
import com.dalrera.android.services.core.dataservice.impl.NetworkDataServiceImpl
import com.dalrera.android.services.core.dataservice.impl.PlatformInfoProvider
import com.dalrera.android.services.core.dataservice.impl.PushDataServiceImpl
import com.dalrera.android.services.core.dataservice.impl.RemoteConfigDataServiceImpl
import com.dalrera.android.services.core.dataservice.impl.SessionSettingsHolder
import com.dalrera.android.services.core.dataservice.impl.SunDataServiceImpl
import com.dalrera.android.services.core.dataservice.impl.SunDatabaseProvider
import com.dalrera.android.services.core.dataservice.impl.SunUseAppDataServiceImpl
import com.dalrera.android.services.core.dataservice.impl.report.ReportDiagDataServiceImpl
import com.dalrera.android.services.core.dataservice.impl.report.ReportUsageDataServiceImpl
import com.dalrera.android.services.core.lifecycle.DalreraServicesActivityCallbacks
import com.dalrera.android.services.core.sfr_attest.dataservice.impl.SFRAttestDataServiceConfig
import com.dalrera.android.services.core.sfr_attest.dataservice.impl.SFRAttestDataServiceImpl
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory

/**
 * Class that manage data repositories
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class CoreDataServiceInjector(

    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @get:AnyThread
    val applicationSettings: AppSettings,

    private val securityToken: SecurityTokenCallback,

    open val config: DalreraServicesCoreConfig,

    open val callback: DalreraServicesCoreCallback

) {
    /**
     * Holds the single injector and the two synchronized entry points that create and return it.
     */
    companion object {

        private val logger = LoggerFactory.getLogger(CoreDataServiceInjector::class.java)

        /**
         * Set only inside initialize, under the companion's lock, and only while it is still null.
         */
        protected var INSTANCE: CoreDataServiceInjector? = null

        /**
         * Uses the same companion lock as initialize, so a caller can never see an injector that
         * initialize has not finished setting up.
         */
        @JvmStatic
        @AnyThread
        @Synchronized
        fun getInstance(): CoreDataServiceInjector {
            // Fails until initialize has completed at least once.
            if (INSTANCE == null) {
                throw IllegalStateException("CoreDataServiceInjector not initialized")
            }
            // The null check and this read happen under the same lock.
            return INSTANCE!!
        }

        /**
         * A null sunDatabaseProvider keeps the lazily built default database provider.
         */
        @JvmStatic
        @AnyThread
        @Synchronized
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        fun initialize(dalreraApplicationSettings: AppSettings, securityTokenCallback: SecurityTokenCallback, config: DalreraServicesCoreConfig, callback: DalreraServicesCoreCallback, sunDatabaseProvider: SunDatabaseProvider?) {

            // Later calls do nothing, even if they pass different settings, config or callback, so
            // the arguments of the first successful call win.
            if (INSTANCE == null) {
                // A given database provider replaces the default one
                val injector = if (sunDatabaseProvider != null) {
                    // This anonymous subclass overrides dataService. Every this::dataService
                    // reference in the base class is bound to this object and dispatches to the
                    // override, so all services share the given provider.
                    object : CoreDataServiceInjector(dalreraApplicationSettings, securityTokenCallback, config, callback) {
                        /**
                         * Returns the constructor argument every time, so the lazy default in the
                         * base class is never built.
                         */
                        override val dataService: SunDatabaseProvider
                            get() = sunDatabaseProvider
                    }
                } else {
                    CoreDataServiceInjector(dalreraApplicationSettings, securityTokenCallback, config, callback)
                }
                // Throws ClassCastException if the application context is not an Application.
                val application = dalreraApplicationSettings.context.applicationContext as Application
                // Member references are passed rather than values, so registering these callbacks
                // builds none of the services; each one is created when a callback first reads it.
                application.registerActivityLifecycleCallbacks(
                    DalreraServicesActivityCallbacks(dalreraApplicationSettings, config.enableUseApp,
                        injector::sessionSettings,
                        injector::eventBus,
                        injector::queueManager,
                        injector::reportService,
                        injector::loginService,
                        injector::dataService,
                        injector::syncService,
                        injector::dataProvider
                    )
                )

                // Runs before INSTANCE is published. If it throws, INSTANCE stays null,
                // getInstance keeps failing and a later initialize call runs the whole setup
                // again.
                injector.dataService.initDatabase()

                INSTANCE = injector
            }
        }
    }

    /**
     * Open and lazy, so a subclass can replace the provider and the default one is created only if
     * it is actually read.
     */
    open val dataService: SunDatabaseProvider by lazy {
        SunDatabaseProvider(applicationSettings)
    }

    /**
     * Gives read-only access to the token callback that the constructor keeps private.
     */
    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @get:AnyThread
    val securityTokenProvider: SecurityTokenCallback
        get() = this.securityToken

    // ----------------------------------------------------------------------
    //
    //                       CONFIGURATION
    //
    // ----------------------------------------------------------------------

    private val configCacheDataService: RemoteConfigDataServiceImpl =
        RemoteConfigDataServiceImpl(config.remoteConfigDefaultsMap, this::dataService)

    /**
     * The same object as dataProvider, seen through the DataRepository interface.
     */
    open val localRepository: DataRepository by lazy {
        this.dataProvider
    }

    open val dataProvider: ConfigurationDataServiceImpl by lazy {
        // Reading this also does not build syncService, remoteRepository or the config cache;
        // ConfigurationDataServiceImpl reaches them through the references it is given.
        ConfigurationDataServiceImpl(
            dalreraApplicationSettings = applicationSettings,
            getSunDatabaseDataServiceImpl = this::dataService,
            getSunDataServiceImpl = this::syncService,
            getEventDataService = this::remoteRepository,
            getRemoteConfigDataServiceImpl = this::configCacheDataService
        )
    }

    // ----------------------------------------------------------------------
    //
    //                       REPORT
    //
    // ----------------------------------------------------------------------

    private val reportUsageDataService by lazy {
        // Private and only reached through the reference passed to reportService.
        ReportUsageDataServiceImpl()
    }
    private val reportDiagDataService by lazy {
        // Built on first use, like the usage report service above.
        ReportDiagDataServiceImpl()
    }

    @get:AnyThread
    open val remoteRepository: ReportSink by lazy {
        // Every service that takes this::remoteRepository, including dataProvider, queueManager,
        // syncService, loginService, eventBus and logStore, reaches the EventUploadService through
        // it. If a subclass overrides this property, those services see the override.
        this.reportService
    }

    /** The report sink, under the name the core screens use for their KPI events. */
    fun getKpiRepository(): ReportSink = remoteRepository

    /**
     * Not open, so a subclass can change what remoteRepository returns but not this instance.
     */
    @get:AnyThread
    val reportService: EventUploadService  by lazy {
        // The parameter names differ from the properties they are bound to: platformInfoProvider
        // is sessionProvider, applicationServiceProvider is networkService and networkInfoProvider
        // is networkStatus.
        EventUploadService(
            applicationSettings = applicationSettings,
            callback = callback,
            sunDatabaseProvider = this::dataService,
            syncDataServiceProvider = this::syncService,
            platformInfoProvider = this::sessionProvider,
            applicationServiceProvider = this::networkService,
            networkInfoProvider = this::networkStatus,
            appRepositoriesProvider = this::localRepository,
            reportRepositoryUsage =  this::reportUsageDataService,
            reportRepositoryDiag = this::reportDiagDataService
        )
    }

    // ----------------------------------------------------------------------
    //
    //                       IDENTITY
    //
    // ----------------------------------------------------------------------

    @get:AnyThread
    open val offlineRepository: IdentityRepository by lazy {
        // The same object as identityDataService, exposed as IdentityRepository.
        this.identityDataService
    }

    @get:AnyThread
    private val identityDataService: IdentityDataServiceImpl by lazy {
        // Receives only the database provider reference besides the settings. syncService later
        // registers itself on it as observer.
        IdentityDataServiceImpl(applicationSettings, this::dataService)
    }

    @get:AnyThread
    open val userRepository: AdIdRepository by lazy {
        // The same object as sessionSettingsHolder, exposed as AdIdRepository.
        this.sessionSettingsHolder
    }

    private val sessionSettingsHolder: SessionSettingsHolder by lazy {
        // Private, so code outside this class reaches it only through userRepository.
        SessionSettingsHolder(applicationSettings, this::dataService)
    }

    // ----------------------------------------------------------------------
    //
    //                       QUEUE
    //
    // ----------------------------------------------------------------------

    @get:AnyThread
    internal open val queueManager: PushDataServiceImpl by lazy {
        // Pushes go through remoteRepository, which is reportService unless a subclass overrides
        // it.
        PushDataServiceImpl(
            dalreraApplicationSettings = applicationSettings,
            getSunDatabaseDataServiceImpl = this::dataService,
            getEventDataService = this::remoteRepository
        )
    }

    // ----------------------------------------------------------------------
    //
    //                       SYNCHRONIZATION
    //
    // ----------------------------------------------------------------------

    @get:AnyThread
    internal open val syncService: SunDataServiceImpl by lazy {
        // As in reportService, the parameter names do not match the properties: getOsDataService
        // is sessionProvider, getDeviceDataService is eventListener, getApplicationDataService is
        // networkService and getNetworkDataService is networkStatus.
        val syncService = SunDataServiceImpl(
            dalreraApplicationSettings = applicationSettings,
            dalreraServicesCoreCallback = callback,
            securityToken = securityToken,
            getOsDataService = this::sessionProvider,
            getDeviceDataService = this::eventListener,
            getApplicationDataService = this::networkService,
            getNetworkDataService = this::networkStatus,
            getEventDataService = this::remoteRepository,
            getPushDataService = this::queueManager,
            getSunDatabaseDataServiceImpl = this::dataService,
            getIdentityDataService = this::offlineRepository,
            getConfigurationDataService = this::localRepository,
            getRemoteConfigDataServiceImpl = this::configCacheDataService
        )
        // Reading identityDataService here builds it if needed. Both registrations happen before
        // the lazy value is returned, so any caller that gets syncService finds it already
        // attached as identity observer and queue listener. Until syncService is first read,
        // neither has this observer.
        this.identityDataService.setObserver(syncService)
        this.queueManager.setListener(syncService)
        // The last expression of the lazy block becomes the stored value.
        syncService
    }

    // ----------------------------------------------------------------------
    //
    //                       LOGIN
    //
    // ----------------------------------------------------------------------

    @get:AnyThread
    internal open val loginService: SunUseAppDataServiceImpl by lazy {
        // Unlike syncService, it takes no database, queue or identity references, only device,
        // application and event access plus the token callback.
        SunUseAppDataServiceImpl(
            applicationSettings = applicationSettings,
            callback = callback,
            securityToken = securityToken,
            deviceDataService = this::eventListener,
            applicationDataService = this::networkService,
            eventRepository = this::remoteRepository
        )
    }

    // ----------------------------------------------------------------------
    //
    //                       APPLICATION
    //
    // ----------------------------------------------------------------------

    @get:AnyThread
    open val networkService: ApplicationProvider by lazy {
        // Receives the queue reference, so an application service built here does not also build
        // queueManager.
        ApplicationDataServiceImpl(applicationSettings.context, this::queueManager)
    }

    // ----------------------------------------------------------------------
    //
    //                       APPLICATION
    //
    // ----------------------------------------------------------------------

    @get:AnyThread
    open val sessionProvider: SystemInfoProvider by lazy {
        // logStore reads getOs() from this provider when it is built, so building logStore also
        // builds this provider.
        PlatformInfoProvider(applicationSettings.context)
    }

    @get:AnyThread
    open val sessionSettings: LockCallback by lazy {
        // Inside apply, this is the new AppVersioningDataServiceImpl, so the outer injector has to
        // be named explicitly.
        AppVersioningDataServiceImpl(applicationSettings.context).apply {
            // Reading dataProvider here builds the configuration service if it does not exist yet,
            // so the first read of sessionSettings can create it.
            onLocked(this@CoreDataServiceInjector.dataProvider.configurationStore);
        }
    }

    // ----------------------------------------------------------------------
    //
    //                       NETWORK
    //
    // ----------------------------------------------------------------------

    @get:AnyThread
    open val networkStatus: NetworkProvider by lazy {
        // Both this service and eventListener receive the core callback directly.
        NetworkDataServiceImpl(applicationSettings.context, callback)
    }

    @get:AnyThread
    open val eventListener: DeviceProvider by lazy {
        // syncService and loginService both reach this service through the eventListener
        // reference.
        DeviceDataServiceImpl(applicationSettings.context, callback)
    }

    // ----------------------------------------------------------------------
    //
    //                       EVENT BUS
    //
    // ----------------------------------------------------------------------

    @get:AnyThread
    open val eventBus: LockService by lazy {
        // The report sink is passed as a reference, so building the lock manager does not build
        // reportService.
        GroupLockManager(applicationSettings.context, this::remoteRepository)
    }

    // ----------------------------------------------------------------------
    //
    //                       SFR ATTEST
    //
    // ----------------------------------------------------------------------

    open val logStore: AttestDataService by lazy {
        // The config values are read once, when logStore is first accessed. Later changes to the
        // OS reported by sessionProvider are not seen here.
        SFRAttestDataServiceImpl(
            settings = applicationSettings,
            securityToken = securityToken,
            config = SFRAttestDataServiceConfig(
                appId = applicationSettings.context.basePackageName,
                osName = sessionProvider.getOs().name,
                cloudProjectNumber = config.cloudProjectNumber
            ),
            httpConfig = object : AttestHttpConfig {
                // The qualified this is needed because a bare this here is the AttestHttpConfig
                // object. The sink is looked up again on each call.
                override fun remoteRepository(): ReportSink = this@CoreDataServiceInjector.remoteRepository
                // Returns the callback's client as it is, including null.
                override fun httpClient(): OkHttpClient? = callback.httpClient
            }
        )
    }

    // ----------------------------------------------------------------------
    //
    //                       FOR LIFECYCLE
    //
    // ----------------------------------------------------------------------

    @get:AnyThread
    val token: CharArray
        get() {
           // Not cached: each read asks dataService again, which builds the default provider if
           // nothing else has done so yet.
           return this.dataService.getPassword()
        }
}
