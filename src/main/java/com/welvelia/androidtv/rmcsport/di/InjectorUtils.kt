/*
 * Builds the app's service graph and holds one instance of each service per injector: HTTP
 * clients, CMS and CDN data, authentication, live channels, EPG and sessions, device, Gaia sport
 * data, DRM and licenses, and the ExoPlayer-based player. Most members are Kotlin lazy properties,
 * so a service and its dependencies are created the first time any caller reads it, and that
 * instance is reused afterwards. Anonymous callback objects link the services together. The live,
 * Gaia, device and privacy callbacks read login, token and ids from authenticationDataService. The
 * player's media-session callback starts and stops live sessions through liveSessionDataService.
 * disconnect and reset clear user data across the services, but touch the device and Gaia services
 * only if they already exist.
 */
package com.welvelia.androidtv.rmcsport.di

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.media3.common.Player
import appconfig.AppConfig
import appconfig.AppConfigImpl
import account.api.AccountComponent
import account.api.CheckIfAuthorizedException
import authentication.Authentication
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.IdentityRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.helper.UserAgentInterceptor
import com.dalrera.android.services.common.security.Device2
import com.dalrera.android.services.privacy.model.PrivacySession
import com.dalrera.android.sport.cdn.dataservice.CdnDataService
import com.dalrera.android.sport.cdn.dataservice.CdnRepositoryProvider
import com.dalrera.android.sport.cms.dataservice.CmsDataService
import com.dalrera.android.sport.cms.dataservice.CmsRepositoryProvider
import com.dalrera.android.sport.cms.dataservice.CmsDataServiceConfig
import com.dalrera.android.sport.cms.dataservice.CmsPlatform
import com.dalrera.android.sport.common.dataservice.AuthenticationDataService
import com.dalrera.android.sport.common.dataservice.SportDrmDataService
import com.dalrera.android.sport.common.dataservice.SportEpgCacheDataService
import com.dalrera.android.sport.common.dataservice.SportRuntimeConfig
import com.dalrera.android.sport.common.dataservice.DataService
import com.dalrera.android.sport.common.dataservice.StreamDataServiceImpl
import app.sport.restart.ChannelItem
import com.dalrera.android.sport.common.player.SportDrmFactoryCallback
import com.dalrera.android.sport.common.player.SportExoMediaPlayerReporter
import com.dalrera.android.sport.common.player.SportPlayerConfig
import com.dalrera.android.sport.common.provider.HttpClientFactory
import com.dalrera.android.sport.common.provider.SportSettingsProvider
import com.dalrera.android.sport.gaia.dataservice.GaiaSportConfig
import com.dalrera.android.sport.gaia.dataservice.GaiaSportDataServiceConfig
import com.dalrera.android.sport.gaia.dataservice.GaiaSportDataServiceImpl
import com.dalrera.android.tv.authent.dataservice.impl.VinciAccountService
import com.dalrera.android.tv.authent.dataservice.impl.VinciAuthenticationDataServiceConfig
import com.dalrera.android.tv.authent.model.VinciLine
import com.dalrera.android.tv.authent.model.VinciUserProfiles
import com.dalrera.android.tv.authent.model.VinciUserRights
import com.dalrera.android.tv.device.dataservice.impl.AsgardDeviceDataServiceConfig
import com.dalrera.android.tv.device.dataservice.impl.AsgardDeviceDataServiceImpl
import com.dalrera.android.tv.live.dataservice.ChannelDataService
import com.dalrera.android.tv.live.dataservice.LiveDataService
import com.dalrera.android.tv.live.dataservice.PlaybackController
import com.dalrera.android.tv.live.dataservice.ProgramDataService
import com.dalrera.android.tv.live.dataservice.impl.ChannelUpdateListener
import com.dalrera.android.tv.live.dataservice.impl.LiveDataServiceConfig
import com.dalrera.android.tv.live.dataservice.impl.LiveChannelsDataServiceImpl
import com.dalrera.android.tv.live.dataservice.impl.LiveEpgDataServiceImpl
import com.dalrera.android.tv.live.dataservice.impl.LiveSessionDataServiceImpl
import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.setup.dataservice.ServiceEndpoints
import com.dalrera.android.tv.v2.media.MediaPlayer2
import com.dalrera.android.tv.v2.model.MediaStream
import com.dalrera.android.tv.v2.model.drm.DrmDataService
import com.welvelia.android.exoplayer.v2.ExoMediaPlayerImpl
import com.welvelia.android.exoplayer.v2.MediaSessionHandler
import com.welvelia.android.exoplayer.v2.drm.DrmDataServiceImpl
import com.welvelia.android.exoplayer.v2.offline.RepositoryResults
import com.welvelia.android.exoplayer.v2.offline.ExoMediaDownloader
import com.welvelia.android.exoplayer.v2.offline.ExoMediaLicenseConfig
import com.welvelia.android.exoplayer.v2.offline.MediaLicenseDataServiceImpl
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.player.HttpDataSourceConfig
import com.welvelia.androidtv.rmcsport.utils.setupPlayerConfig
import com.dalrera.android.tv.device.dataservice.DeviceDataService
import com.dalrera.android.tv.device.dataservice.DeviceDataServiceCallback
import app.setup.endpoints.ProdEndPointProvider
import app.diagnostics2.ErrorStore
import events.ErrorEvent
import httpclient.addCommonConfig
import license.LicenseDataService
import app.connection.ConnectionState
import app.connection.LiveSession
import core.DataRepositoryLocator
import app.lock.LockService
import com.dalrera.android.services.core.util.CoreDataServiceInjector
import app.resources6.RepositoryLocator
import offers.SportOffer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import options.SportOption
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import partners.PartnerOffer
import services.privacy.api.PrivacyDependencies
import consent.ConsentRepositoryLocator
import services.ServicesConfig
import servicesimpl.ServicesConfigImpl
import app.sport.SportConfig

