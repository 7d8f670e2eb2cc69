/*
 * Starts up the app's service libraries when the process is created and switches the app between
 * ASC and non-ASC mode. onCreate builds one AppSettings object and hands it to the privacy, core
 * services and account libraries. It then configures authentication and, only in the main process,
 * alerting, the data service, sync scheduling and the ASC listener. The lazily built SportModule
 * (appComponent) and SportDataService are shared by all of these callbacks. ASC changes come from
 * the remote key "enableRmcAsc": AscConfigCollector applies any admin override and calls
 * switchAsc, which saves the new mode and then restarts or exits. The process lifecycle observer
 * also exits the process on stop when the session is invalid.
 */
package com.welvelia.androidtv.rmcsport

import accountdata.AccountDataFactory
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import authentication.Authentication
import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.account.AccountDependencies as AccountServiceDependencies
import com.dalrera.android.services.account.api.data.AccountDependencies
import com.dalrera.android.services.account.repository.AccountManagerPreferenceBaseImpl
import com.dalrera.android.services.account.repository.CasAuthSFRTokenProvider
import com.dalrera.android.services.adapter.alerting.AlertingFactory
import com.dalrera.android.services.alerting.AlertingConfig
import com.dalrera.android.services.alerting.AlertingDependencies
import com.dalrera.android.services.alerting.DalreraAlerting
import com.dalrera.android.services.authent.dataservice.AuthDataServiceDependencies
import com.dalrera.android.services.authent.dataservice.AuthentFlavor
import com.dalrera.android.services.authent.dataservice.AuthentSession
import com.dalrera.android.services.authent.dataservice.CasAuthConfig
import com.dalrera.android.services.authent.dataservice.otp.OtpGenerator
import com.dalrera.android.services.authent.model.OtpSenderBrand
import com.dalrera.android.services.common.api.data.Identity
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.PushConfigRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.security.Device2
import com.dalrera.android.services.common.helper.ProcessHelper
import com.dalrera.android.services.core.sfr.CoreSfrConfig
import com.dalrera.android.services.core.sfr.DalreraCoreSfr
import com.dalrera.android.services.core.sfr.SfrServiceConfig
import com.dalrera.android.services.tools.DalreraTools
import com.dalrera.android.sport.common.dataservice.SportDataService
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.messaging.messaging
import com.welvelia.android.exoplayer.v2.PlaybackConfig
import com.welvelia.androidtv.rmcsport.di.SportModule
import com.welvelia.androidtv.rmcsport.utils.RmcSportAlertHandlerUi
import com.welvelia.androidtv.rmcsport.utils.SyncScheduler
import com.welvelia.androidtv.rmcsport.utils.DeviceModels
import com.welvelia.androidtv.rmcsport.utils.EventTracker
import app.sport.SportConfig
import app.resources7.DalreraPrivacy
import app.resources7.PrivacyConfig
import consent.ConsentRepositoryLocator
import services.privacy.api.PrivacyRefresher
import app.resources6.CheckTimeDataLocator
import app.resources6.DalreraServices
import app.resources6.DalreraServicesCoreCallback
import app.resources6.DalreraServicesCoreConfig
import core.DataRepositoryLocator
import core.PrivacySettings
import app.resources6.RepositoryLocator
import app.resources6.SecurityTokenCallback
import events.AppRestartEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory
import overrides.OverrideState
import app.common.AppSettings
import sharedaccount.SharedAccountDataFactory
import ui.TutorialPrefs
import xms.platform.XmsInjectorConfig
import xms.platform.XmsServices

/**
 * The class registers itself with ProcessLifecycleOwner at the end of onCreate, so onStart and
 * onStop follow the whole app going to foreground and background, not single activities.
 */
class RmcSportApplication : Application(), DefaultLifecycleObserver {

    /**
     * Turns each value emitted for the remote ASC key into a call to switchAsc, but only when the
     * resulting flag differs from the stored one.
     */
    private class AscConfigCollector(
        private val application: RmcSportApplication,
        private val scope: CoroutineScope
    ) : FlowCollector<String?> {

        override suspend fun emit(value: String?) {
            // A forced override value takes precedence over the remote config value
            var finalValue = value

            // The override is read again on every emission, so changing it has no effect until the
            // config flow emits again.
            val adminValue = application.appComponent.overrideSettings().getAscOverride()
            // Example: remote "false" with override ON becomes "true"; with DEFAULT the remote
            // value passes through unchanged, including null, which then skips the update below.
            finalValue = when (adminValue) {
                OverrideState.ON -> "true"
                OverrideState.OFF -> "false"
                OverrideState.DEFAULT -> finalValue
            }

            // Update ASC setting if value is valid and different from current
            if (finalValue != null) {
                try {
                    // String.toBoolean() is true only for "true" in any letter case, so any other
                    // non-null text, such as "1" or "yes", counts as disabled.
                    val ascValue = finalValue.toBoolean()
                    // The comparison keeps a repeated emission of the current value from running
                    // switchAsc, which logs the user out and restarts or exits the app.
                    if (ascValue != application.appComponent.ascSettings().isAscEnabled()) {
                        application.switchAsc(ascValue)
                    }

                } catch (e : Exception){
                    // an invalid value is ignored
                }
            }
        }
    }

