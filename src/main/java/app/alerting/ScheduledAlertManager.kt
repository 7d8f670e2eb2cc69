/*
 * Schedules exact wake-up alarms that broadcast alert data to AlertBroadcastReceiver, and cancels
 * them. Each schedule call picks a random request code and returns it. Callers must keep that code
 * for cancelling. Cancelling rebuilds a PendingIntent with the same code, action, package and
 * receiver, and AlarmManager matches alarms on those.
 */
package app.alerting

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.AnyThread
import app.alerting2.AlertIntents
import com.dalrera.android.services.alerting.ip.AlertData
import com.dalrera.android.services.alerting.local.AlertBroadcastReceiver
import com.dalrera.android.services.common.helper.StringHelper
import java.util.Random
import org.slf4j.LoggerFactory

object ScheduledAlertManager {

    /**
     * Marks an alert id as local: an id of "42" becomes "local_42", while an id of "local_42" is
     * left as it is.
     */
    const val LOCAL_ID_PREFIX = "local_"

    private val LOG = LoggerFactory.getLogger(ScheduledAlertManager::class.java)

    @AnyThread
    private fun createAlertPendingIntent(context: Context, requestCode: Int, alertData: AlertData, bundle: Bundle?): PendingIntent {
        val intent = Intent(context, AlertBroadcastReceiver::class.java)
        intent.setPackage(context.packageName)
        intent.action = "com.dalrera.services.alerting.ALERT"

        // mark the alert id as local
        val localAlertData = AlertData(alertData)
        val id = localAlertData.id
        // A null id becomes "local_null" through Kotlin string concatenation.
        if (StringHelper.isNullOrEmpty(id) || (id != null && !id.startsWith(LOCAL_ID_PREFIX))) {
            localAlertData.setId(LOCAL_ID_PREFIX + id)
        }
        val dataBundle = Bundle()
        // A null bundle leaves dataBundle empty, so the receiver always gets a bundle.
        bundle?.let { dataBundle.putAll(it) }

        AlertIntents.putAlertData(intent, localAlertData, null, null, dataBundle)

        // The request code keeps alarms apart that share this action and receiver. FLAG_IMMUTABLE
        // stops the holder from changing the extras.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
    }

    @AnyThread
    private fun createLocalAlertPendingIntent(context: Context, requestCode: Int, uri: String, message: String?, data: Int, bundle: Bundle?, tag: String?, timestamp: Long): PendingIntent {
        // An alertId of 7 gives the id "local_7". createAlertPendingIntent then finds the prefix
        // already there and does not add it twice.
        val alertData = AlertData(LOCAL_ID_PREFIX + data, message, uri, tag, timestamp)
        return createAlertPendingIntent(context, requestCode, alertData, bundle)
    }

    private fun newRequestCode(): Int {
        val random = Random()
        // Can be any Int, including a negative one. The returned value is the caller's only handle
        // for cancelling.
        return random.nextInt()
    }

    @AnyThread
    private fun scheduleExactAlarm(context: Context, intent: PendingIntent, triggerTime: Long) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?

        alarmManager?.let {
            // Below API 31 no permission check is needed. On 31 or later, if exact alarms are not
            // allowed, the method returns without scheduling anything and gives no sign of it.
            if (!Build.VERSION.SDK_INT.let { versionInt -> versionInt < 31 || alarmManager.canScheduleExactAlarms() }) {
                return
            }

            // RTC_WAKEUP reads triggerTime as wall-clock milliseconds since the epoch. It wakes
            // the device and also fires while the device is idle.
            it.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP, triggerTime, intent
            )
        }
    }

    @AnyThread
    fun scheduleAlert(context: Context, triggerAt: Long, alertData: AlertData): Int {
        val requestCode = newRequestCode()

        val uri = alertData.uri
        // An alert without a uri is never scheduled, yet a request code is still returned.
        if (uri != null) {
            val intent = createAlertPendingIntent(context, requestCode, alertData, null)

            scheduleExactAlarm(context, intent, triggerAt)
        }

        return requestCode
    }

    @AnyThread
    fun scheduleLocalAlert(
        context: Context,
        triggerAt: Long,
        uri: String,
        message: String,
        alertId: Int,
        tag: String?,
        timestamp: Long,
        bundle: Bundle?
    ): Int {
        val requestCode = newRequestCode()

        val intent = createLocalAlertPendingIntent(
            context, requestCode,
            uri,
            message,
            alertId,
            bundle,
            tag,
            timestamp
        )

        scheduleExactAlarm(context, intent, triggerAt)

        return requestCode
    }

    @AnyThread
    fun cancelLocalAlert(context: Context, requestCode: Int, uri: String) {
        // The message, id, tag and timestamp here are placeholders. Extras, uri included, play no
        // part in PendingIntent matching, so only requestCode has to equal the scheduled one.
        val intent = createLocalAlertPendingIntent(
            context,
            requestCode,
            uri,
            null,
            0,
            null,
            null,
            0
        )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        if (alarmManager != null) {
            alarmManager.cancel(intent)
        }
    }

    @AnyThread
    fun cancelAlert(context: Context, alertClass: Class<*>?, requestCode: Int, alertData: AlertData) {
        val uri = alertData.uri
        // Mirrors scheduleAlert: only alerts that carry a uri were scheduled, so only those are
        // cancelled.
        if (uri != null) {
            val intent = createAlertPendingIntent(context, requestCode, alertData, null)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            alarmManager?.let {
                it.cancel(intent)
            }
        }
    }
}
