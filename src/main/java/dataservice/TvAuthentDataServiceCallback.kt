package dataservice

import com.dalrera.android.services.common.api.repository.ReportSink
import okhttp3.OkHttpClient

/**
 * What the TV authent web services ask of the app: the report sink, an HTTP client and the
 * network code sent to Sekai.
 */
interface TvAuthentDataServiceCallback {
    val eventRepository: ReportSink

    fun createHttpClient(clear: Boolean): OkHttpClient

    suspend fun getSessionId(): String
}