    /**
     * Gives the core services library its token key and version from SportConfig; the key is the
     * TV-specific one.
     */
    class TokenConfigProvider : SecurityTokenCallback {
        override fun getTokenKey() = SportConfig.getConfigValue(SportConfig.SportKey.SPORT_TOKEN_KEY_TV)

        override fun getTokenVersion(): String = SportConfig.getConfigValue(SportConfig.SportKey.SPORT_TOKEN_VERSION)
    }

    /**
     * Registered as the privacy listener in onCreate; it copies the asc flag it is given into the
     * PrivacySettings singleton.
     */
    object AscUpdateAction : PrivacyRefresher {
        override suspend fun refresh(asc: Boolean) {
            PrivacySettings.getInstance().setEnabled(asc)
        }
    }


    /**
     * Called only from the main-process branch of onCreate, after appSettings exists. The three
     * libraries share those settings and the OkHttpClient from appComponent.network().
     */
    private fun initAlerting(settings: AppSettings) {

        // Each callback looks up its locator or client when called, not when the builder runs.
        DalreraAlerting.createBuilder().setApplicationSettings(settings).setAlertingConfig(AlertingConfig(true)).setAlertingCallback(object : AlertingDependencies {
            override fun getRepository(): ReportSink {
                return RepositoryLocator.get()
            }

            override fun getHttpClient(): OkHttpClient {
                return appComponent.network().okHttpClient()
            }

            override fun getDataSource(): PushConfigRepository {
                return CheckTimeDataLocator.get()
            }
        }).setFactory(AlertingFactory()).setAlertHandler(RmcSportAlertHandlerUi(this)).build()

        DalreraCoreSfr.createBuilder().setSettings(settings)
            .setConfig(CoreSfrConfig(false, true, true))
            .setCallback(object : SfrServiceConfig {

                override fun getRepositoryCallback(): ReportSink {
                    return RepositoryLocator.get()
                }

                override fun getHttpClient(): OkHttpClient {
                    return appComponent.network().okHttpClient()
                }
            }).build()

        DalreraTools.newBuilder()
            .dalreraApplicationSettings(settings)
            .addDatabaseFile(mutableListOf(""))
            .build()
    }

    /**
     * Ends the whole process with status 0 instead of finishing activities; the next launch runs
     * onCreate again from scratch.
     */
    private fun exitIfSessionInvalid() {

        // exit app
        if (!appComponent.ascSettings().isSessionValid()) {
            Runtime.getRuntime().exit(0)
        }

    }

    @RequiresApi(Build.VERSION_CODES.P)
    private fun handleApi28() {
        // nothing to do on this API level
    }

    private fun checkSessionOnStop() {
        exitIfSessionInvalid()
    }

    companion object {

        /**
         * PRIORITY is the value passed to AppSettings.setLimit in onCreate.
         */
        private val logger = LoggerFactory.getLogger(RmcSportApplication::class.java)
        private const val PRIORITY = 1500

        /**
         * Resolves idRes through the application context and uses that string as the preference
         * store name, so each resource id gets its own store, matching the name under which
         * onCreate registers the account set.
         */
        fun buildAccountData(
            context: Context,
            @StringRes idRes: Int
        ): AccountDependencies {
            return AccountDependencies(
                AccountManagerPreferenceBaseImpl(
                    context.applicationContext,
                    context.applicationContext.getString(idRes)
                ),
                CasAuthSFRTokenProvider()
            )
        }

        fun buildAccountDataCached(
            context: Context,
            @StringRes idRes: Int
        ): AccountDependencies {

            return AccountDependencies(
                AccountManagerPreferenceBaseImpl(
                    context.applicationContext,
                    context.applicationContext.getString(idRes)
                ),
                CasAuthSFRTokenProvider()
            )
        }


        /**
         * Reads application.dataService, so the first access to appComponent also creates the lazy
         * data service.
         */
        private fun createAppComponent(application: RmcSportApplication): SportModule {
            return SportModule(application, application.dataService)
        }


        private fun createDataService(): SportDataService {
            // Passes a function reference, so the DataRepositoryLocator lookup happens only when
            // SportDataService calls it, not at construction.
            return SportDataService(Companion::createRepository)
        }

        private fun createRepository(): DataRepository {
            return DataRepositoryLocator.get()
        }

        private fun createNetworkClient(application: RmcSportApplication): XmsServices {
            return XmsServices(application, XmsInjectorConfig())
        }
    }


