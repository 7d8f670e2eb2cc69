package app.attest

import com.dalrera.android.services.common.api.repository.ReportSink
import okhttp3.OkHttpClient

/** Where the attest service reports its calls, and the HTTP client it starts from. */
interface AttestHttpConfig {

    fun remoteRepository(): ReportSink

    fun httpClient(): OkHttpClient?
}