/**
 * Service locator for the other services' dependency injection.
 *
 * @property mApplication [Application] instance.
 * @property mSportRuntimeConfig [SportRuntimeConfig] instance.
 */
open class InjectorUtils(private val mApplication: Application, private val mSportRuntimeConfig: SportRuntimeConfig) {

    companion object {
        /**
         * APP_NAME goes to the Vinci, live and Gaia configs. PLATFORM_NAME goes only to the live
         * and Gaia configs.
         */
        private const val APP_NAME = "rmcsport"
        private const val PLATFORM_NAME = "androidtv"

        private val LOGGER: Logger = LoggerFactory.getLogger(InjectorUtils::class.java)
    }

    /**
     * This fixed DRM server is read only when licenseDataService is built, where toDrmUrl turns it
     * into the license URL.
     */
    private val playerPhase: SportDrmFactoryCallback.DrmServer = SportDrmFactoryCallback.DrmServer.PHASE2_PROD

    /**
     * These three are open so a subclass can replace them. Every service reads them through the
     * property, so an override reaches the Vinci, live, device, CMS, Gaia and player configs.
     */
    open val appConfig: AppConfig by lazy { AppConfigImpl() }

    open val servicesConfig: ServicesConfig by lazy { ServicesConfigImpl() }

    open val setupDataService: ServiceEndpoints by lazy { ProdEndPointProvider() }

    val appInjector: AppInjector by lazy { AppInjector(mApplication, mSportRuntimeConfig) }

    /**
     * Every service here gets its OkHttpClient from this factory, except the privacy callback. It
     * also supplies the user agent, device id, uid and model used in the configs below.
     */
    val sportProvider: HttpClientFactory by lazy { HttpClientFactory(mApplication, R.string.user_agent_name) }

    /**
     * [OkHttpClient.Builder] shared by the services, with the app's user agent.
     */
    val dispatcher: OkHttpClient.Builder by lazy {
        // This holds a builder, not a client. Each privacyCallback.getHttpClient call builds a new
        // client from it, and any later change to this shared builder shows up in later builds.
        OkHttpClient.Builder()
            .addCommonConfig()
            .addInterceptor(UserAgentInterceptor(mApplication, "RMCSPORT"))
    }

