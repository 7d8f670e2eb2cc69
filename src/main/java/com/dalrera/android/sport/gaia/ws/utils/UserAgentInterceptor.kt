/*
 * An OkHttp interceptor that replaces the User-Agent header on each request with the configured
 * string, stripped to ASCII.
 */
package com.dalrera.android.sport.gaia.ws.utils

import okhttp3.Interceptor
import okhttp3.Response
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.IOException
import java.text.Normalizer

internal class UserAgentInterceptor (private val wsUserAgent : String) : Interceptor {

    companion object {
        private val logger : Logger = LoggerFactory.getLogger(UserAgentInterceptor::class.java)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // NFD splits accented letters into a base letter plus combining marks, and the regex then
        // drops every non-ASCII run. So "é" becomes "e", while characters with no ASCII base
        // vanish entirely.
        val charSequence = java.text.Normalizer.normalize(wsUserAgent , java.text.Normalizer.Form.NFD)
        val regex = "[^\\p{ASCII}]+".toRegex()
        val rebuildUserAgent = regex.replace(charSequence, "")

        val request = chain
            .request()
            .newBuilder()
            .header("User-Agent", rebuildUserAgent)
            .build()

        return chain.proceed(request)
    }
}
