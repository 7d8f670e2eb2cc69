/*
 * Runs queued alert work on a background thread and dispatches by intent action to the
 * repository's alert, alert-callback or empty-intent handler. ResultActivity handles the same
 * callback action from an activity. Failures other than IllegalStateException are reported as an
 * error event through the adapter rather than propagating out of the job.
 */
package com.dalrera.android.services.alerting.service

import app.alerting2.AlertIntents
import android.content.Intent
import androidx.annotation.WorkerThread
import androidx.core.app.CommonJobIntentService
import com.dalrera.android.services.alerting.DalreraAlerting
import com.dalrera.android.services.alerting.R
import com.dalrera.android.services.common.api.data.Event
import org.slf4j.LoggerFactory

abstract class AlertServiceBase : CommonJobIntentService() {

    companion object {
        const val ACTION_ALERT = "com.dalrera.services.alerting.ALERT"
        private const val INVALID_VALUE = -1
        private val LOG = LoggerFactory.getLogger(AlertServiceBase::class.java)
    }

    @WorkerThread
    override fun onHandleWork(intent: Intent) {
        try {
            when (intent.action) {
                ACTION_ALERT -> {
                    // An intent whose alert data cannot be extracted is skipped here, not treated
                    // as an empty intent.
                    AlertIntents.getAlertData(intent)?.let { data ->
                        DalreraAlerting.getInstance().repository.handleAlert(data)
                    }
                }
                "com.dalrera.services.alerting.ALERT_CALLBACK" -> {
                    // The source and action extras may be absent, in which case getStringExtra
                    // passes null to handleAlertCallback.
                    AlertIntents.getAlertData(intent)?.let { data ->
                        DalreraAlerting.getInstance().repository.handleAlertCallback(
                            intent.getStringExtra(
                                "com.dalrera.services.alerting.ALERT_CALLBACK.source"
                            ), intent.getStringExtra(
                                "com.dalrera.services.alerting.ALERT_CALLBACK.action"
                            ), data
                        )
                    }
                }
                else -> {
                    // Any other action, including a null one, is handled as an empty intent.
                    DalreraAlerting.getInstance().repository.handleEmptyIntent()
                }
            }
        }
        catch (e: IllegalStateException) {
        }
        catch (e: Throwable) {
            // IllegalStateException is caught by the earlier clause, so it never reaches this
            // reporting path. Logging is wrapped in its own try so that a failure while reporting
            // cannot escape the job.
            try {
                DalreraAlerting.getInstance().adapter.logEvent(
                    Event.newBuilder().typeError().key(
                        DalreraAlerting.getInstance().applicationSettings.context.getString(
                            R.string.alerting_event_error_key_unknown
                        )
                    ).valueError(3, INVALID_VALUE).addToKvStore(e).build()
                )
            }
            catch (e: Throwable) {
            }
        }
    }
}