    val errorStore: ErrorStore by lazy { ErrorStore() }

    /**
     * This object is created eagerly with the injector. Its methods reach the lazy services only
     * when they are called, so creating it builds none of them.
     */
    val privacyCallback: PrivacyDependencies = object : PrivacyDependencies {
        override fun getRepository(): ReportSink {
            return RepositoryLocator.get()
        }

        override fun getHttpClient(): OkHttpClient {
            return dispatcher.build()
        }

        override fun getRemoteRepository(): DataRepository {
            return DataRepositoryLocator.get()
        }

        // Compares the session's identifiant with that of authenticationDataService's current
        // privacy session. Only on a match is the auth token returned as the text. For example,
        // when no privacy session exists, a session with a non-null identifiant gets null.
        override suspend fun fetchPolicyText(session: PrivacySession): String? {
            val identifier = session.identifiant
            // only the session of the logged-in user gets a token
            if (identifier != authenticationDataService.getPrivacySession()?.identifiant) {
                return null
            }
            return authenticationDataService.getToken()
        }

        override fun getDispatchers(): LockService {
            return CoreDataServiceInjector.getInstance().eventBus
        }
    }

    /**
     * Passed to SportPlayerConfig, so the player drives it. onMediaPlayerCreated gives it the
     * player, onMediaStreamStarted may start a live session, and stop ends it. mediaPlayer stays
     * null until the first onMediaPlayerCreated call.
     */
    private val liveSessionController: MediaSessionHandler.Callback by lazy {
        object : MediaSessionHandler.Callback {

            var mediaPlayer: MediaPlayer2? = null

            /**
             * Registered with liveSessionDataService. A null session and every state other than
             * ABORTED are ignored.
             */
            private val liveSessionListener = object : ChannelUpdateListener {
                override fun onChannelUpdate(liveSession: LiveSession?) {
                    if (liveSession != null) {
                        when (liveSession.state) {
                            ConnectionState.ABORTED -> {
                                val player = mediaPlayer
                                // An abort while the player is idle or not yet set is dropped,
                                // with no stop and no error event. A player still buffering the
                                // stream is not idle.
                                if (player != null && player.playbackState != Player.STATE_IDLE) {
                                    // The player is stopped before the error is posted, so
                                    // listeners on errorStore see a stopped player. The event
                                    // carries the player's current asset and the session's abort
                                    // reason.
                                    player.stop()
                                    errorStore.post(
                                        ErrorEvent(
                                            ErrorEvent.Cause.LiveSessionAborted(player.currentAsset, liveSession.abortReason)
                                        )
                                    )
                                }
                            }
                            else -> {
                                // nothing to do
                            }
                        }
                    }
                }
            }

            /**
             * The listener is registered before the player is stored. An abort that arrives in
             * between finds the previous player, or null on the first call, in which case it is
             * dropped. A later call replaces the stored player.
             */
            override fun onMediaPlayerCreated(mediaPlayer: MediaPlayer2) {
                liveSessionDataService.setPlayer(liveSessionListener)
                this.mediaPlayer = mediaPlayer
            }

            override fun onMediaStreamStarted(mediaStream: MediaStream?) {
                // Only ChannelItem content gets a channel. It is looked up in the cache by epgId
                // and the first match is used. A cache miss, non-channel content or a null stream
                // leaves this null, and then no live session is started.
                val mediaChannel: Channel? = if (mediaStream?.mediaContent is ChannelItem) {
                    liveDataService
                        .getChannelsFromCache((mediaStream.mediaContent as ChannelItem).channel.epgId)
                        .firstOrNull()
                } else {
                    null
                }
                // Both conditions must hold. A LIVE_RESTART stream with any other entitlement id,
                // or a null stream, gives false.
                val isRestart = mediaStream?.streamType == MediaStream.StreamType.LIVE_RESTART &&
                    mediaStream?.entitlementId == "VIRTUAL_ENTITLEMENT_RESTART_NOT_LIVE"
                if (mediaChannel != null) {
                    liveSessionDataService.startIfNecessary(mediaChannel, isRestart)
                }
            }

            override fun onViewCreated(view: View) {
            }

            override fun stop() {
                liveSessionDataService.stop()
            }
        }
    }

