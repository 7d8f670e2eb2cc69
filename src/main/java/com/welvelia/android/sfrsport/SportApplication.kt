/*
 * Boots the app process by starting each service library in a fixed order inside onCreate. Lazy
 * properties build a small dependency graph on first access: concurrency and serviceFactory feed
 * injector, and injector's shared OkHttpClient.Builder, account data service and privacy hooks
 * then feed the library callbacks. The nested classes are adapters that give libraries HTTP
 * clients, repository locators and CastConfig tokens, and they are called back by those libraries
 * after onCreate. Authentication must exist before the account library and before a listener is
 * attached to it. Alerting, core, channel, tools and privacy are built only in the main process,
 * and a process-wide lifecycle observer stops background work whenever the app leaves the
 * foreground.
 */
package com.welvelia.android.sfrsport

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.callbacks.TripleStringCallback
import app.common.AppSettings as ApplicationSettings
import app.resources6.CheckTimeDataLocator
import app.resources6.DalreraServices as AlticeCore
import app.resources6.DalreraServicesCoreCallback as CoreDataProvider
import app.resources6.DalreraServicesCoreConfig as RemoteConfiguration
import app.resources6.RepositoryLocator
import app.resources6.SecurityTokenCallback as TokenConfiguration
import app.resources7.DalreraPrivacy
import app.resources7.PrivacyConfig as PrivacyConfiguration
import authentication.Authentication as SfrAuthentication
import com.dalrera.android.services.account.AccountDependencies as AccountDataProvider
import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.account.api.data.AccountDependencies as AccountService
import com.dalrera.android.services.account.repository.AccountManagerPreferenceBaseImpl
import com.dalrera.android.services.account.repository.CasAuthSFRTokenProvider
import com.dalrera.android.services.adapter.alerting.AlertingFactory
import com.dalrera.android.services.alerting.AlertingConfig as AlertingSettings
import com.dalrera.android.services.alerting.AlertingDependencies
import com.dalrera.android.services.alerting.DalreraAlerting
import com.dalrera.android.services.alerting.ui.DalreraAlertingUi
import com.dalrera.android.services.authent.dataservice.AuthDataServiceDependencies
import com.dalrera.android.services.authent.dataservice.AuthentFlavor
import com.dalrera.android.services.authent.dataservice.AuthentSession as AuthenticationConfig
import com.dalrera.android.services.authent.dataservice.CasAuthConfig
import com.dalrera.android.services.authent.model.OtpSenderBrand
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.PushConfigRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.concurrent.AppExecutors as ExecutorsProvider
import com.dalrera.android.services.common.helper.ProcessHelper
import com.dalrera.android.services.common.security.Device2
import com.dalrera.android.services.core.adapter.sfr.SFRAuthorizedHost
import com.dalrera.android.services.core.channel.ChannelConfiguration
import com.dalrera.android.services.core.channel.ChannelDataProvider
import com.dalrera.android.services.core.channel.ChannelServices
import com.dalrera.android.services.core.sfr.CoreSfrConfig as SfrCoreConfiguration
import com.dalrera.android.services.core.sfr.DalreraCoreSfr as SfrCoreServices
import com.dalrera.android.services.core.sfr.SfrServiceConfig as SfrCoreDataProvider
import com.dalrera.android.services.authent.dataservice.otp.OtpGenerator
import com.dalrera.android.services.tools.DalreraTools
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.p_2
import com.welvelia.android.sfrsport.di.Injector
import com.welvelia.android.sfrsport.utils.AlertingListener
import com.welvelia.android.sfrsport.utils.CastConfig
import core.DataRepositoryLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import xms.platform.XmsInjectorConfig as PlatformConfig
import xms.platform.XmsServices as PlatformUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Main application class
 */
class SportApplication : Application(), Configuration.Provider, DefaultLifecycleObserver {

    companion object {

        @JvmStatic
        val log: Logger = LoggerFactory.getLogger(SportApplication::class.java)

        /**
         * Factory to create [AccountService] with a predefined [casAuthConfig]
         */
        fun createAccountService(
            context: Context,
            @StringRes namespaceRes: Int,
            casAuthConfig: CasAuthConfig
        ): AccountService {
            // The repository is built on the application context, so it never holds an Activity or
            // Service context that was passed in.
            val applicationContext = context.applicationContext

            // The namespace resource is resolved here, so each account type gets its own
            // preference store, keyed by the same string that addAccountSet uses as its key.
            val repo = AccountManagerPreferenceBaseImpl(applicationContext, applicationContext.getString(namespaceRes))

            // The one casAuthConfig is not read here; callers pass the same instance to every
            // account type.
            return AccountService(repo, CasAuthSFRTokenProvider())
        }

        /**
         * Passed to ApplicationSettings.setLimit during onCreate.
         */
        private const val DEFAULT_TIMEOUT = 1500
    }

