/*
 * Adds an OkHttp interceptor that sends every request through it with a fixed User-Agent header.
 */
package net.brarizo

import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttpClient interceptor to force some user agent
 */
class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // header() replaces any User-Agent already set rather than adding a second one.
        return chain.proceed(
                request.newBuilder()
                        .header("User-Agent", "SFRWebkitLauncher")
                        .build()
        )
    }
}
