package com.welvelia.android.sfrsport.di

import androidx.lifecycle.ViewModelProvider
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.lock.LockService
import app.resources6.RepositoryLocator
import app.setup.endpoints.ProdEndPointProvider
import appconfig.AppConfig
import appconfig.AppConfigImpl
import authent.dataservice.TvAuthentDataServiceConfig
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.concurrent.AppExecutors
import com.dalrera.android.services.common.security.Device2
import com.dalrera.android.services.core.util.CoreDataServiceInjector
import com.dalrera.android.services.privacy.model.PrivacySession
import com.dalrera.android.sport.cms.dataservice.CmsDataService
import com.dalrera.android.sport.cms.dataservice.CmsDataServiceConfig
import com.dalrera.android.sport.cms.dataservice.CmsPlatform
import com.dalrera.android.sport.cms.dataservice.CmsRepositoryProvider
import com.dalrera.android.tv.authent.model.VinciUserRights
import com.dalrera.android.tv.authent.ws.VinciAuthentWsProvider
import com.dalrera.android.tv.device.dataservice.DeviceDataService
import com.dalrera.android.tv.device.dataservice.DeviceDataServiceCallback
import com.dalrera.android.tv.device.dataservice.impl.AsgardDeviceDataServiceConfig
import com.dalrera.android.tv.device.dataservice.impl.AsgardDeviceDataServiceImpl
import com.dalrera.android.tv.setup.dataservice.ServiceEndpoints
import com.welvelia.android.sfrsport.ServiceFactory
import com.welvelia.android.sfrsport.SportApplication
import com.welvelia.android.sfrsport.service.ChannelWorker
import com.welvelia.android.sfrsport.service.EpgWorker
import core.DataRepositoryLocator
import dataservice.TvAuthentDataServiceCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory
import services.privacy.api.PrivacyDependencies
import services.privacy.api.PrivacyRefresher
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Service locator of the phone app, created by [SportApplication.injector].
 */
