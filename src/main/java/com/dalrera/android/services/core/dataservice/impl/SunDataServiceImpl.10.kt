package com.dalrera.android.services.core.dataservice.impl

import androidx.annotation.RestrictTo
import androidx.annotation.WorkerThread
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.IdentityRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.api.repository.TrustedTimeRepository
import com.dalrera.android.services.core.util.DateFormatter
import com.dalrera.android.services.core.ws.model.RTTagsWsModel
import app.common.AppSettings
import app.resources6.DalreraServicesCoreCallback
import core.R
import di.InstanceProvider
import app.database.entity.RequestType
import app.database.entity.WsResultEntity
import playback.errors.SdkError
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex
import app.service.ApplicationProvider
import app.service.DeviceProvider
import app.service.ServiceListener
import app.service.SystemInfoProvider

internal class SunDataServiceImpl(
        private val resources: AppSettings,
        private val preferences: DalreraServicesCoreCallback,
        private val osProvider: InstanceProvider<SystemInfoProvider>,
        private val deviceProvider: InstanceProvider<DeviceProvider>,
        private val applicationProvider: InstanceProvider<ApplicationProvider>,
        private val eventRepository: InstanceProvider<ReportSink>,
        private val configProvider: InstanceProvider<PushDataServiceImpl>,
        private val databaseProvider: InstanceProvider<SunDatabaseProvider>,
        private val repositoryProvider: InstanceProvider<IdentityRepository>,
        private val coroutineContext: CoroutineContext
) : ServiceListener, TrustedTimeRepository {

    private val mutex = Mutex()


    companion object {
        private const val UNKNOWN_TYPE_INTERNAL = "unknownTypeInternal"
        private const val SUN_CORE_WS_VERSION = "sunCoreWsVersion"
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @WorkerThread
    internal suspend fun fetchRealtimeReportDiag(): DataResult<Boolean, DataError<SdkError>> {
        // Tags older than 30 days are expired
        val expirationDate = DateFormatter.formatIso(System.currentTimeMillis() - 2592000000L)
        // Without a database nothing is sent and the call reports Success(false), not a failure.
        val dao = databaseProvider.invoke().getDatabase()?.dao3 ?: return DataResult.Success(false)
        // Count before deleting, with the same limit of 2000 and the same expiry date, so the
        // overload event reports exactly how many tags the next delete removes.
        val tagRemovedByOverloadCount = dao.countTagsBeyondLimit(2000, expirationDate)
        if (tagRemovedByOverloadCount > 0) {
            // overload
            val event = Event.newBuilder()
                .type(resources.resources.getString(R.string.realtime_report_diag_event_type))
                .key(resources.resources.getString(R.string.realtime_report_diag_overload_key))
                .setTriggerRealtimeTagsUpload(false)
                .addToKvStore("overload", tagRemovedByOverloadCount.toString())
                .setExplicitReport(true)
                .build()
            eventRepository.invoke().addEvent(event)
        }
        dao.deleteTagsBeyondLimit(2000, expirationDate)

        // Load a batch of tags
        val tags = dao.getTags(100)
        // An empty batch returns before the consent and burst checks, so no request is made.
        if (tags.isEmpty()) return DataResult.Success(false)

        // Check Consent
        if (hasNotConsentForSendingReportDiag()) return DataResult.Success(false)

        // Check burst
        checkRealtimeReportBurst(RequestType.REALTIME_REPORT_DIAG)?.let { return DataResult.Failure(it) }

        val device = deviceProvider.invoke().loadBasicDevice2(true)
        val wsClient = wsClient
        val osInfo = osProvider.invoke().getOs()
        val appInfo = applicationProvider.invoke().getApplication()
        val wsModels = tags.mapNotNull {
            // Tags with neither a type nor a key are left out of the payload but stay in tags, so
            // a successful upload still deletes them.
            if (it.tagInfo.typeRaw.isNullOrEmpty() && it.tagInfo.keyRaw.isNullOrEmpty()) {
                null
            } else {
                // Skip tags older than 30 days
                val timestamp = DateFormatter.parseIso(it.tagInfo.tsRaw)
                // A timestamp of zero or below never counts as expired, so such tags are still
                // sent.
                if (timestamp > 0L && System.currentTimeMillis() - timestamp >= 2592000000L) {
                    null
                } else {
                    toRtTagWsModel(it.tagInfo)
                }
            }
        }

        val requestType = RequestType.REALTIME_REPORT_DIAG
        // wsModels may be empty if every tag was filtered out; the request is still posted.
        val wsResult = wsClient.postRealtimeTags(device.id, device.name, device.manufacturer, osInfo, appInfo, RTTagsWsModel(wsModels))

        // Every attempt is recorded with its outcome; this is skipped when there is no database.
        databaseProvider.invoke().getDatabase()?.dao5?.insertWsResult(WsResultEntity.Builder(requestType, wsResult is DataResult.Success).build())

        when (wsResult) {
            is DataResult.Success -> {
                dao.deleteTags(tags)
                return DataResult.Success(true)
            }
            is DataResult.Failure -> {
                // Retryable failures keep the batch for a later run; any other failure drops it so
                // the same batch is not resent.
                if (!isRetryableException(wsResult.error.exception)) {
                    dao.deleteTags(tags)
                }
                // The batch is non-empty here because of the earlier return.
                val firstTag = tags.first().tagInfo
                // For example, type "a" with a null key gives "a ".
                val firstTag2unique = "${firstTag.typeRaw} ${firstTag.keyRaw ?: ""}"
                val event = Event.newBuilder()
                        .type(resources.resources.getString(R.string.realtime_report_diag_event_type))
                        .key(resources.resources.getString(R.string.realtime_report_diag_upload_failure_key))
                        .setTriggerRealtimeTagsUpload(false)
                        .addToKvStore("count", tags.size.toString())
                        .addToKvStore("first", firstTag2unique)
                        .setExplicitReport(true)
                        .build()
                eventRepository.invoke().addEvent(event)
                return DataResult.Failure(wsResult.error)
            }
        }
    }
}
