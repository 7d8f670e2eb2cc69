package com.dalrera.android.services.core.dataservice.impl

import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import androidx.room.withTransaction
import app.common.AppSettings
import app.database.entity.RequestType
import app.database.entity.WsResultEntity
import app.resources6.DalreraServicesCoreCallback
import app.service.DeviceProvider
import app.service.SunDataService
import com.dalrera.android.services.common.api.data.CheckTimeData
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.IdentityRepository
import com.dalrera.android.services.common.api.repository.TrustedTimeRepository
import com.dalrera.android.services.core.ws.WsClient
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.slf4j.LoggerFactory

internal class SunDataServiceImpl(
    private val resources: AppSettings,
    private val preferences: DalreraServicesCoreCallback,
    private val deviceProvider: () -> DeviceProvider,
    private val configProvider: () -> PushRegistry,
    private val databaseProvider: () -> SunDatabaseProvider,
    private val repositoryProvider: () -> IdentityRepository,
    private val configProvider2: () -> DataRepository,
    private val coroutineContext: CoroutineContext,
    private val checkTimeLiveData: MutableLiveData<CheckTimeData>,
    private val wsClientProvider: Lazy<WsClient>,
    private val mutex: Mutex
) : SunDataService, TrustedTimeRepository {

    companion object {

        private const val MAX_BATCH_SIZE = 100

        private const val CHECK_TIME_RANGE_TAG = "checkTimeRange"

        private val LOG = LoggerFactory.getLogger(SunDataServiceImpl::class.java)

        private fun formatTimestamp(timestamp: Long): String {
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(timestamp)

            return SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(calendar.getTime())
        }

        /**
         * Drops the query of [url], keeping only its sun_source parameter.
         */
        fun appendSunSource(url: String?): String? = url?.takeIf { it.isNotEmpty() }?.toHttpUrlOrNull()?.run {
            newBuilder().run {
                // Clearing the whole query first means every parameter except sun_source is
                // dropped, whatever order they came in.
                query(null)

                // This reads from the parsed original URL, not the cleared builder, so the value
                // survives; only the first sun_source is kept when it repeats. Null, empty or
                // unparseable input gives null.
                queryParameter("sun_source")?.run {
                    addQueryParameter("sun_source", this)
                }

                build()

            }
        }?.toString()
    }

    /**
     * implements [SunDataService.sendPushInfo]
     */
    override suspend fun sendPushInfo(prompt: Boolean): Any? {
        // NonCancellable lets the request and its database write finish even if the caller is
        // cancelled mid-way.
        return withContext(coroutineContext + NonCancellable) {
            val optedOut = preferences.isOptedOut()
            val basicDevice = deviceProvider.invoke().loadBasicDevice(noGps = optedOut)
            // Taken before the request, so the stored time is when sending began, not when the
            // response arrived.
            val timeNow = System.currentTimeMillis()

            val wsResult = wsClientProvider.value.sendPushInfoRequest(
                device = basicDevice,
                os = osProvider.invoke().getOs(),
                application = applicationProvider.invoke().loadApplication(),
                identities = repositoryProvider.invoke().loadIdentities(),
                prompt = prompt
            )

            when (wsResult) {
                is DataResult.Success -> {

                    databaseProvider.invoke().getDatabase()?.apply {
                        withTransaction {
                            storePushInfo(wsResultDao(), basicDevice, timeNow, false)
                        }
                    }
                }
                else -> {

                    databaseProvider.invoke().getDatabase()?.wsResultDao()
                        ?.insertWsResult(
                            entity = WsResultEntity.Builder(
                                type = RequestType.PUSH_INFO,
                                sentWithoutResponse = false
                            ).build()
                        )

                }
            }
        }
    }


    /**
     * Publishes the configured check-time range together with the device/server clock offset.
     */
    @WorkerThread
    suspend fun updateCheckTimeData() {
        // Falls back to "1800" when no range is configured.
        val checkTimeRange = configProvider2.invoke().getStringValue(CHECK_TIME_RANGE_TAG, "1800")
        databaseProvider
            .invoke()
            .getDatabase()?.responseTimesDao()
            ?.getInitAppResponseTimes()
            ?.let {
                try {
                    // A non-numeric range throws here and is swallowed below, so nothing is
                    // posted.
                    val checkTimeS = checkTimeRange?.toLong()
                    // Positive when the device clock is ahead: device 10000, server 9000 gives
                    // 1000.
                    val delta = it.deviceTime - it.serverTime

                    // postValue is used because this runs off the main thread.
                    checkTimeLiveData.postValue(CheckTimeData(checkTimeS, delta))

                } catch (t: Exception) {
                    // ignore
                }
            }
    }
}
