package com.dalrera.android.services.alerting.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dalrera.android.services.alerting.DalreraAlerting
import com.dalrera.android.services.alerting.R
import com.dalrera.android.services.common.api.data.Event
import org.slf4j.LoggerFactory

/**
 * Worker that logs its start and refreshes the alerting push subscriptions
 */
class PushTokenWorker(private val context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    companion object {
        private val LOGGER = LoggerFactory.getLogger(PushTokenWorker::class.java)
    }

    /**
     * DalreraAlerting must already be initialised here. The start event is logged before the
     * refresh, so it appears even when the refresh fails. An exception from either call fails the
     * work instead of returning success.
     */
    override suspend fun doWork(): Result {

        DalreraAlerting.getInstance().adapter.logEvent(event = Event.newBuilder()
                .type(context.getString(R.string.event_type_alerting))
                .key(context.getString(R.string.event_key_alerting_push_sync_worker_start))
                .build())

        DalreraAlerting.getInstance().repository.refreshSubscriptions()
        return Result.success()
    }
}
