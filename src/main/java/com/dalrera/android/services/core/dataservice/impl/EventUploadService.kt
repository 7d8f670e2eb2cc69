package com.dalrera.android.services.core.dataservice.impl

import androidx.annotation.AnyThread
import androidx.work.WorkManager
import app.common.AppSettings
import app.database.entity.RealtimeTagSchema
import app.database.entity.SessionEntity
import app.resources6.DalreraServicesCoreCallback
import app.service.ApplicationProvider
import app.service.NetworkProvider
import app.service.SystemInfoProvider
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.reportDataError
import com.dalrera.android.services.core.dataservice.impl.report.ReportDataSource
import com.dalrera.android.services.core.worker.EventUploadWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.slf4j.LoggerFactory
import kotlin.coroutines.CoroutineContext

/**
 * Report sink of the core services: keeps the app's events (usage tags) and the web service
 * results (diagnostic tags) in the Sun database, in the open session, and uploads them to the Sun
 * core server through [EventUploadWorker].
 */
class EventUploadService internal constructor(
    private val applicationSettings: AppSettings,
    private val callback: DalreraServicesCoreCallback,
    private val sunDatabaseProvider: () -> SunDatabaseProvider,
    private val syncDataServiceProvider: () -> SunDataServiceImpl,
    private val platformInfoProvider: () -> SystemInfoProvider,
    private val applicationServiceProvider: () -> ApplicationProvider,
    private val networkInfoProvider: () -> NetworkProvider,
    private val appRepositoriesProvider: () -> DataRepository,
    private val reportRepositoryUsage: () -> ReportDataSource,
    private val reportRepositoryDiag: () -> ReportDataSource,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : ReportSink {

    companion object {
        private val logger = LoggerFactory.getLogger(EventUploadService::class.java)
    }

    private val storeMutex = Mutex()
    private val uploadMutex = Mutex()

    @Volatile
    private var enabled = false

    /**
     * Set when an activity of the app starts: upload actions are then queued here.
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled(): Boolean = enabled

    @AnyThread
    override fun addEvent(event: Event) {
        send(event)
    }

    /**
     * Stores the event as a usage tag, then asks for an upload unless the event says not to.
     */
    @AnyThread
    fun send(event: Event) {
        CoroutineScope(dispatcherIO + NonCancellable).launch {
            save(reportRepositoryUsage(), event)
            if (event.triggerRealtimeTagsUpload) {
                flush()
            }
        }
    }

    @AnyThread
    override fun <E> reportResult(report: AnalyticsReport, dataResult: DataResult<*, DataError<E>>) {
        val builder = Event.newBuilder().typeWs(report.serviceName)
        when (dataResult) {
            is DataResult.Success -> builder.keyWs(Event.WS_RESULT_SUCCESS)
            is DataResult.Failure -> builder.keyWs(Event.WS_RESULT_FAILURE).reportDataError(dataResult.error, report)
        }
        saveDiag(builder.setTriggerRealtimeTagsUpload(false).build())
    }

    @AnyThread
    override fun <T> reportError(report: AnalyticsReport, error: DataError<T>?) {
        val builder = Event.newBuilder().typeWs(report.serviceName).keyWs(Event.WS_RESULT_FAILURE)
        error?.let { builder.reportDataError(it, report) }
        saveDiag(builder.setTriggerRealtimeTagsUpload(false).build())
    }

    /**
     * Schedules the upload of the stored tags.
     */
    @AnyThread
    fun flush() {
        try {
            WorkManager.getInstance(applicationSettings.context)
                .enqueue(EventUploadWorker.createRequest(EventUploadWorker.REALTIME_UPLOAD_ACTION))
        } catch (e: IllegalStateException) {
            // WorkManager is not set up in this process: upload from here.
            logger.warn("WorkManager unavailable, uploading now", e)
            enqueueAction(EventUploadWorker.REALTIME_UPLOAD_ACTION)
        }
    }

    @AnyThread
    fun enqueueAction(action: String) {
        CoroutineScope(dispatcherIO + NonCancellable).launch {
            executeAction(action)
        }
    }

    /**
     * Runs one upload action; uploads run one at a time.
     */
    suspend fun executeAction(action: String) {
        if (action == EventUploadWorker.REALTIME_UPLOAD_ACTION) {
            uploadMutex.withLock {
                val syncService = syncDataServiceProvider()
                syncService.fetchRealtimeReportUsage()
                syncService.fetchRealtimeReportDiag()
            }
        }
    }

    private fun saveDiag(event: Event) {
        CoroutineScope(dispatcherIO + NonCancellable).launch {
            save(reportRepositoryDiag(), event)
        }
    }

    /**
     * Adds the event to the open session of [source], opening one when there is none.
     */
    private suspend fun save(source: ReportDataSource, event: Event) {
        val database = sunDatabaseProvider().getDatabase() ?: return
        val os = platformInfoProvider().getOs()
        val application = applicationServiceProvider().getApplication()
        val network = networkInfoProvider().loadNetwork(false)
        storeMutex.withLock {
            val session = source.getReport(database) ?: source.loadReport(
                database,
                SessionEntity(
                    timestamp = System.currentTimeMillis(),
                    type = SessionEntity.FOREGROUND,
                    application = application,
                    os = os,
                    network = network
                )
            )
            source.saveReport(
                database,
                RealtimeTagSchema(
                    sessionId = session.lastSyncTime.toString(),
                    sessionType = session.state.type,
                    type = event.type,
                    key = event.key,
                    value = event.value,
                    identity = event.identity,
                    line = event.line,
                    order = event.order,
                    durationInMs = event.durationInMs,
                    kvStore = event.kvStore,
                    osVersionName = os.versionName,
                    appVersionName = application.versionName,
                    network = network
                ),
                session
            )
        }
    }
}