    val cdnDataService: CdnDataService by lazy {
        // The endpoint is read from SportConfig once, on first access. Later changes to that value
        // don't reach this instance.
        val endPoint = SportConfig.getConfigValue(SportConfig.SportKey.SPORT_CDN_END_POINT)
        val callback = object : CdnRepositoryProvider {
            override fun getRepository(): ReportSink {
                return RepositoryLocator.get()
            }

            // The secure flag is passed straight to the shared client factory.
            override fun createHttpClient(secure: Boolean): OkHttpClient {
                return sportProvider.newClient(secure)
            }
        }
        CdnDataService(endPoint, callback)
    }

    val cmsDataService: CmsDataService by lazy {
        // The CMS URL is taken from appConfig once, when the service is first built, with the
        // Android TV platform.
        val config = CmsDataServiceConfig(appConfig.cmsUrl, CmsPlatform.ANDROID_TV)
        val callback = object : CmsRepositoryProvider {
            override fun getRepository(): ReportSink {
                return RepositoryLocator.get()
            }

            override fun createHttpClient(secure: Boolean): OkHttpClient {
                return sportProvider.newClient(secure)
            }
        }
        CmsDataService(config, callback)
    }

    val sportSettingsProvider: SportSettingsProvider by lazy { SportSettingsProvider(mApplication) }

    val offlineManager: ExoMediaDownloader by lazy {
        // The label on this downloader is set by the account callback's setLocale and set back to
        // null by disconnect and reset. Its HTTP client is always made with newClient(false).
        object : ExoMediaDownloader() {
            override fun createDownloader(): RepositoryResults {
                return RepositoryResults.TABLETTE
            }

            override fun createHttpClient(): OkHttpClient {
                return sportProvider.newClient(false)
            }
        }
    }

    private val licenseDataService: LicenseDataService by lazy {
        // Building the license service also builds offlineManager, which is passed in next to the
        // device id and uid and the DRM URL derived from playerPhase.
        val licenseConfig = ExoMediaLicenseConfig(
            sportProvider.userAgent,
            SportDrmFactoryCallback.toDrmUrl(playerPhase),
            sportProvider.deviceId,
            sportProvider.deviceUid
        )
        MediaLicenseDataServiceImpl(mApplication, licenseConfig, offlineManager)
    }

    internal val sportDrmFactoryCallback: SportDrmFactoryCallback by lazy {
        // The JWT issuer and secret are passed as lambdas, so SportConfig is read when the
        // callback invokes them, not when this property is created.
        SportDrmFactoryCallback(
            sportProvider,
            licenseDataService,
            sportSettingsProvider,
            { SportConfig.getConfigValue(SportConfig.SportKey.SPORT_JWT_TV_ISSUER) },
            { SportConfig.getConfigValue(SportConfig.SportKey.SPORT_JWT_TV_SECRET) }
        )
    }

    private val playerDelegate: HttpDataSourceConfig by lazy { HttpDataSourceConfig(sportProvider) }

    private val sportPlayerConfig: SportPlayerConfig by lazy {
        // The reporter gets authenticationDataService through a lambda, so building the player
        // config does not create the authentication service.
        val reporter = SportExoMediaPlayerReporter(errorStore) { authenticationDataService }
        // Creating this config also creates liveSessionController, playerDelegate and
        // sportDrmFactoryCallback, which in turn creates licenseDataService and offlineManager.
        val config = SportPlayerConfig(
            liveSessionController,
            reporter,
            playerDelegate,
            sportDrmFactoryCallback,
            null,
            appConfig.playerSettings
        )
        // setupPlayerConfig runs on the config before the lazy returns it, so exoMediaPlayer only
        // ever sees the adjusted config.
        setupPlayerConfig(config)
        config
    }

    val exoMediaPlayer: ExoMediaPlayerImpl by lazy {
        // The player always gets a Handler on the main looper, whichever thread first reads this
        // property.
        ExoMediaPlayerImpl(mApplication, Handler(Looper.getMainLooper()), sportPlayerConfig)
    }