    // ----- INJECTOR

    private val networkClient: XmsServices by lazy { createNetworkClient(this) }
    /**
     * Built once on first access; Kotlin's default lazy mode is synchronized, so the IO coroutines
     * launched in onCreate all get the same instance.
     */
    val dataService: SportDataService by lazy { createDataService() }
    val appComponent: SportModule by lazy {
        createAppComponent(
            this
        )
    }


    /**
     * Order matters: AppSettings must exist before the libraries that take it. Building it reads
     * networkClient and appComponent.userDataManager(), which creates appComponent and dataService
     * here on the main thread.
     */
    override fun onCreate() {
        super<Application>.onCreate()

        val startTime = System.currentTimeMillis()

        // Loaded before any other setup step, so that later code using the sqlcipher library finds
        // its native part.
        System.loadLibrary("sqlcipher")

        if (DeviceModels.isTestDevice()) {
            PlaybackConfig.setDebugEnabled(true)
        }

        // Firebase must be initialized before the Crashlytics, Analytics and Messaging calls in
        // the coroutines below.
        FirebaseApp.initializeApp(applicationContext)
        com.google.firebase.database.p_2.g()


        val appSettings = AppSettings.builder()
            .setContext(this)
            .setLimit(PRIORITY)
            .setXmsInjector(networkClient)
            .setSetupDataService(appComponent.userDataManager())
            .build()


        // AscUpdateAction is the listener, so privacy refreshes push their asc flag into
        // PrivacySettings.
        DalreraPrivacy.builder()
            .setSettings(appSettings)
            .setConfig(PrivacyConfig("APPLI_RMC_SPORT_CNIL", 1440L, forceOptinAllAndOptOutDialogInDebug = false))
            .setCallback(appComponent.consentDependencies())
            .setListener(AscUpdateAction)
            .build()


        // All default values are strings, numbers and JSON arrays included, so readers must parse
        // them; the two session keys ending in _ms give 3600000 ms = 1 hour in foreground and
        // 86400000 ms = 24 hours in background.
        DalreraServices.createBuilder().setDalreraApplicationSettings(appSettings).setSecurityTokenCallback(TokenConfigProvider())

            .setConfig(
                DalreraServicesCoreConfig(
                    remoteConfigDefaultsMap = mutableMapOf(
                        // Default remote config values
                        Pair("blacklistedChannel", "[\"NEUF_BFM\"]"),
                        Pair("checkTimeRange", "1800"),
                        Pair("enableDiscoverCDN", "true"),
                        Pair("enableEpgCDN", "true"),
                        Pair("enableLiveRestart", "true"),
                        Pair("enableMatchAlert", "false"),
                        Pair("enableRestart", "true"),
                        Pair("enableTimeline", "true"),
                        Pair("enableTimeshifting", "false"),

                        Pair("enableVerifyAccess", "true"),
                        Pair("sun_session_max_time_fg_ms", "3600000"),
                        Pair("sun_session_max_time_bg_ms", "86400000"),

                        Pair(
                            "sun_session_enable_types",
                            "[\"#chromecast\",\"account_manager\",\"altice_core\",\"altice_player\"]"
                        ),

                        Pair("accessibilityUrl", "https://c.sportapp.example/accessibilite"),

                        Pair("forceHdStreams", "true"),
                        Pair("sunCoreWsVersion", "2")
                    )
                )
            )
            .setCallback(object : DalreraServicesCoreCallback {
                // A getter, not a stored value, so the client is fetched from appComponent on each
                // access.
                override val httpClient: OkHttpClient
                    get() = appComponent.network().okHttpClient()

                override suspend fun isOptedOut(): Boolean {
                    return true
                }

                override suspend fun isConsentGiven(): Boolean {
                    return true
                }

                override suspend fun isRestricted(): Boolean {
                    return true
                }

                override suspend fun updateIdentity(identity: Identity): Boolean {
                    return false
                }

                override suspend fun isOptedIn(): Boolean {
                    return true
                }

                override suspend fun isDebugMode(): Boolean {
                    return false
                }

                override suspend fun isConnected(): Boolean {
                    return true
                }
            }).build()


        // Runs on IO so onCreate does not wait for the data service. When crash reporting is off,
        // collection is simply not enabled here; nothing turns it off.
        CoroutineScope(Dispatchers.IO).launch {
            if (!dataService.isCrashReportingEnabled()) {
                return@launch
            }
            Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)

            // user id set
            if (DeviceModels.isTestDevice()) {
                // Test devices are identified by Build.SERIAL; other devices use the Device2 id,
                // or an empty string when it is null.
                FirebaseCrashlytics.getInstance().setUserId(Build.SERIAL)
            } else {
                val deviceUniqueId =
                    Device2.getDeviceId(this@RmcSportApplication).orEmpty()
                // executed on the main thread
                withContext(Dispatchers.Main) {
                    FirebaseCrashlytics.getInstance().setUserId(deviceUniqueId)
                }
            }
        }


