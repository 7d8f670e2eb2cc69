package com.welvelia.android.sfrsport.di

import app.resources6.RepositoryLocator
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.security.Device2
import com.dalrera.android.tv.live.dataservice.LiveDataService
import com.dalrera.android.tv.live.dataservice.impl.LiveChannelsDataServiceImpl
import com.dalrera.android.tv.live.dataservice.impl.LiveDataServiceConfig
import com.dalrera.android.tv.live.dataservice.impl.LiveEpgDataServiceImpl
import okhttp3.OkHttpClient

/**
 * The live channel and EPG services of the phone app, for the refresh workers.
 */
internal class LiveServices(private val injector: Injector) {

    companion object {
        private const val APP_NAME = "rmcsport"
        private const val PLATFORM_NAME = "android"
    }

    private val config: LiveDataServiceConfig by lazy {
        LiveDataServiceConfig(
            injector.setupDataService,
            APP_NAME,
            PLATFORM_NAME,
            APP_NAME,
            deviceId = Device2.getDeviceId(injector.application) ?: "",
            deviceName = android.os.Build.MODEL
        )
    }

    private val callback = object : LiveDataService {
        private val account get() = injector.getAccountDataService()

        override fun getRepository(): ReportSink = RepositoryLocator.get()

        override fun getHttpClient(withDalreraAuthentication: Boolean): OkHttpClient = injector.getOkHttpClientBuilder().build()

        override suspend fun isEnabled(): Boolean? = account.getAccountId() != null

        override suspend fun getDeviceId(): String? = config.deviceId

        override suspend fun getCustomerId(): String? = account.getAccountId()

        override suspend fun getAccessToken(): String? = account.getSessionToken()

        override suspend fun refreshConfig() {
            account.refreshAccount()
        }

        override fun isOfflineMode(): Boolean = false

        override suspend fun getSessionId(): String = config.deviceId
    }

    val epg: LiveEpgDataServiceImpl by lazy { LiveEpgDataServiceImpl(injector.application, config, callback, false) }

    val channels: LiveChannelsDataServiceImpl by lazy { LiveChannelsDataServiceImpl(injector.application, config, callback) }
}
