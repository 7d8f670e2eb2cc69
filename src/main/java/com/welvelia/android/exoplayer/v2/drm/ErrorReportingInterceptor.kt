/*
 * OkHttp interceptor that lets each request proceed unchanged. When the response status is exactly
 * 404, it reports the code and request URL to the dispatcher, if one was given. The response is
 * returned as is either way, so callers see the same result.
 */
package com.welvelia.android.exoplayer.v2.drm

import com.welvelia.android.exoplayer.v2.report.MediaPlayerErrorDispatcher
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.slf4j.LoggerFactory

internal class ErrorReportingInterceptor(private val reporter: MediaPlayerErrorDispatcher?) : Interceptor {
    companion object {
        private val LOG = LoggerFactory.getLogger(ErrorReportingInterceptor::class.java)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        // Proceed with the request
        val response: Response = chain.proceed(request)
        if (response.code == 404) {
            reporter?.reportStream404(
                response.code,
                request.url
            )
        }
        return response
    }
}
