/*
 * Downloads an image from a full URL through Retrofit, decodes it into a Bitmap and records one
 * alerting event describing the outcome, sent through the adapter when one is given.
 * fetchBitmapSync is the suspend path; loadBitmapSync wraps it for plain worker threads. The
 * Retrofit instance is built lazily on first fetch and reused afterwards. IO failures and decode
 * failures end in a null bitmap with an error event; other exceptions escape before the event is
 * logged.
 */
package com.dalrera.android.services.alerting.ui.remote

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.WorkerThread
import com.dalrera.android.services.alerting.adapter.DalreraServicesAdapter
import com.dalrera.android.services.alerting.ui.R
import com.dalrera.android.services.common.api.data.Event
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.slf4j.LoggerFactory
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url

class BitmapContentFetcher(private val context: Context,
                                    private val clientBuilder: OkHttpClient.Builder?,
                                    private val adapter: DalreraServicesAdapter?) {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first fetches still build a single
     * Retrofit and OkHttpClient per fetcher.
     */
    private val retrofitLazy = lazy {
        buildRetrofit()
    }

    private val retrofit: Retrofit get() = retrofitLazy.value

    /**
     * Builder of retrofit used to fetch bitmaps
     */
    private fun buildRetrofit(): Retrofit {

        // Retrofit requires a base URL, but getBitmap passes an absolute URL via @Url, which
        // replaces it.
        val builder = Retrofit.Builder()
                .baseUrl("https://www.provider.example/")

        // A caller-supplied builder carries its own interceptors and timeouts; without one a
        // default client is used.
        val okHttpClientBuilder = clientBuilder ?: OkHttpClient.Builder()

        return builder
                .client(okHttpClientBuilder.build())
                .build()
    }

    /**
     * Fetch a bitmap
     * @param url String: url of the image to fetch
     */
    @WorkerThread
    suspend fun fetchBitmapSync(url: String): Bitmap? {

        var bitmap: Bitmap? = null

        // The event starts with type, key and requested URL; exactly one branch below adds its
        // result value.
        val eventBuilder = Event.newBuilder()
                .type(context.getString(R.string.event_type_alerting))
                .key(context.getString(R.string.event_key_alerting_fetch_image))
                .addToKvStore(context.getString(R.string.event_extra_key_alerting_fetch_image_url), url)
                .setExplicitReport(true)

        try {

            val response = retrofit.create(BitmapService::class.java).getBitmap(url)

            if (response.isSuccessful) {
                bitmap = parseBitmap(response.body(), eventBuilder)
            } else {
                // A non-2xx reply is not decoded; for example a 404 records valueError(0, 404) and
                // the bitmap stays null.
                eventBuilder.valueError(0, response.code())
            }

        } catch (e: IOException) {
            // Network failures such as timeouts are tagged as network errors with the exception
            // attached.
            eventBuilder.valueErrorNetwork().addToKvStore(e)
        }

        // Logged once after the outcome is set; with no adapter the event is simply dropped.
        adapter?.logEvent(eventBuilder.build())

        return bitmap
    }

    /**
     * Parse a Bitmap from a ResponseBody
     * @param body ResponseBody?: body to parse
     * @param eventCarry Event
     */
    private fun parseBitmap(body: ResponseBody?, eventCarry: Event.Builder): Bitmap? {
        if (body != null) {
            return try {
                // decodeStream returns null for bytes that are not a decodable image, which falls
                // to the bitmap-error branch instead of the catch.
                return BitmapFactory.decodeStream(body.byteStream())?.let {
                    eventCarry.value(context.getString(R.string.event_value_alerting_fetch_image_reply_success))
                    it
                } ?: run {
                    eventCarry.valueError(3, context.getString(R.string.event_value_alerting_fetch_image_bitmap_error))
                    null
                }
            } catch (t: Throwable) {
                // Read or decode exceptions, including errors like out-of-memory, become a
                // decoding-error event rather than propagating.
                eventCarry.valueError(3, context.getString(R.string.event_value_alerting_fetch_image_decoding_error)).addToKvStore(t)
                null
            }
        } else {
            eventCarry.valueError(3, context.getString(R.string.event_value_alerting_fetch_image_reply_error_no_body))
        }
        // Only reached after the null-body branch.
        return null
    }

    /**
     * Fetch a bitmap
     * @param url String: url of the image to fetch
     */
    @WorkerThread
    @Suppress("BlockingMethodInNonBlockingContext")
    @Throws(InterruptedException::class)
    fun loadBitmapSync(url: String): Bitmap? {
        // Blocks the calling thread until the fetch finishes, so it must not run on the main
        // thread.
        return runBlocking(Dispatchers.IO) {
            fetchBitmapSync(url)
        }
    }

    interface BitmapService {
        @GET
        suspend fun getBitmap(@Url url: String?): Response<ResponseBody>
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger(BitmapContentFetcher::class.java)

        private const val TIMEOUT_MS = 1000
    }
}
