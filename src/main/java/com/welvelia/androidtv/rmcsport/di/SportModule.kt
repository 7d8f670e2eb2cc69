/*
 * Holds the app's shared services in one object. It passes the application and runtime config up
 * to InjectorUtils and re-exposes the services it inherits from there, along with its own
 * settings, network module, endpoints and event bus. Several getters and properties return the
 * same object under different names, so callers asking by any of those names get one shared
 * instance. The settings, network module and endpoints are built lazily on first request, while
 * the event bus is built together with the module. synchronize refreshes the account and then
 * pushes the resulting user rights into the runtime config.
 */
package com.welvelia.androidtv.rmcsport.di

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import app.diagnostics2.ErrorStore
import app.endpoints.ServiceEndpoints
import com.dalrera.android.sport.cms.dataservice.CmsDataService
import com.dalrera.android.sport.common.dataservice.AuthenticationDataService
import com.dalrera.android.sport.common.dataservice.DataService
import com.dalrera.android.sport.common.dataservice.SportDrmDataService
import com.dalrera.android.sport.common.dataservice.SportDataService
import com.dalrera.android.sport.common.provider.HttpClientFactory
import com.dalrera.android.sport.gaia.dataservice.GaiaSportDataServiceImpl
import com.dalrera.android.tv.device.dataservice.DeviceDataService
import com.dalrera.android.tv.live.dataservice.ChannelDataService
import com.dalrera.android.tv.live.dataservice.ProgramDataService
import delegates.ProxyResult
import events.EventBus
import services.privacy.api.PrivacyDependencies

/**
 * The app component: the services of [InjectorUtils] in the form the app and its screens ask for
 * them, plus the app settings.
 */
@StabilityInferred(parameters = 0)
class SportModule(application: Application, private val runtimeConfig: SportDataService) : InjectorUtils(application, runtimeConfig) {

    /**
     * Built on the first call to ascSettings, sessionChecker or sportProviderCache, all of which
     * return this one instance.
     */
    private val ascSettings: AscSettings by lazy { AscSettings(application) }

    private val overrideSettings: OverrideSettings by lazy { OverrideSettings(application) }

    /**
     * Uses the dispatcher inherited from InjectorUtils.
     */
    private val network: NetworkModule by lazy { NetworkModule(dispatcher) }

    /**
     * The ProxyResult built here is the object that userDataManager returns.
     */
    private val serviceEndpoints: ServiceEndpoints by lazy { ProxyResult() }

    /**
     * Unlike the fields above it, this is created eagerly when the module is constructed.
     */
    private val eventBus = EventBus()

    fun ascSettings(): AscSettings = ascSettings

    fun sessionChecker(): AscSettings = ascSettings

    /** The login kept by [AscSettings.saveAscLogin], read back by the splash. */
    val sportProviderCache: AscSettings
        get() = ascSettings

    fun overrideSettings(): OverrideSettings = overrideSettings

    fun network(): NetworkModule = network

    fun userDataManager(): ServiceEndpoints = serviceEndpoints

    fun consentDependencies(): PrivacyDependencies = privacyCallback

    fun eventBus(): EventBus = eventBus

    fun errorStore(): ErrorStore = errorStore

    /**
     * authentication, authenticationDataService, commonDataService and dataService all return the
     * same inherited authentication service.
     */
    fun authentication(): AuthenticationDataService = authenticationDataService

    fun authenticationDataService(): AuthenticationDataService = authenticationDataService

    val commonDataService: AuthenticationDataService
        get() = authenticationDataService

    internal val sportDataService: SportDrmDataService
        get() = sportDrmDataService

    /**
     * sportDataService() returns the stream service. The internal sportDataService property
     * returns the DRM service instead.
     */
    fun sportDataService(): DataService = streamDataService

    val sportLiveDataService: DataService
        get() = streamDataService

    val dataService: AuthenticationDataService
        get() = authenticationDataService

    fun gaiaSportDataService(): GaiaSportDataServiceImpl = gaiaSportDataService

    fun dataService(): GaiaSportDataServiceImpl = gaiaSportDataService

    fun cmsDataService(): CmsDataService = cmsDataService

    fun channelDataService(): ChannelDataService = liveDataService

    fun deviceDataService(): DeviceDataService = deviceDataService

    fun getHttpClientFactory(): HttpClientFactory = sportProvider

    val gaiaDataService: GaiaSportDataServiceImpl
        get() = gaiaSportDataService

    /**
     * epgDataService, programDataService() and the programDataService property all return
     * liveEpgDataService.
     */
    fun epgDataService(): ProgramDataService = liveEpgDataService

    fun programDataService(): ProgramDataService = liveEpgDataService

    val programDataService: ProgramDataService
        get() = liveEpgDataService

    /** Brings the signed-in account's data and rights up to date; the screens check the rights. */
    suspend fun synchronize() {
        // This is a suspending call, so the rights are read on the next line only after the
        // account sync has returned.
        authenticationDataService.syncAccountState(includeUserData = true, includeRightsData = true)
        // runtimeConfig is the same object given to InjectorUtils, so that side sees the rights
        // that are set here.
        runtimeConfig.setUserRights(authenticationDataService.getUserRights())
    }
}
