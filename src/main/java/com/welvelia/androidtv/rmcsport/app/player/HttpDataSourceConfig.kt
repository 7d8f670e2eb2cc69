/*
 * Supplies the DRM media source factory with the user agent and OkHttp client builder held by the
 * injected HttpClientFactory, so player requests use that provider's settings.
 */
package com.welvelia.androidtv.rmcsport.app.player

import com.dalrera.android.sport.common.provider.HttpClientFactory
import com.welvelia.android.exoplayer.v2.drm.MediaSourceFactoryCallback
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory

/**
 * DRM MediaSourceFactoryCallback taking its HTTP client and user agent from the context provider
 *
 */
class HttpDataSourceConfig(private val contextProvider: HttpClientFactory) : MediaSourceFactoryCallback() {

    override fun getUserAgent(): String {
        return contextProvider.userAgent
    }

    /**
     * Each call asks the provider for a new builder instead of keeping one here.
     */
    override fun createOkHttpClientBuilder(): OkHttpClient.Builder {
        return contextProvider.newPlainClientBuilder()
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(HttpDataSourceConfig::class.java)
    }
}
