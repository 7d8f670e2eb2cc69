/*
 * Adds the stored CustomData value as a request header on every request through this interceptor,
 * and forwards requests unchanged when the value is null or empty.
 */
package com.welvelia.android.exoplayer.v2.drm

import okhttp3.Interceptor
import okhttp3.Response
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 *  OkHttp interceptor to populate the drm custom data header request
 */
class DrmRequestHeaderInterceptor : Interceptor {

    companion object {
        const val NAME_EXPAND = "CustomData"

        private val log: Logger = LoggerFactory.getLogger(DrmRequestHeaderInterceptor::class.java)

    }

    private var customData: String? = null

    /**
     * header() first replaces any existing CustomData entries, then addHeader() appends another,
     * so a value of "x" is sent as two CustomData headers; method and body are carried over
     * unchanged.
     */
    override fun intercept(chain: Interceptor.Chain): Response = customData?.let { value ->
        if (value.isEmpty()) {
            chain.proceed(chain.request())
        } else {
            chain.run {
                val request = this.request()
                this.proceed(
                    request.newBuilder()
                        .header(NAME_EXPAND, value)
                        .addHeader(NAME_EXPAND, value)
                        .method(request.method, request.body)
                        .build()
                )
            }
        }
    } ?: chain.proceed(chain.request())

    fun setCustomData(customData: String?) {
        this.customData = customData
    }
}