    internal val sportDrmDataService: SportDrmDataService by lazy {
        // drmDataService is declared further down. Because both are lazy, it is created on demand
        // here and the order of declaration does not matter.
        SportDrmDataService(sportSettingsProvider, sportDrmFactoryCallback, drmDataService)
    }

    private val vinciAuthenticationConfig: VinciAuthenticationDataServiceConfig by lazy {
        // User rights are fetched and no external token renewer is set.
        VinciAuthenticationDataServiceConfig(
            setupDataService,
            sportProvider.userAgent,
            APP_NAME,
            sportProvider.deviceId,
            doGetUserRights = true,
            externalTokenRenewer = null,
            defaultSupportedAccountType = listOf(
                mApplication.getString(SportOffer.BASIC.stringRes),
                mApplication.getString(SportOffer.PLUS.stringRes),
                mApplication.getString(SportOffer.STANDARD.stringRes),
                mApplication.getString(SportOption.DEFAULT.stringRes),
                mApplication.getString(PartnerOffer.PREMIUM.stringRes),
                mApplication.getString(PartnerOffer.ULTIMATE.stringRes),
                mApplication.getString(PartnerOffer.PLUS.stringRes),
                mApplication.getString(PartnerOffer.BASIC.stringRes),
                mApplication.getString(PartnerOffer.STANDARD.stringRes)
            )
        )
    }

    private val authenticationCallback: AccountComponent by lazy {
        // VinciAccountService calls into this object, and most methods call back into
        // authenticationDataService, which owns that account service. The loop is followed only
        // inside method bodies, so creating either object does not create the other.
        object : AccountComponent {

            override fun getReportSink(): ReportSink {
                return RepositoryLocator.get()
            }

            override fun createHttpClient(secure: Boolean): OkHttpClient {
                return sportProvider.newClient(false)
            }

            override fun getIdentityRepository(): IdentityRepository {
                return CoreDataServiceInjector.getInstance().offlineRepository
            }

            /**
             * The offered lines are not looked at. The result is the account type held by
             * authenticationDataService, and a Failure when that is null.
             */
            override suspend fun selectLine(lines: List<VinciLine>): DataResult<String, CheckIfAuthorizedException> {
                val accountType = authenticationDataService.getAccountType()
                return if (accountType != null) DataResult.Success(accountType)
                else DataResult.Failure(CheckIfAuthorizedException("no account type"))
            }

            override suspend fun getSessionId(): String? {
                // The session id is the device id that Device2 reports for the application.
                return Device2.getDeviceId(mApplication)
            }

            override suspend fun mergeUserProfiles(
                loginProfiles: VinciUserProfiles?,
                settingsProfiles: VinciUserProfiles
            ) {
                // Both profile arguments are left aside. The call instead asks
                // authenticationDataService to sync the account state.
                authenticationDataService.syncAccountState()
            }

            override fun setLocale(s: String?) {
                // The string is kept as the offline downloader's label until disconnect or reset
                // sets it to null.
                offlineManager.label = s
            }

            override suspend fun mergeUserRights(oldUserRights: VinciUserRights?, newUserRights: VinciUserRights) = Unit

            override fun compare(login: String, accountType: String?): Int {
                // 3 when the account type matches the reference one, 2 otherwise; 11 when the profile is not 1
                return if (Authentication.getInstance().config.casAuthConfig.getProfileId() == 1) {
                    if (TextUtils.equals(accountType, mApplication.getString(R.string.reference_account_type))) 3 else 2
                } else {
                    11
                }
            }
        }
    }

    val authenticationDataService: AuthenticationDataService by lazy {
        val accountService = VinciAccountService(mApplication, vinciAuthenticationConfig, authenticationCallback)
        // The account service and errorStore are handed over as lambdas around instances that
        // already exist. The errorStore lambda reads the lazy property, so it gives the shared
        // store.
        AuthenticationDataService(mApplication, { accountService }, { errorStore })
    }

