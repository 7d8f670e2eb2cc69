/*
 * Supplies OkHttp clients for DRM requests along two separate paths. buildClient configures a
 * caller's builder once with no proxy, retry on connection failure, an error-reporting interceptor
 * and an in-memory cookie jar. It caches that client and hands the same one back on later calls,
 * after clearing its cookies. getHttpClient instead builds, on first use, a client from the
 * DrmSessionController's builder with the CustomData header interceptor. The interceptor, reporter
 * and cookie jar are each created lazily once and shared by every client that uses them.
 */
package com.welvelia.android.exoplayer.v2.drm

import com.welvelia.android.exoplayer.v2.report.MediaPlayerErrorDispatcher
import com.welvelia.android.exoplayer.v2.utils.HttpClientConfigurator
import okhttp3.OkHttpClient
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Provider of [OkHttpClient] for the Drm requests
 *
 * @property reporter An optional listener to report http request errors to the application
 */
internal class DrmHttpClientProvider(
    private val drmFactoryCallback: DrmSessionController,
    private val reporter: MediaPlayerErrorDispatcher?
) {

    // http request error reporter
    private val reporterLazy = lazy(::createReporter)
    private fun createReporter(): ErrorReportingInterceptor =
        ErrorReportingInterceptor(reporter)

    private fun getReporter(): ErrorReportingInterceptor =
        reporterLazy.value


    // Cookie configuration
    private val sessionConfigLazy = lazy(::createSessionConfig)

    private fun createSessionConfig(): MemoryCookieJar =
        MemoryCookieJar()

    private fun getSessionConfig(): MemoryCookieJar =
        sessionConfigLazy.value


    // CustomData interceptor provider
    private val interceptorLazy = lazy(::createInterceptor)
    private fun createInterceptor(): DrmRequestHeaderInterceptor =
        DrmRequestHeaderInterceptor()

    private fun getInterceptor(): DrmRequestHeaderInterceptor =
        interceptorLazy.value

    // OkHttpClient instance
    private var httpClient: OkHttpClient? = null

    fun getHttpClient(): OkHttpClient =
        httpClientLazy.value

    private fun createHttpClient(): OkHttpClient = drmFactoryCallback
        .createHttpClientBuilder()
        .proxy(null)
        .addInterceptor(getInterceptor())
        .build()

    private val httpClientLazy = lazy {
        createHttpClient()
    }

    /**
     * Only the first call uses okHttpClientBuilder; every later call ignores the argument and
     * returns the cached client.
     */
    fun buildClient(okHttpClientBuilder: OkHttpClient.Builder): OkHttpClient {
        val client = if (httpClient == null) {
            val proxify = okHttpClientBuilder.proxy(null)
            proxify.retryOnConnectionFailure(true)
            proxify.addInterceptor(getReporter())
            proxify.cookieJar(getSessionConfig())
            // proxify is the same builder object, since OkHttp setters return the builder itself,
            // so the configurator's changes go into the client built next.
            HttpClientConfigurator.configure(okHttpClientBuilder)
            proxify.build()
        } else {
            // Reuse the existing client with fresh cookies
            clearSessions()
            httpClient!!
        }
        this.httpClient = client
        return client
    }

    /**
     * Empties the cookie jar shared with the client built by buildClient, so its next request
     * starts without stored cookies.
     */
    fun clearSessions() {
        getSessionConfig().clear()
    }

    private companion object {
        private val log: Logger = LoggerFactory.getLogger(DrmHttpClientProvider::class.java)
    }
}