        // Both flags can only switch analytics and auto-init on; a false flag leaves the previous
        // setting unchanged.
        CoroutineScope(Dispatchers.IO).launch {

            if (dataService.isAnalyticsEnabled()) {
                Firebase.analytics
                    .setAnalyticsCollectionEnabled(true)
            }

            if (dataService.isMessagingEnabled()) {
                Firebase.messaging.isAutoInitEnabled = true
            }
        }


        val authentConfiguration: AuthentSession
        // Picked once per process: ASC uses profile 4 with the RMC flavor and brand, otherwise
        // profile 1 with the SFR ones.
        if (appComponent.ascSettings().isAscEnabled()) {
            authentConfiguration = AuthentSession(
                this,
                CasAuthConfig(
                    4,
                    SportConfig.getConfigValue(SportConfig.SportKey.SPORT_CAS_TOKEN_KEY),
                    SportConfig.getConfigValue(SportConfig.SportKey.SPORT_CAS_TOKEN_SECRET),
                    "sportapp"
                ),
                AuthentFlavor.RMC,
                OtpSenderBrand.RMC
            )
        } else {
            authentConfiguration = AuthentSession(
                this,
                CasAuthConfig(
                    1,
                    SportConfig.getConfigValue(SportConfig.SportKey.SPORT_CAS_TOKEN_KEY),
                    SportConfig.getConfigValue(SportConfig.SportKey.SPORT_CAS_TOKEN_SECRET),
                    "sportapp"
                ),
                AuthentFlavor.SFR,
                OtpSenderBrand.SFR
            )
        }

        // The ASC flag is read only once, when the session above is chosen, so a new mode takes
        // effect only after the restart or exit that switchAsc triggers.
        Authentication.createBuilder()
            .setServicesSetup(appComponent.userDataManager())
            .setConfig(authentConfiguration)
            .setCallback(object : AuthDataServiceDependencies {
                override fun getRepository(): ReportSink {
                    return RepositoryLocator.get()
                }

                override fun getHttpClient(): OkHttpClient {
                    return appComponent.network().okHttpClient()
                }

                override fun getLocalRepository(): DataRepository {
                    return DataRepositoryLocator.get()
                }

                // The key argument is ignored; the token always comes from
                // appComponent.authentication().
                override suspend fun fetchSessionToken(key: String): String? {
                    return appComponent.authentication().getToken()
                }

                /** The CAS API version: the library reads it under this name. */
                override suspend fun refreshToken(): String? {
                    return "3.2"
                }

                override fun getOtpService(): OtpGenerator? {
                    return null
                }
            }).validateAndBuild()


        // Each set is registered under the resolved string of a resource. For the prefs sets, the
        // same resource is passed to buildAccountData, so the set name and its preference store
        // name are equal.
        DalreraAccount.builder()
            .setSettings(appSettings)
            .setAccountCallback(object : AccountServiceDependencies {
                override fun getReporter(): ReportSink {
                    return RepositoryLocator.get()
                }

                override fun getOkHttpClient(): OkHttpClient {
                    return appComponent.network().okHttpClient()
                }

                override fun getApiRepository(): DataRepository {
                    return DataRepositoryLocator.get()
                }
            })
            .addAccountSet(getString(R.string.account_main), AccountDataFactory.createMainData(this))
            .addAccountSet(getString(R.string.account_secondary), AccountDataFactory.createSecondaryData(this))
            .addAccountSet(getString(R.string.account_shared), SharedAccountDataFactory.createSharedData(this))
            .addAccountSet(getString(R.string.account_alternate), AccountDataFactory.createAlternateData(this))
            .addAccountSet(getString(R.string.account_additional), AccountDataFactory.createAdditionalData(this))
            .addAccountSet(getString(R.string.account_prefs_main), buildAccountData(this, R.string.account_prefs_main))
            .addAccountSet(getString(R.string.account_prefs_secondary), buildAccountData(this, R.string.account_prefs_secondary))
            .addAccountSet(getString(R.string.account_prefs_alternate), buildAccountData(this, R.string.account_prefs_alternate))
            .addAccountSet(getString(R.string.account_prefs_additional), buildAccountData(this, R.string.account_prefs_additional))
            .addAccountSet(getString(R.string.account_prefs_extra), buildAccountData(this, R.string.account_prefs_extra))
            .addAccountSet(getString(R.string.account_prefs_cached), buildAccountDataCached(this, R.string.account_prefs_cached))
            .build()