    /**
     * The channel, EPG and session services all share this one config, so they see the same
     * endpoints, device id and device name.
     */
    private val liveDataConfig: LiveDataServiceConfig by lazy {
        val endpoints = setupDataService
        val deviceId = sportProvider.deviceId
        // an empty model falls back to the device's own model
        val deviceModel = sportProvider.deviceModel.takeIf { it.isNotEmpty() } ?: Build.MODEL
        LiveDataServiceConfig(
            endpoints,
            APP_NAME,
            PLATFORM_NAME,
            sportProvider.userAgent,
            showFavoriteThematic = true,
            failureDurationValidity = 7200000L, // 2 hours
            deviceId = deviceId,
            deviceName = deviceModel
        )
    }

    /**
     * This object is created eagerly and shared by the three live services. It reports enabled
     * only for a non-blank login and uses an empty session id when there is no login. Its customer
     * id, access token and device id come from the account id, token and subscriber id of
     * authenticationDataService, and a config refresh refreshes the token.
     */
    private val liveDataServiceCallback = object : LiveDataService {
        override fun getRepository(): ReportSink {
            return RepositoryLocator.get()
        }

        override fun getHttpClient(withDalreraAuthentication: Boolean): OkHttpClient {
            return sportProvider.newClient(withDalreraAuthentication)
        }

        override suspend fun isEnabled(): Boolean {
            return !authenticationDataService.getLogin().isNullOrBlank()
        }

        override suspend fun getCustomerId(): String? {
            return authenticationDataService.getAccountId()
        }

        override suspend fun getAccessToken(): String? {
            return authenticationDataService.getToken()
        }

        override suspend fun getDeviceId(): String? {
            return authenticationDataService.getSubscriberId()
        }

        override suspend fun refreshConfig() {
            authenticationDataService.refreshToken()
        }

        override fun isOfflineMode(): Boolean {
            return mSportRuntimeConfig.isLiveSessionEnabled
        }

        override suspend fun getSessionId(): String {
            return authenticationDataService.getLogin().orEmpty()
        }
    }

    /**
     * The three live services share liveDataConfig and liveDataServiceCallback, so the same auth
     * state drives all of them.
     */
    val liveDataService: ChannelDataService by lazy {
        LiveChannelsDataServiceImpl(mApplication, liveDataConfig, liveDataServiceCallback)
    }

    val liveEpgDataService: ProgramDataService by lazy {
        LiveEpgDataServiceImpl(mApplication, liveDataConfig, liveDataServiceCallback)
    }

    val liveSessionDataService: PlaybackController by lazy {
        LiveSessionDataServiceImpl(liveDataConfig, liveDataServiceCallback)
    }

    private val deviceDataServiceConfig: AsgardDeviceDataServiceConfig by lazy {
        AsgardDeviceDataServiceConfig(setupDataService, sportProvider.userAgent)
    }

    /**
     * The Lazy itself is kept so that disconnect and reset can check isInitialized. That way they
     * skip a device service that was never created, instead of building one only to clear it.
     */
    private val deviceDataServiceDelegate = lazy {
        val deviceDataServiceCallback = object : DeviceDataServiceCallback {
            override fun getReporter(): ReportSink {
                return RepositoryLocator.get()
            }

            override fun getHttpClientBuilder(withAuthentication: Boolean): OkHttpClient {
                return sportProvider.newClient(withAuthentication)
            }

            override fun getToken(): String? {
                // runBlocking blocks the calling thread until the token is fetched. isTokenEmpty
                // fetches it again on each call.
                return runBlocking { authenticationDataService.getToken() }
            }

            override fun isTokenEmpty(): Boolean {
                return getToken().isNullOrBlank()
            }
        }
        AsgardDeviceDataServiceImpl(deviceDataServiceConfig, deviceDataServiceCallback)
    }

    val deviceDataService: DeviceDataService by deviceDataServiceDelegate

    private val gaiaSportDataServiceConfig: GaiaSportDataServiceConfig by lazy {
        // The Gaia URL and tenant come from appConfig, read once when the config is first built.
        GaiaSportDataServiceConfig(
            APP_NAME,
            PLATFORM_NAME,
            appConfig.gaiaUrl,
            appConfig.gaiaTenant,
            sportProvider.userAgent
        )
    }