    /**
     * Nothing is created until first access; injector is the first reader, because it takes this
     * value in its constructor.
     */
    val concurrency: ExecutorsProvider by lazy {
        ExecutorsProvider()
    }

    val platformUtils: PlatformUtils by lazy {
        PlatformUtils(this, PlatformConfig(false))
    }

    /**
     * Built empty here and only given its account service and platform utilities in onCreate, and
     * only in the main process.
     */
    val serviceFactory: ServiceFactory by lazy {
        ServiceFactory()
    }

    /**
     * Reading injector forces concurrency and serviceFactory into being as well, so the first
     * caller that touches injector builds all three.
     */
    val injector: Injector by lazy {
        Injector(this, concurrency, serviceFactory)
    }

    /**
     * Backed by an AtomicBoolean, so a value written with setReady on one thread is seen by
     * readers on any other thread.
     */
    val isReady: Boolean
        get() = ready.get()

    /**
     * Forwards straight to injector, which creates it if this is the first access.
     */
    fun refreshSession() {
        injector.refreshSession()
    }

    /**
     * WorkManager reads this through Configuration.Provider when it initializes on demand; the
     * getter builds a new Configuration on each read, with the minimum log level set to INFO.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setMinimumLoggingLevel(Log.INFO).build()

    private val ready: AtomicBoolean = AtomicBoolean(false)

    /**
     * Reads both values from CastConfig on each call; nothing is cached, so every request for a
     * token goes back to CastConfig.
     */
    class TokenProvider : TokenConfiguration {
        override fun getTokenVersion(): String = CastConfig.readValue(CastConfig.CastAppId.SPORT_TOKEN_VERSION)

        override fun getTokenKey(): String = CastConfig.readValue(CastConfig.CastAppId.SPORT_TOKEN_KEY)
    }

    /**
     * Each getHttpClient call builds a new OkHttpClient from the builder's current settings, so
     * changes made to the shared builder later show up in clients built after them.
     */
    class AlertingConfig(private val httpBuilder: OkHttpClient.Builder) : AlertingDependencies {

        override fun getRepository(): ReportSink = RepositoryLocator.get()

        override fun getHttpClient(): OkHttpClient = httpBuilder.build()

        override fun getDataSource(): PushConfigRepository = CheckTimeDataLocator.get()

    }

    /**
     * Takes the same kind of shared builder as AlertingConfig and turns it into a client on each
     * request.
     */
    class CoreServiceConfig(private val httpBuilder: OkHttpClient.Builder) : SfrCoreDataProvider {
        override fun getRepositoryCallback(): ReportSink = RepositoryLocator.get()

        override fun getHttpClient(): OkHttpClient = httpBuilder.build()
    }

    class ChannelConfig(private val httpBuilder: OkHttpClient.Builder) : ChannelDataProvider {
        override fun getOkHttpClient(): OkHttpClient = httpBuilder.build()
    }

    /**
     * Inner rather than nested because fetchSessionToken needs the enclosing application's
     * injector.
     */
    inner class AccountServiceConfig : AuthDataServiceDependencies {
        override fun getRepository(): ReportSink = RepositoryLocator.get()

        override fun getLocalRepository(): DataRepository = DataRepositoryLocator.get()

        /**
         * Unlike the other adapters, this one builds a default OkHttpClient and does not use the
         * injector's builder.
         */
        override fun getHttpClient(): OkHttpClient {
            return OkHttpClient.Builder()
                .build()
        }

        /**
         * The key argument is ignored; the token always comes from the injector's account data
         * service.
         */
        override suspend fun fetchSessionToken(key: String): String? = injector.getAccountDataService().getSessionToken()

        override suspend fun refreshToken(): String? = "3.2"

        /**
         * Returning null means no OTP generator is supplied to the authentication library.
         */
        override fun getOtpService(): OtpGenerator? = null

    }

