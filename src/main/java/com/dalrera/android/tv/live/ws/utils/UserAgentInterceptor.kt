/*
 * An OkHttp interceptor that sets the User-Agent header of each outgoing request to the configured
 * string, stripped to ASCII.
 */
package com.dalrera.android.tv.live.ws.utils

import okhttp3.Interceptor
import okhttp3.Response
import org.slf4j.LoggerFactory
import java.text.Normalizer

internal class UserAgentInterceptor(private val wsUserAgent: String) : Interceptor {

    companion object {

        /**
         * Logger
         */
        private val LOG = LoggerFactory.getLogger(UserAgentInterceptor::class.java)!!
    }

    /**
     * "Café TV" becomes "Cafe TV": NFD splits é into e plus a combining accent, and the regex
     * removes the accent. header() replaces any User-Agent already on the request, and the
     * normalization is redone on every request.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Decompose accented characters, then drop everything outside ASCII
        val normalizedUserAgent = Normalizer.normalize(wsUserAgent, Normalizer.Form.NFD)
            .replace("[^\\p{ASCII}]+".toRegex(), "")
        return chain.proceed(
            chain
                .request()
                .newBuilder()
                .header("User-Agent", normalizedUserAgent)
                .build()
        )
    }
}