    /**
     * This object is created eagerly. isReady uses the same non-blank login test as the live
     * callback, a missing token comes back as an empty string, and clearSession refreshes the
     * token instead of clearing anything here.
     */
    private val gaiaSportDataServiceCallback = object : GaiaSportConfig {
        override fun getRepository(): ReportSink {
            return RepositoryLocator.get()
        }

        override fun getHttpClient(startSession: Boolean): OkHttpClient {
            return sportProvider.newClient(startSession)
        }

        override suspend fun isReady(): Boolean {
            return !authenticationDataService.getLogin().isNullOrBlank()
        }

        override suspend fun getToken(): String {
            return authenticationDataService.getToken() ?: ""
        }

        override suspend fun clearSession() {
            authenticationDataService.refreshToken()
        }

        override suspend fun getChannel(channelId: String): Channel? {
            // Unlike the cached lookup used at stream start, this asks the channel service.
            return liveDataService.getChannelById(channelId)
        }
    }

    /**
     * The Lazy is kept for the same isInitialized check in disconnect and reset as the device
     * delegate.
     */
    private val gaiaSportDataServiceDelegate = lazy {
        GaiaSportDataServiceImpl(mApplication, gaiaSportDataServiceConfig, gaiaSportDataServiceCallback)
    }

    val gaiaSportDataService: GaiaSportDataServiceImpl by gaiaSportDataServiceDelegate

    val streamDataService: DataService by lazy {
        // The HD-forced flag is passed as a function reference, so the runtime config is read each
        // time it is called, not once when this service is built.
        StreamDataServiceImpl(liveDataService, mSportRuntimeConfig::isHdStreamForced, true)
    }

    /**
     * The EPG cache sits on top of liveEpgDataService, so reading it also creates the EPG service.
     */
    val sportEpgCache: SportEpgCacheDataService by lazy { SportEpgCacheDataService(liveEpgDataService) }

    val drmDataService: DrmDataService by lazy {
        // Both repositories come from their locators once, when this service is first built.
        DrmDataServiceImpl(mApplication, RepositoryLocator.get(), DataRepositoryLocator.get())
    }

    /**
     * Logs the user out and clears the user related data of the services.
     */
    suspend fun disconnect() {
        // The steps run in a fixed order: settings, auth session, consent data, device, channels,
        // EPG, downloader label, EPG cache, Gaia. Reading liveDataService, liveEpgDataService and
        // sportEpgCache here creates them if they don't exist yet. Device and Gaia are skipped
        // when they were never created.
        sportSettingsProvider.clearPkbDvm()
        // Both flags are false. reset(false) makes the same call.
        authenticationDataService.clearSession(false, false)
        ConsentRepositoryLocator.get().clearPrivacyData()
        if (deviceDataServiceDelegate.isInitialized()) {
            deviceDataService.clear()
        }
        liveDataService.reset(false)
        liveEpgDataService.clearCache()
        offlineManager.label = null
        sportEpgCache.resetCache()
        if (gaiaSportDataServiceDelegate.isInitialized()) {
            gaiaSportDataService.reset()
        }
    }

    /**
     * Resets the user related data of the services.
     */
    suspend fun reset(resetAll: Boolean) {
        // This differs from disconnect only in its first two steps, where resetAll is passed on.
        // For example, reset(true) calls clearPkbDvmIfDisabled(true) and clearSession(true,
        // false). The later steps and their order match disconnect.
        sportSettingsProvider.clearPkbDvmIfDisabled(resetAll)
        authenticationDataService.clearSession(resetAll, false)
        ConsentRepositoryLocator.get().clearPrivacyData()
        if (deviceDataServiceDelegate.isInitialized()) {
            deviceDataService.clear()
        }
        liveDataService.reset(false)
        liveEpgDataService.clearCache()
        offlineManager.label = null
        sportEpgCache.resetCache()
        if (gaiaSportDataServiceDelegate.isInitialized()) {
            gaiaSportDataService.reset()
        }
    }
}
