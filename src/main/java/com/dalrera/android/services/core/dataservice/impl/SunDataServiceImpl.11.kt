package com.dalrera.android.services.core.dataservice.impl

import androidx.annotation.RestrictTo
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import com.dalrera.android.services.common.api.data.CheckTimeData
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.IdentityRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.api.repository.TrustedTimeRepository
import com.dalrera.android.services.core.util.DateFormatter
import com.dalrera.android.services.core.ws.model.RTTagsWsModel
import app.common.AppSettings
import app.database.entity.RequestType
import app.database.entity.WsResultEntity
import playback.errors.SdkError
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex
import provider.LazyProvider
import app.resources6.DalreraServicesCoreCallback
import resources.R
import app.service.ApplicationProvider
import app.service.DeviceProvider
import service.SunDataService
import app.service.SystemInfoProvider

class SunDataServiceImpl(
    private val appSettings: AppSettings,
    private val coreCallback: DalreraServicesCoreCallback,
    private val osProvider: LazyProvider<SystemInfoProvider>,
    private val deviceProvider: LazyProvider<DeviceProvider>,
    private val applicationProvider: LazyProvider<ApplicationProvider>,
    private val eventRepository: LazyProvider<ReportSink>,
    private val dataServiceHelper: LazyProvider<DataServiceHelper>,
    private val databaseProvider: LazyProvider<DatabaseProvider>,
    private val identityRepository: LazyProvider<IdentityRepository>,
    private val workContext: CoroutineContext,
) : SunDataService, TrustedTimeRepository {

    private val checkTimeLiveData = MutableLiveData<CheckTimeData>()

    private val mutex = Mutex()

    // Reads the stored realtime tags, checks consent and burst limits, sends the tags
    // to the web service and records the outcome.
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @WorkerThread
    internal suspend fun fetchRealtimeReportUsage(): DataResult<Boolean, DataError<SdkError>> {
        // The database can be unavailable, so the trimming below is skipped when it is null.
        val reportUsageDao = databaseProvider.invoke().getDatabase()?.reportUsageDao()

        // Remove the RT tags over the limit (2000) and report how many were dropped
        reportUsageDao?.apply {
            // Counts only the rows beyond the 2000 kept, so at most 2000 tags remain for the
            // batches below.
            val countOverLimit =
                countRealtimeTagsOverLimit(2000)
            if (countOverLimit > 0) {
                eventRepository.invoke().report(
                    Event.newBuilder()
                        .type(
                            appSettings.context.getString(
                                R.string.dalrera_services_core_error_fatal
                            )
                        )
                        .key(
                            appSettings.context.getString(
                                R.string.dalrera_services_core_error_fatal_realtime_tags_excess_quota_dropped_tags
                            )
                        )
                        .setTriggerRealtimeTagsUpload(false)
                        .addToKvStore("overload", countOverLimit.toString())
                        .setExplicitReport(true)
                        .build()
                )
            }
            // Runs after the count so the report above gives the number of rows this call removes;
            // counting after the delete would always give zero.
            deleteRealtimeTagsOverLimit(2000)
        }

        // Get tags to send to webservices
        val tags = reportUsageDao?.getTags(100)

        // A missing database gives null tags too, so both cases end here as "nothing sent" rather
        // than as an error.
        if (reportUsageDao == null || tags.isNullOrEmpty()) {
            // nothing to send
            return DataResult.Success(false)
        }

        // Do not send on WS if we have no more consent
        if (hasNotConsentForSendingReportUsage()) {
            // Without consent the batch is discarded rather than kept for later, and the call
            // still reports success with nothing sent.
            reportUsageDao.deleteTags(tags)
            return DataResult.Success(false)
        }

        // Check RT report burst
        val requestType = RequestType.REALTIME_REPORT_USAGE
        // A burst refusal returns before any network call and keeps the tags stored.
        checkRealtimeReportBurst(requestType)?.let { error ->
            return DataResult.Failure(error)
        }

        // holds data to send on WS
        val deviceModel = deviceProvider.invoke().loadBasicDevice2(true)

        // Ready to call webservices; tags without type and key, or older than 30 days, are skipped
        val result = getWsClient().postRealtimeReportUsage(
            deviceModel.id,
            deviceModel.name,
            deviceModel.manufacturer,
            osProvider.invoke().osModel,
            applicationProvider.invoke().applicationModel,
            RTTagsWsModel(
                tags.mapNotNull { tag ->
                    tag.syncState.takeUnless {
                        (it.type.isNullOrEmpty() && it.key.isNullOrEmpty()) ||
                                ((DateFormatter.parseIso(it.ts) > 0L) &&
                                        System.currentTimeMillis() - DateFormatter.parseIso(it.ts) >= 30 * 24 * 60 * 60 * 1000L)
                    }?.let { schema -> toRtTagWsModel(schema) }
                }
            )
        )

        // Save WS result
        databaseProvider.invoke().getDatabase()?.wsResultDao()?.insertWsResult(
            WsResultEntity.Builder(
                type = requestType, success = when (result) {
                    is DataResult.Success -> true
                    is DataResult.Failure -> false
                }
            ).build()
        )

        // The whole fetched batch of up to 100 is deleted on success, including tags left out of
        // the request. Tags are left out when they lack both type and key, or when their timestamp
        // parses above zero and is at least 2,592,000,000 ms (30 × 24 × 60 × 60 × 1000, i.e. 30
        // days) old. A timestamp that parses to zero or less is sent.
        return when (result) {
            is DataResult.Success -> {
                // Tags sent on WS. Delete it.
                reportUsageDao.deleteTags(tags)
                // True only when the request succeeded and the fetched batch was removed.
                DataResult.Success(true)
            }
            is DataResult.Failure -> {
                // Retryable errors leave the batch in the table so a later call sends the same
                // tags again. Any other error deletes the batch and reports its size and the first
                // tag's type and key.
                if (isRetryableException(result.error.exception)) {
                    DataResult.Failure(result.error)
                } else {
                    // Tags are dropped and their loss is reported
                    reportUsageDao.deleteTags(tags)
                    eventRepository.invoke().report(
                        Event.newBuilder()
                            .type(
                                appSettings.context.getString(
                                    R.string.dalrera_services_core_error_fatal
                                )
                            )
                            .key(
                                appSettings.context.getString(
                                    R.string.dalrera_services_core_error_fatal_realtime_dropped_tags
                                )
                            )
                            .setTriggerRealtimeTagsUpload(false)
                            .addToKvStore("count", tags.size.toString())
                            .addToKvStore(
                                "first",
                                tags.firstOrNull()?.syncState?.let {
                                    "${it.type} ${it.key ?: ""}"
                                }
                            )
                            .setExplicitReport(true)
                            .build()
                    )
                    DataResult.Failure(result.error)
                }
            }
        }
    }

    companion object {
        private const val UNKNOWN_TYPE_INTERNAL = "unknownTypeInternal"

        private const val SUN_CORE_WS_VERSION = "sunCoreWsVersion"
    }
}