        // Alerting, data service init, sync scheduling and ASC listening run only in the main
        // process; other processes skip all four.
        if (ProcessHelper.isMainProcess(this)) {
            initAlerting(appSettings)
            dataService.init()
            SyncScheduler.schedule(this)

            // Both calls run one after the other in one coroutine, so authentication is
            // initialized before the first ASC value can reach switchAsc.
            CoroutineScope(Dispatchers.IO).launch {
                appComponent.authentication().initialize()
                // Safe to call from this IO coroutine, because it only launches collection in the
                // process lifecycle scope.
                listenToAscConfigUpdate()
            }
        } else {
            if (28 == Build.VERSION.SDK_INT) {
                handleApi28()
            }
        }

        // Registered last, so onStop cannot run before the setup above has finished.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    override fun onStart(owner: LifecycleOwner) {

    }

    /**
     * Runs when the app as a whole goes to the background; with an invalid session the process
     * ends instead of staying in the background.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        checkSessionOnStop()
    }

    /**
     * The work is launched on Default, so the collector's emit returns at once. Steps: track the
     * event; if there is a login, log out, clear privacy data and keep the login; save the flag;
     * then restart or exit.
     */
    private fun switchAsc(asc: Boolean) {
        CoroutineScope(Dispatchers.Default).launch {


            if (asc){
                EventTracker.sendEvent(
                    getString(R.string.asc_event_title),
                    getString(R.string.asc_event_enabled)
                )
            }else{
                EventTracker.sendEvent(
                    getString(R.string.asc_event_title),
                    getString(R.string.asc_event_disabled)
                )
            }


            // An empty login counts as no login, so "" follows the lost-login branch and nothing
            // is logged out or saved.
            appComponent.authentication().getLogin()
                ?.takeIf { it.isNotEmpty() }
                ?.also {
                    // Logout comes first; privacy data is then cleared and the login saved through
                    // ascSettings before the mode flag is written.
                    appComponent.authentication().logout(false, false)

                    ConsentRepositoryLocator.get().clearPrivacyData()
                    appComponent.ascSettings().saveAscLogin(it)
                    EventTracker.sendEvent(getString(R.string.asc_login_event_title), getString(R.string.asc_login_event_kept))

                }
                ?: run {
                    EventTracker.sendEvent(getString(R.string.asc_login_event_title), getString(R.string.asc_login_event_lost))
                }


            // Saved before the restart or exit, so the next onCreate picks the authentication
            // profile for the new mode.
            appComponent.ascSettings().setAscEnabled(asc)
            // In the foreground, an AppRestartEvent on the event bus handles the restart. In the
            // background the process is killed, so the next launch starts in the new mode.
            if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                appComponent.eventBus()
                    .post(AppRestartEvent())
            } else {
                // exit app
                Runtime.getRuntime().exit(0)
            }
        }
    }

    /**
     * Resets the component first, then clears the tutorial show count on the main thread, and
     * suspends until both are done.
     */
    suspend fun reset(asc: Boolean) {

        appComponent.reset(asc)

        withContext(Dispatchers.Main) {
            TutorialPrefs.resetShowCount(this@RmcSportApplication)
        }
    }


    /**
     * Suspends the caller until appComponent.synchronize() completes.
     */
    suspend fun syncData(){
        appComponent.synchronize()
    }

    /**
     * Collection runs in the process lifecycle scope, so it lasts as long as that scope, not any
     * single activity; each call starts one more collector.
     */
    fun listenToAscConfigUpdate() {
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // The second argument is null; emit ignores a null value unless an admin override is
            // set.
            DataRepositoryLocator.get().observeConfigurationValueForKey("enableRmcAsc", null)
                .collect(AscConfigCollector(this@RmcSportApplication, this))
        }
    }
}
