/*
 * An OkHttp interceptor that replaces the User-Agent header of every outgoing request with the
 * configured string, stripped to ASCII only.
 */
package com.dalrera.android.tv.authent.ws.utils

import okhttp3.Interceptor
import okhttp3.Response
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.text.Normalizer

/**
 * add user agent to web request
 * user agent name must be only in ascii format
 */
class UserAgentInterceptor(private val wsUserAgent: String) : Interceptor {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(UserAgentInterceptor::class.java)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // NFD splits accented letters into a base letter plus a combining mark, so removing
        // non-ASCII keeps the base letter: "é" becomes "e".
        val updatedUserAgent = Normalizer.normalize(wsUserAgent, Normalizer.Form.NFD).replace("[^\\p{ASCII}]+".toRegex(), "")
        return chain.proceed(
                chain.request().newBuilder()
                        .header("User-Agent", updatedUserAgent)
                        .build()
        )
    }
}