    /**
     * The order matters: the native library and Firebase come first, then core services, then
     * authentication, then accounts, and the main-process-only services come last.
     */
    override fun onCreate() {
        super<Application>.onCreate()

        System.currentTimeMillis()

        // Make sure SQLCipher library is loaded
        System.loadLibrary("sqlcipher")

        // Crashlytics
        CoroutineScope(Dispatchers.Main).launch {
            // Dispatchers.Main posts this block to the main looper rather than running it at once,
            // so it runs after onCreate has returned and after FirebaseApp.initializeApp below.
            FirebaseCrashlytics.getInstance().setUserId(Device2.getDeviceId(this@SportApplication) ?: "")
        }

        // Firebase sdk
        FirebaseApp.initializeApp(applicationContext)

        // Firebase realtime database
        p_2.g()

        // Application settings
        val applicationSettings = ApplicationSettings.builder()
            .setContext(this)
            .setLimit(DEFAULT_TIMEOUT)
            .setXmsInjector(platformUtils)
            .build()

        // Core services
        AlticeCore.createBuilder()
            .setDalreraApplicationSettings(applicationSettings!!)
            .setSecurityTokenCallback(TokenProvider())
            .setConfig(
                RemoteConfiguration(
                    remoteConfigDefaultsMap = mapOf(
                        "my_remote_key_string_1" to "default_string",
                        "my_remote_key_boolean_3" to "true"
                    )
                )
            )
            .setCallback(object : CoreDataProvider {
                // A getter rather than a stored value, so every read builds a fresh client from
                // injector's builder and creates injector on first use.
                override val httpClient: OkHttpClient
                    get() = injector.getOkHttpClientBuilder().build()

                // Both checks give fixed answers: never restricted, always opted in.
                override suspend fun isRestricted(): Boolean = false

                override suspend fun isOptedIn(): Boolean = true
            })
            .build()

        // CAS authentication configuration
        val castConfig = CastConfig
        // This one config object is shared by the authentication session and by all nine account
        // services built below.
        val cas = CasAuthConfig(
            1,
            castConfig.readValue(CastConfig.CastAppId.SPORT_CAS_TOKEN_KEY),
            castConfig.readValue(CastConfig.CastAppId.SPORT_CAS_TOKEN_SECRET),
            "rmcsport"
        )

        // SFR Authentication Service: DalreraAccount requires it to be built first
        SfrAuthentication.createBuilder()
            .setConfig(AuthenticationConfig(this, cas, AuthentFlavor.SFR, OtpSenderBrand.SFR))
            .setServicesSetup(applicationSettings.setupDataService)
            .setCallback(AccountServiceConfig())
            .validateAndBuild()
        // requireInstance only works after validateAndBuild above, so this line has to follow it;
        // the listener exists at this point because property initializers run in the constructor,
        // before onCreate.
        SfrAuthentication.requireInstance().dataSource.addListener(changePasswordSuccessListener)

        // Account Service
        DalreraAccount.builder().setSettings(applicationSettings)
            .setAccountCallback(object : AccountDataProvider {
                // Like the core callback, each call builds a new client from the injector's shared
                // builder.
                override fun getOkHttpClient(): OkHttpClient = injector.getOkHttpClientBuilder().build()

                override fun getReporter(): ReportSink = RepositoryLocator.get()

                override fun getApiRepository(): DataRepository = DataRepositoryLocator.get()
            })
            .addAccountSet(getString(AppResources.string.account_type_main), createAccountService(this, AppResources.string.account_type_main, cas))
            .addAccountSet(getString(AppResources.string.account_type_alternate), createAccountService(this, AppResources.string.account_type_alternate, cas))
            .addAccountSet(getString(AppResources.string.account_type_external), createAccountService(this, AppResources.string.account_type_external, cas))
            .addAccountSet(getString(AppResources.string.account_type_secondary), createAccountService(this, AppResources.string.account_type_secondary, cas))
            .addAccountSet(getString(AppResources.string.account_type_custom_first), createAccountService(this, AppResources.string.account_type_custom_first, cas))
            .addAccountSet(getString(AppResources.string.account_type_custom_second), createAccountService(this, AppResources.string.account_type_custom_second, cas))
            .addAccountSet(getString(AppResources.string.account_type_custom_third), createAccountService(this, AppResources.string.account_type_custom_third, cas))
            .addAccountSet(getString(AppResources.string.account_type_custom_fourth), createAccountService(this, AppResources.string.account_type_custom_fourth, cas))
            .addAccountSet(getString(AppResources.string.account_type_custom_fifth), createAccountService(this, AppResources.string.account_type_custom_fifth, cas))
            .build()


        // Services only initialised on the main process
        if (ProcessHelper.isMainProcess(this)) {

            // One OkHttpClient.Builder instance from injector is handed to the alerting, core and
            // channel adapters, so they all build clients from the same settings.
            initServices(applicationSettings, injector.getOkHttpClientBuilder())

            // This runs after initServices, so the services it depends on are already built. The
            // account provider was registered earlier through DalreraAccount.
            serviceFactory.init(injector.getAccountDataService(), platformUtils)

        }
        CoroutineScope(Dispatchers.Main).launch {
            FirebaseCrashlytics.getInstance().setUserId(Device2.getDeviceId(this@SportApplication) ?: "")
        }

        // ProcessLifecycleOwner reports the app as a whole: onStart fires when the first activity
        // starts and onStop a short while after the last one stops.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Writes the atomic flag that isReady reads.
     */
    fun setReady(ready: Boolean) {
        this.ready.set(ready)
    }

    private fun onForeground() {
        // Nothing yet
    }

    private fun stopBackgroundWork() {
        // Called on each process-level stop; injector is created here if nothing else has touched
        // it yet.
        injector.getBackgroundWorker().stop()
    }

    override fun onStart(owner: LifecycleOwner) {
        onForeground()
    }

    override fun onStop(owner: LifecycleOwner) {
        // The default observer method does nothing, so the work that matters is
        // stopBackgroundWork.
        super.onStop(owner)
        stopBackgroundWork()
    }

    override fun onTerminate() {
        // Android calls onTerminate only in emulated environments, never on real devices, so no
        // cleanup should depend on it.
        super.onTerminate()
    }



    /**
     * This only forwards to the Injector. The password-change listener sets it to true once the
     * account refresh has returned.
     */
    var isAuthenticated: Boolean
        get() = injector.isAuthenticated
        set(authenticated) {
            // Both directions go through injector, so reading or writing this also creates
            // injector if needed.
            injector.setAuthenticated(authenticated)
        }



    /**
     * The three strings the callback receives are not used; any successful password change starts
     * the same refresh for the current account service.
     */
    private val changePasswordSuccessListener = object : TripleStringCallback {
        override fun onValues(accountType: String, login: String, newPassword: String) {

            // Each callback starts a fresh, untracked coroutine on the IO dispatcher, so these
            // refreshes are not cancelled when the app stops.
            CoroutineScope(Dispatchers.IO).launch {

                injector.getAccountDataService().refreshAccount()

                // Runs only after refreshAccount returns without throwing; if it throws, the flag
                // stays as it was.
                isAuthenticated = true
            }
        }
    }

    /**
     * Initialize alerting, core, channel, tools and privacy services
     */
    private fun initServices(applicationSettings: ApplicationSettings, httpClient: OkHttpClient.Builder) {

        // Alerting
        DalreraAlerting.createBuilder()
            .setApplicationSettings(applicationSettings)
            .setAlertingConfig(AlertingSettings(true))
            .setAlertingCallback(AlertingConfig(httpClient))
            .setFactory(AlertingFactory())
            .setAlertHandler(AlertingListener(this))
            .build()

        // Alerting UI
        DalreraAlertingUi.builder()
            .hostProvider(SFRAuthorizedHost())
            .urlInterceptor(
                getString(AppResources.string.alerting_url_interceptor_pattern),
                getString(AppResources.string.alerting_url_interceptor_replacement)
            )
            .build()

        // SFR Service
        SfrCoreServices.createBuilder().setSettings(applicationSettings)
            .setConfig(SfrCoreConfiguration(false, true, true))
            .setCallback(CoreServiceConfig(httpClient))
            .build()


        // SFR Channel
        ChannelServices.newBuilder()
            .applicationSettings(applicationSettings)
            .configuration(ChannelConfiguration("sfrsport"))
            .dataProvider(ChannelConfig(httpClient))
            .build()

        // Tools
        DalreraTools.newBuilder()
            .dalreraApplicationSettings(applicationSettings)
            .enableDebugInspectors()
            .addSQLCipherPassword("", CastConfig.readPassword(CastConfig.CastAppId.SPORT_DATABASE_PASSWORD))
            .addDatabaseFile(listOf(""))
            .build()

        // Privacy management
        DalreraPrivacy.builder()
            .setSettings(applicationSettings)
            .setConfig(
                PrivacyConfiguration(
                    "APPLI_RMC_SPORT_CNIL",
                    1440
                )
            )
            .setCallback(injector.getPrivacyDependencies())
            .setListener(injector.getPrivacyListener())
            .build()

    }

}
