/*
 * Routes alert intents into a JobIntentService. It first looks for a service declared with the
 * alerting label and enqueues the work there. It falls back to AlertService itself when no such
 * service is found or its class cannot be loaded. Both paths use the same job id, the application
 * settings limit plus two.
 */
package com.dalrera.android.services.alerting.service

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.dalrera.android.services.alerting.DalreraAlerting
import com.dalrera.android.services.alerting.R
import org.slf4j.LoggerFactory
import app.alerting.ServiceIntentFinder
import app.alerting2.AlertIntents

internal open class AlertService: AlertServiceBase() {

    companion object {

        private val LOG = LoggerFactory.getLogger(AlertService::class.java)

        /** The alert data of [intent], for the Java activities. */
        @JvmStatic
        fun getAlertData(intent: Intent) = AlertIntents.getAlertData(intent)

        @JvmStatic
        fun enqueue(context: Context, intent: Intent) {
            // The fallback runs only when the result is false, meaning no labelled service was
            // found or its class was missing.
            if (false == tryEnqueueForSubclass(context, intent)) {
                enqueueForBase(context, intent)
            }
        }

        // Enqueues the work on the service declared with the alerting label, if any
        private fun tryEnqueueForSubclass(context: Context, intent: Intent): Boolean {
            var result = false
            // Resolves the labelled service's component class name; a null anywhere in this chain
            // leaves result false.
            ServiceIntentFinder.findServiceIntentByLabel(context, R.string.alerting_service_label)?.component?.className?.let { className ->
                try {
                    val clazz = Class.forName(className)
                    // With a limit of 5 the job id is 7; JobIntentService expects one id per
                    // service class, so both enqueue paths compute it the same way.
                    JobIntentService.enqueueWork(
                        context,
                        clazz,
                        DalreraAlerting.getInstance().applicationSettings.limit + 2,
                        intent
                    )
                    result = true
                }
                catch (e: ClassNotFoundException) {
                    result = false
                }
                catch (e: Throwable) {
                    // Any other failure still counts as handled, so no second enqueue on the base
                    // service is attempted.
                    result = true
                }

            }

            return result
        }

        private fun enqueueForBase(context: Context, intent: Intent) {
            try {
                JobIntentService.enqueueWork(
                    context,
                    AlertService::class.java,
                    DalreraAlerting.getInstance().applicationSettings.limit + 2,
                    intent
                )
            }
            catch (e: Throwable) {
            }
        }
    }

}
