package httpclient

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** The settings every client of the app shares: 10 s timeouts and redirects followed. */
fun OkHttpClient.Builder.addCommonConfig(): OkHttpClient.Builder = this
    .connectTimeout(10, TimeUnit.SECONDS)
    .readTimeout(10, TimeUnit.SECONDS)
    .writeTimeout(10, TimeUnit.SECONDS)
    .followRedirects(true)
    .followSslRedirects(true)