class Injector(
    val application: SportApplication,
    private val executors: AppExecutors,
    private val serviceFactory: ServiceFactory
) {

    companion object {
        private val logger = LoggerFactory.getLogger(Injector::class.java)

        private const val USER_AGENT = "rmcsport-android"

        private const val APP_ID = "rmcsport"
    }

    /**
     * Refreshes channels, then the EPG, through [ChannelWorker] and [EpgWorker].
     */
    inner class BackgroundWorker {

        private val workName = "sport_epg_refresh"

        fun start() {
            WorkManager.getInstance(application)
                .beginUniqueWork(workName, ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(ChannelWorker::class.java))
                .then(OneTimeWorkRequest.from(EpgWorker::class.java))
                .enqueue()
        }

        fun stop() {
            WorkManager.getInstance(application).cancelUniqueWork(workName)
        }
    }

    private val authenticated = AtomicBoolean(false)

    private val sharedOkHttpClientBuilder: OkHttpClient.Builder by lazy { OkHttpClient.Builder() }

    private val sharedBackgroundWorker: BackgroundWorker by lazy { BackgroundWorker() }

    private val sharedAccountDataService: AccountDataService by lazy { AccountDataService(application) }

    private val liveServices: LiveServices by lazy { LiveServices(this) }

    val appConfig: AppConfig by lazy { AppConfigImpl() }

    val setupDataService: ServiceEndpoints by lazy { ProdEndPointProvider() }

    /**
     * Devices of the signed-in account (Asgard), with the session token.
     */
    val deviceDataService: DeviceDataService by lazy {
        AsgardDeviceDataServiceImpl(AsgardDeviceDataServiceConfig(setupDataService, USER_AGENT), object : DeviceDataServiceCallback {
            override fun getReporter(): ReportSink = RepositoryLocator.get()

            override fun getHttpClientBuilder(withAuthentication: Boolean): OkHttpClient = sharedOkHttpClientBuilder.build()

            override fun getToken(): String? = runBlocking { sharedAccountDataService.getSessionToken() }

            override fun isTokenEmpty(): Boolean = getToken().isNullOrBlank()
        })
    }

    /**
     * CMS prospect home and offers of the mobile platform.
     */
    val cmsDataService: CmsDataService by lazy {
        CmsDataService(CmsDataServiceConfig(appConfig.cmsUrl, CmsPlatform.MOBILE), object : CmsRepositoryProvider {
            override fun getRepository(): ReportSink = RepositoryLocator.get()

            override fun createHttpClient(withHeader: Boolean): OkHttpClient = sharedOkHttpClientBuilder.build()
        })
    }

    /**
     * Sekai web services of the phone session.
     */
    private val authentWsProvider: VinciAuthentWsProvider by lazy {
        val deviceId = Device2.getDeviceId(application) ?: ""
        VinciAuthentWsProvider(
            TvAuthentDataServiceConfig(setupDataService, USER_AGENT, APP_ID, deviceId, defaultSupportedAccountType = emptyList()),
            object : TvAuthentDataServiceCallback {
                override val eventRepository: ReportSink
                    get() = RepositoryLocator.get()

                override fun createHttpClient(clear: Boolean): OkHttpClient = sharedOkHttpClientBuilder.build()

                override suspend fun getSessionId(): String = deviceId
            })
    }

    val viewModelFactory: ViewModelProvider.Factory by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    val isAuthenticated: Boolean
        get() = authenticated.get()

    private val privacyDependencies = object : PrivacyDependencies {
        override fun getRepository(): ReportSink = RepositoryLocator.get()

        override fun getHttpClient(): OkHttpClient = sharedOkHttpClientBuilder.build()

        override fun getRemoteRepository(): DataRepository = DataRepositoryLocator.get()

        override suspend fun fetchPolicyText(session: PrivacySession): String? {
            // Only the session of the logged-in user gets a token
            return if (session.identifiant == sharedAccountDataService.getAccountId()) sharedAccountDataService.getSessionToken() else null
        }

        override fun getDispatchers(): LockService = CoreDataServiceInjector.getInstance().eventBus
    }

    private val privacyListener = object : PrivacyRefresher {
        override suspend fun refresh(force: Boolean) {
            logger.debug("privacy refreshed, force={}", force)
        }
    }

    /**
     * Rights of the signed-in account from Sekai, asked with the session's token; null without an
     * account or a token, or when the request fails.
     */
    suspend fun getUserRights(): VinciUserRights? {
        val login = sharedAccountDataService.getAccountId() ?: return null
        val token = sharedAccountDataService.getSessionToken() ?: return null
        return when (val result = authentWsProvider.getSekaiUsersRightsV4(token)) {
            is DataResult.Success -> VinciUserRights(
                login,
                result.result.geolocation,
                result.result.rmcsport?.offer,
                result.result.rmcsport?.status
            )
            is DataResult.Failure -> {
                logger.warn("user rights not read: {}", result.error)
                null
            }
        }
    }

    fun getOkHttpClientBuilder(): OkHttpClient.Builder = sharedOkHttpClientBuilder

    fun getBackgroundWorker(): BackgroundWorker = sharedBackgroundWorker

    fun getAccountDataService(): AccountDataService = sharedAccountDataService

    fun commonDataService(): AccountDataService = sharedAccountDataService

    internal fun liveEpgDataService() = liveServices.epg

    internal fun liveChannelsDataService() = liveServices.channels

    fun getPrivacyDependencies(): PrivacyDependencies = privacyDependencies

    fun getPrivacyListener(): PrivacyRefresher = privacyListener

    fun provideViewModelFactory(): ViewModelProvider.Factory = viewModelFactory

    /**
     * An authenticated session starts the channel and EPG refresh; a lost one stops it.
     */
    fun setAuthenticated(authenticated: Boolean) {
        this.authenticated.set(authenticated)
        if (authenticated) sharedBackgroundWorker.start() else sharedBackgroundWorker.stop()
    }

    /**
     * Renews the token of the active account on the IO executor, then restarts the refresh.
     */
    fun refreshSession() {
        CoroutineScope(Dispatchers.IO).launch {
            sharedAccountDataService.refreshAccount()
            setAuthenticated(sharedAccountDataService.getAccountId() != null)
        }
    }

    fun clearSession() {
        sharedAccountDataService.clear()
        setAuthenticated(false)
    }
}
