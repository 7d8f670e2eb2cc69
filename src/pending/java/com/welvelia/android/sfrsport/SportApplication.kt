package com.welvelia.android.sfrsport

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.Configuration
import accounts.ExternalAccountServices
import api.DataCollector
import api.AccountProvider
import api.DeviceProvider
import com.dalrera.android.services.account.AccountDataProvider
import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.account.api.data.AccountService
import com.dalrera.android.services.account.repository.AccountRepository
import com.dalrera.android.services.account.repository.SfrAccountRepository
import com.dalrera.android.services.account.sfr.SfrAccountDataProvider
import com.dalrera.android.services.account.sfr.SfrAccountServices
import com.dalrera.android.services.account.sfr.SfrAuthentication
import com.dalrera.android.services.account.sfr.remote.SfrAccountRemoteDataSource
import com.dalrera.android.services.adapter.alerting.AlertingAdapter
import com.dalrera.android.services.alerting.AlertingDependencies
import com.dalrera.android.services.alerting.AlertingSettings
import com.dalrera.android.services.alerting.DalreraAlerting
import com.dalrera.android.services.alerting.ui.DalreraAlertingUi
import com.dalrera.android.services.authent.dataservice.AuthenticationConfig
import com.dalrera.android.services.authent.dataservice.CasAuthConfig
import com.dalrera.android.services.common.ApplicationSettings
import com.dalrera.android.services.common.concurrent.ExecutorsProvider
import com.dalrera.android.services.common.helper.CoroutineHelper
import com.dalrera.android.services.common.helper.ProcessHelper
import com.dalrera.android.services.core.adapter.sfr.SFRAuthorizedHost
import com.dalrera.android.services.core.channel.ChannelConfiguration
import com.dalrera.android.services.core.channel.ChannelDataProvider
import com.dalrera.android.services.core.channel.ChannelServices
import com.dalrera.android.services.core.sfr.SfrCoreConfiguration
import com.dalrera.android.services.core.sfr.SfrCoreDataProvider
import com.dalrera.android.services.core.sfr.SfrCoreServices
import com.dalrera.android.services.platform.utils.PlatformConfig
import com.dalrera.android.services.platform.utils.PlatformUtils
import com.dalrera.android.services.privacy.DalreraPrivacy
import com.dalrera.android.services.privacy.PrivacyConfiguration
import com.dalrera.android.services.privacy.common.ws.DalreraENV
import com.dalrera.android.services.tools.DalreraTools
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.p_2
import com.google.firebase.h_2
import com.welvelia.android.sfrsport.di.Injector
import com.welvelia.android.sfrsport.utils.AlertingListener
import com.welvelia.android.sfrsport.utils.CastConfig
import core.AlticeCore
import core.CoreAccountProvider
import core.CoreDataCollector
import core.CoreDataProvider
import core.CoreDeviceProvider
import core.RemoteConfiguration
import core.TokenConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.OkHttpConfigurator
import okhttp3.OkHttpClient
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import password.PasswordChangeListener
import com.welvelia.android.sfrsport.ServiceFactory
import tsu.AccountTsu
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
            // Only the application context reaches the repository and remote source, even when an
            // Activity is passed in.
            val applicationContext = context.applicationContext

            // The namespace is the string behind namespaceRes. onCreate registers each custom
            // service under that same string, so a repository's namespace always equals its
            // registration key.
            val repo = AccountRepository(applicationContext, applicationContext.getString(namespaceRes))
            // This one remote instance is shared by the SFR repository, the AccountTsu and the
            // returned AccountService.
            val remote = SfrAccountRemoteDataSource(applicationContext, casAuthConfig, null)
            val sfrRepo = SfrAccountRepository(remote, repo)

            val accountTSU = AccountTsu(remote)

            return AccountService(repo, sfrRepo, remote, accountTSU)
        }

        /**
         * This is passed to ApplicationSettings.timeout, and every service built from those
         * settings uses it.
         */
        private const val DEFAULT_TIMEOUT = 1500
    }

    val concurrency: ExecutorsProvider by lazy {
        ExecutorsProvider()
    }

    val platformUtils: PlatformUtils by lazy {
        PlatformUtils(this, PlatformConfig(false))
    }

    val serviceFactory: ServiceFactory by lazy {
        ServiceFactory()
    }

    /**
     * The Injector is created on first access rather than at construction. The default lazy mode
     * is synchronized, so concurrent first accesses share one instance.
     */
    val injector: Injector by lazy {
        Injector(this, concurrency, serviceFactory)
    }

    val isReady: Boolean
        get() = ready.get()

    fun refreshSession() {
        injector.refreshSession()
    }

    /**
     * WorkManager reads this when it initialises on demand. Messages below INFO level are dropped.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setMinimumLoggingLevel(Log.INFO).build()

    /**
     * This is false until setReady(true) is called. An AtomicBoolean lets isReady be read from any
     * thread and see the latest set.
     */
    private val ready: AtomicBoolean = AtomicBoolean(false)

    /**
     * The values are read again from CastConfig on every call, not cached.
     */
    class TokenProvider : TokenConfiguration {
        override fun getTokenVersion(): String = CastConfig.readValue(CastConfig.CastAppId.SPORT_TOKEN_VERSION)

        override fun getTokenKey(): String = CastConfig.readValue(CastConfig.CastAppId.SPORT_TOKEN_KEY)
    }

    /**
     * Every getOkHttpClient() call builds a new client from the shared builder. Any change made to
     * that builder later shows up in clients built after it.
     */
    class AlertingConfig(private val httpBuilder: OkHttpClient.Builder) : AlertingDependencies {

        override fun getDataCollector(): DataCollector = CoreDataCollector.getInstance()

        override fun getOkHttpClient(): OkHttpClient = httpBuilder.build()

        override fun getDeviceProvider(): DeviceProvider = CoreDeviceProvider.getInstance()

    }

    class CoreServiceConfig(private val httpBuilder: OkHttpClient.Builder) : SfrCoreDataProvider {
        override fun getDataCollector(): DataCollector = CoreDataCollector.getInstance()

        override fun getOkHttpClient(): OkHttpClient = httpBuilder.build()
    }

    class ChannelConfig(private val httpBuilder: OkHttpClient.Builder) : ChannelDataProvider {
        override fun getOkHttpClient(): OkHttpClient = httpBuilder.build()
    }

    class AccountServiceConfig : SfrAccountDataProvider {
        override fun getDataCollector(): DataCollector = CoreDataCollector.getInstance()

        /**
         * This starts from a fresh builder on each call rather than the injector's builder, so the
         * clients for SfrAuthentication do not get the injector's settings.
         */
        override fun getOkHttpClient(): OkHttpClient {
            return OkHttpConfigurator.configure(OkHttpClient.Builder())
                .build()
        }

    }

    /**
     * applicationSettings must be built before any builder that takes it. cas must exist before
     * the account and authentication services that share it.
     */
    override fun onCreate() {
        super.onCreate()

        System.currentTimeMillis()

        // Make sure SQLCipher library is loaded
        System.loadLibrary("sqlcipher")

        // Crashlytics
        CoroutineScope(Dispatchers.Main).launch {
            // Dispatchers.Main posts this block rather than running it inline, so it starts only
            // after onCreate has returned and every builder below has run.
            FirebaseCrashlytics.getInstance().r(CoroutineHelper.getUserId(this@SportApplication))
        }

        // Firebase sdk
        h_2.x(applicationContext)

        // Firebase realtime database
        p_2.g()

        // Application settings
        val applicationSettings = ApplicationSettings.newBuilder()
            .context(this)
            .executors(concurrency)
            .timeout(DEFAULT_TIMEOUT)
            .platformUtils(platformUtils)
            .build()

        // Core services
        AlticeCore.newBuilder()
            .applicationSettings(applicationSettings!!)
            .tokenConfiguration(TokenProvider())
            .remoteConfiguration(
                RemoteConfiguration(
                    true,
                    defaultValues = mapOf(
                        "my_remote_key_string_1" to "default_string",
                        "my_remote_key_boolean_3" to "true"
                    )
                )
            )
            .dataProvider(object : CoreDataProvider {
                // Calling injector here creates the Injector the first time, and with it
                // ExecutorsProvider and ServiceFactory.
                override fun getOkHttpClient(): OkHttpClient {
                    return injector.getOkHttpClientBuilder().build()
                }
            })
            .build()

        // CAS authentication configuration
        val castConfig = CastConfig
        // A single config instance is shared by every account service and by SfrAuthentication, so
        // a change here affects all of them.
        val cas = CasAuthConfig(
            1,
            "3.2",
            castConfig.readValue(CastConfig.CastAppId.SPORT_CAS_TOKEN_KEY),
            castConfig.readValue(CastConfig.CastAppId.SPORT_CAS_TOKEN_SECRET),
            2,
            "rmcsport"
        )

        // Account Service
        DalreraAccount.newBuilder().applicationSettings(applicationSettings)
            .dataProvider(object : AccountDataProvider {
                override fun getOkHttpClient(): OkHttpClient = injector.getOkHttpClientBuilder().build()

                override fun getDataCollector(): DataCollector = CoreDataCollector.getInstance()

                override fun getAccountProvider(): AccountProvider = CoreAccountProvider.getInstance()
            })
            .addAccountService(getString(AppResources.string.account_type_main), SfrAccountServices.createMainAccountService(this, cas))
            .addAccountService(getString(AppResources.string.account_type_alternate), SfrAccountServices.createAlternateAccountService(this, cas))
            .addAccountService(getString(AppResources.string.account_type_external), ExternalAccountServices.createAccountService(this, cas))
            .addAccountService(getString(AppResources.string.account_type_secondary), SfrAccountServices.createSecondaryAccountService(this, cas))
            .addAccountService(getString(AppResources.string.account_type_custom_first), createAccountService(this, AppResources.string.account_type_custom_first, cas))
            .addAccountService(getString(AppResources.string.account_type_custom_second), createAccountService(this, AppResources.string.account_type_custom_second, cas))
            .addAccountService(getString(AppResources.string.account_type_custom_third), createAccountService(this, AppResources.string.account_type_custom_third, cas))
            .addAccountService(getString(AppResources.string.account_type_custom_fourth), createAccountService(this, AppResources.string.account_type_custom_fourth, cas))
            .addAccountService(getString(AppResources.string.account_type_custom_fifth), createAccountService(this, AppResources.string.account_type_custom_fifth, cas))
            .build()

        // SFR Authentication Service
        SfrAuthentication.newBuilder()
            .authenticationConfig(AuthenticationConfig(this, cas))
            .applicationSettings(applicationSettings)
            .dataProvider(AccountServiceConfig())
            .passwordChangeListener(changePasswordSuccessListener)
            .build()


        // Services only initialised on the main process
        if (ProcessHelper.isMainProcess(this)) {

            // Every service built in initServices receives the same builder. Outside the main
            // process none of them is built, and ServiceFactory is never initialised.
            initServices(applicationSettings, injector.getOkHttpClientBuilder())

            // This runs after initServices, so the services it depends on are already built. The
            // account provider was registered earlier through DalreraAccount.
            serviceFactory.init(CoreAccountProvider.getInstance(), platformUtils)

        }
        // This is launched a second time, after all services, including the main-process ones,
        // have been built. Like the first launch, it runs after onCreate returns.
        CoroutineScope(Dispatchers.Main).launch {
            FirebaseCrashlytics.getInstance().r(CoroutineHelper.getUserId(this@SportApplication))
        }
    }

    fun setReady(ready: Boolean) {
        this.ready.set(ready)
    }

    private fun onForeground() {
        // Nothing yet
    }

    private fun stopBackgroundWork() {
        injector.getBackgroundWorker().stop()
    }

    override fun onStart(owner: LifecycleOwner) {
        onForeground()
    }

    /**
     * Every stop of the observed lifecycle stops the injector's background worker, and onStart
     * does not restart it.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        stopBackgroundWork()
    }

    override fun onTerminate() {
        super.onTerminate()
    }



    /**
     * This only forwards to the Injector. The password-change listener calls it with true once the
     * account refresh has returned.
     */
    fun setAuthenticated(authenticated: Boolean) {
        injector.setAuthenticated(authenticated)
    }



    /**
     * Property initializers run during construction, so this listener already exists when onCreate
     * passes it to SfrAuthentication, even though it is declared further down.
     */
    private val changePasswordSuccessListener = object : PasswordChangeListener {
        override fun onPasswordChangeSuccessful(accountType: String, login: String, newPassword: String) {

            // The callback returns at once, and the refresh runs on an IO thread.
            // setAuthenticated(true) is reached only after refreshAccount() returns without
            // throwing.
            CoroutineScope(Dispatchers.IO).launch {

                injector.getAccountDataService().refreshAccount()

                setAuthenticated(true)
            }
        }
    }

    /**
     * Initialize alerting, core, channel, tools and privacy services
     */
    private fun initServices(applicationSettings: ApplicationSettings, httpClient: OkHttpClient.Builder) {

        // Alerting
        DalreraAlerting.newBuilder()
            .applicationSettings(applicationSettings)
            .settings(AlertingSettings(true))
            .dependencies(AlertingConfig(httpClient))
            .adapter(AlertingAdapter())
            .listener(AlertingListener(this))
            .build()

        // Alerting UI
        DalreraAlertingUi.newBuilder()
            .hostProvider(SFRAuthorizedHost())
            .urlInterceptor(
                getString(AppResources.string.alerting_url_interceptor_pattern),
                getString(AppResources.string.alerting_url_interceptor_replacement)
            )
            .build()

        // SFR Service
        SfrCoreServices.newBuilder().applicationSettings(applicationSettings)
            .configuration(SfrCoreConfiguration(false, true, true))
            .dataProvider(CoreServiceConfig(httpClient))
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
        DalreraPrivacy.newBuilder()
            .applicationSettings(applicationSettings)
            .configuration(
                PrivacyConfiguration(
                    DalreraENV.PROD,
                    PrivacyConfiguration.Mode.DEFAULT,
                    "APPLI_RMC_SPORT_CNIL",
                    1440,
                    isEnabled = true,
                    printTraces = false,
                    isDebug = false
                )
            )
            .privacyListener(injector.getPrivacyListener())
            .build()

    }

}
