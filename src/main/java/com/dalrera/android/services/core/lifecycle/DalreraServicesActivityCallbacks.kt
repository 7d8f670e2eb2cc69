/*
 * Turns activity lifecycle events into session bookkeeping for the app's main process.
 * onActivityCreated captures a referrer from the launching intent, strips the extras it used, and
 * starts background reports of the last process exit reason and of a device id mismatch.
 * onActivityStarted, while no session is pending, refreshes several services on the IO dispatcher
 * and, unless the intent flag check says otherwise, marks a session pending and calls
 * startSession, which delivers the stored referrer through a posted main-looper task.
 * onActivityStopped clears sessionPending and flushes events once getStartedCount() returns 0, so
 * the next start opens a new session.
 */
package com.dalrera.android.services.core.lifecycle

import android.app.Activity
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler

import androidx.annotation.UiThread

import app.common.AppSettings
import app.lifecycle.ActivityTracker
import app.lock.LockCallback
import app.lock.LockService
import core.R

import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.Referrer
import com.dalrera.android.services.common.api.data.Referrer.Companion.removeReferrerExtra
import com.dalrera.android.services.common.api.data.Trigger
import com.dalrera.android.services.common.helper.IntentFlags
import com.dalrera.android.services.common.helper.ProcessHelper
import com.dalrera.android.services.common.security.Device2
import com.dalrera.android.services.core.dataservice.impl.ConfigurationDataServiceImpl
import com.dalrera.android.services.core.dataservice.impl.EventUploadService
import com.dalrera.android.services.core.dataservice.impl.SunDataServiceImpl
import com.dalrera.android.services.core.dataservice.impl.PushDataServiceImpl
import com.dalrera.android.services.core.dataservice.impl.SunDatabaseProvider
import com.dalrera.android.services.core.dataservice.impl.SunUseAppDataServiceImpl

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.c3_2
import kotlinx.coroutines.launch

import org.slf4j.LoggerFactory

/**
 * Application callback who listen activity lifecycle
 */
internal open class DalreraServicesActivityCallbacks(
    private val dalreraApplicationSettings: AppSettings,
    private val sunUseAppEnabled: Boolean,
    private val getAppVersioningDataService: () -> LockCallback,
    private val getLockDisplayDataService: () -> LockService,
    private val getPushDataServiceImpl: () -> PushDataServiceImpl,
    private val getEventDataService: () -> EventUploadService,
    private val getSunUseAppDataServiceImpl: () -> SunUseAppDataServiceImpl,
    private val getSunDatabaseDataServiceImpl: () -> SunDatabaseProvider,
    private val getSunDataService: () -> SunDataServiceImpl,
    private val getConfigurationDataService: () -> ConfigurationDataServiceImpl,
    /**
     * Dispatcher used to report the process exit reason.
     */
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : ActivityTracker() {

    /** Referrer extracted from the launching intent, delivered to sunDataService after flush. */
    private var pendingReferrer: Referrer? = null

    /**
     * Check if a session is pending
     * @return a true value if a session is pending, otherwise false
     */
    open var sessionPending: Boolean = false

    /**
     * Timestamp of the last process exit reason that was reported,
     * so that the same entry is not sent twice.
     */
    open var lastExitTimestamp: Long = 0L

    companion object {
        private val LOGGER = LoggerFactory.getLogger(DalreraServicesActivityCallbacks::class.java)
    }

    /**
     * Captures the referrer only while no session is pending and only in the main process, so
     * activities created mid-session never overwrite it.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        // The base tracker is called first so its counts are updated even when the early returns
        // below skip the rest.
        super.onActivityCreated(activity, savedInstanceState)

        if (sessionPending || !ProcessHelper.isMainProcess(activity.applicationContext)) return

        val intent = activity.intent ?: return

        // A trigger bundle takes priority; when present, the referrer extra and the data URL are
        // ignored.
        val trigger = if (intent.hasExtra("t_bkb_t")) {
            Trigger.importFromExternalBundle(intent.getBundleExtra("t_bkb_t"))
        } else {
            null
        }

        pendingReferrer = if (trigger != null) {
            Referrer.createFromTrigger(trigger)
        } else {
            // Fallback order: referrer from the bundle extra, then a non-empty data string wrapped
            // as a UniversalLinkReferrer, else null.
            Referrer.getReferrerFromBundleExtra(intent)
                ?: intent.dataString?.takeIf { it.isNotEmpty() }?.let { url ->
                    val source = when {
                        // A data string beginning with either prefix gets source "sun"; any other
                        // URL, such as a custom-scheme link, gets "unknown".
                        url.startsWith("https://u.") || url.startsWith("https://qlf-u.") -> "sun"
                        else -> "unknown"
                    }
                    Referrer.UniversalLinkReferrer(source, url)
                }
        }

        // removed referrer info so that other activity onCreate have no impact with referrer
        intent.removeReferrerExtra()

        // removed trigger data so that other activity onCreate have no impact with referrer
        intent.removeExtra("t_bkb_t")

        // Both reports run whenever this point is reached; only the exit reason is deduplicated,
        // by timestamp.
        logStopReason(activity.applicationContext)
        logSpoofedDevice(activity.applicationContext)
    }

    /**
     * Only the first start outside a pending session does work here; later starts in the same
     * session pass straight through.
     */
    override fun onActivityStarted(activity: Activity) {

        super.onActivityStarted(activity)

        // started activities count, value not used here
        getStartedCount()

        if (!sessionPending) {

            val applicationContext = activity.applicationContext

            if (ProcessHelper.isMainProcess(applicationContext)) {

                // The catch only surrounds launching the coroutine; the calls below run later, in
                // order, on an IO thread.
                try {

                    // App versioning
                    CoroutineScope(Dispatchers.IO).launch {

                        // Safe calls mean a null database or DAO skips the deletion, and the
                        // remaining calls still run.
                        getSunDatabaseDataServiceImpl().getDatabase()?.appConfigDao()?.deleteInitAppStatuses()

                        getAppVersioningDataService().onWork()

                        getConfigurationDataService().incrementActivityCount()

                        getLockDisplayDataService().refresh()

                        getEventDataService().setEnabled(true)
                    }
                } catch (_: Throwable) {

                }

                // True when the intent is null or IntentFlags.isFlagSet returns false, so only a
                // set flag skips the session start; sessionPending then stays false and the next
                // start tries again.
                if (activity.intent?.let { !IntentFlags.isFlagSet(it) } != false) {

                    // session is now pending
                    sessionPending = true

                    // sessionPending is set before startSession, so a later onActivityStarted in
                    // this session skips both the refresh and startSession.
                    startSession(activity)
                }
            }
        }
    }

    /**
     * Flushes the session data, launches the use app service and sends the pending referrer.
     */
    @UiThread
    private fun startSession(activity: Activity) {

        try {

            // Runs synchronously, before the referrer delivery posted below, which runs on a later
            // main-looper pass.
            getSunDataService().clearCheckTimeData()

            if (sunUseAppEnabled) {

                getSunUseAppDataServiceImpl().launchUseApp()
            }

            // The referrer is taken and cleared so it is delivered at most once; a later session
            // with no new referrer delivers null.
            val referrer = pendingReferrer
            pendingReferrer = null

            // post the referrer so that it is sent after the flush above
            Handler(activity.mainLooper).post { getSunDataService().onMainActivityStarted(referrer) }
        } catch (_: Throwable) {

        }
    }

    override fun onActivityResumed(activity: Activity) {

        super.onActivityResumed(activity)

        // Runs on every resume in every process, with no session or process check.
        getPushDataServiceImpl().clearPushConfiguration()
    }

    override fun onActivityPaused(activity: Activity) {

        super.onActivityPaused(activity)

        // resumed activities count, value not used here
        getResumedCount()
    }

    /**
     * getStartedCount() returning 0 marks the end of the session; the reset and flush happen only
     * in the main process.
     */
    override fun onActivityStopped(activity: Activity) {

        super.onActivityStopped(activity)

        if (getStartedCount() == 0) {

            if (ProcessHelper.isMainProcess(activity.applicationContext)) {

                // Clearing the flag lets the next onActivityStarted refresh the services and start
                // a new session.
                sessionPending = false

                getEventDataService().flush()

                activity.intent
            }
        }
    }

    /**
     * Reports the latest process exit reason as an event, unless it was already reported.
     * On API < 30, does nothing.
     * An exception raised while starting the report is sent as an error event.
     */
    private fun logStopReason(context: Context) {

        try {

            // getHistoricalProcessExitReasons exists only from API 30, so older devices send
            // nothing, including no error event.
            if (Build.VERSION.SDK_INT < 30) return

            // The injectable dispatcherIO lets the caller choose where the query runs.
            CoroutineScope(dispatcherIO + c3_2.a).launch {
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return@launch

                // Per the platform API, pid 0 asks for all processes of the package and maxNum 1
                // limits the list to the most recent record.
                val entry = am.getHistoricalProcessExitReasons(context.packageName, 0, 1)

                if (entry.isNullOrEmpty()) return@launch

                // With at most one record requested, lastOrNull returns that single record.
                val lastExit = entry.lastOrNull() ?: return@launch

                // Send only if this is a new, unreported entry (timestamp-based dedup)
                if (lastExit.timestamp == lastExitTimestamp) return@launch

                // The timestamp is kept only in this instance and starts at 0, so the first report
                // after creation always sends; if a later activity creation sees the same
                // timestamp T, nothing is sent.
                lastExitTimestamp = lastExit.timestamp

                // The event value is the readable reason name from describeExitReason.
                getEventDataService().send(
                    Event.newBuilder()
                        .type(context.getString(R.string.eventType))
                        .key(context.getString(R.string.eventKeyStopReason))
                        .value(describeExitReason(lastExit.reason))
                        .setExplicitReport(true)
                        .build()
                )
            }
        } catch (exception: Exception) {

            // Reports failures thrown while setting up the report, sending value "error" with the
            // exception in the kv store.
            getEventDataService().send(
                Event.newBuilder()
                    .type(context.getString(R.string.eventType))
                    .key(context.getString(R.string.eventKeyStopReason))
                    .value("error")
                    .addToKvStore(exception)
                    .setExplicitReport(true)
                    .build()
            )
        }
    }

    /**
     * Maps an [ApplicationExitInfo] reason int to a human-readable string.
     */
    private fun describeExitReason(reason: Int): String = when (reason) {
        // Any code not listed falls to the else branch and is returned as its decimal text, for
        // example 42 becomes "42".
        ApplicationExitInfo.REASON_UNKNOWN                -> "REASON_UNKNOWN"
        ApplicationExitInfo.REASON_EXIT_SELF              -> "REASON_EXIT_SELF"
        ApplicationExitInfo.REASON_SIGNALED               -> "REASON_SIGNALED"
        ApplicationExitInfo.REASON_LOW_MEMORY             -> "REASON_LOW_MEMORY"
        ApplicationExitInfo.REASON_CRASH                  -> "REASON_CRASH"
        ApplicationExitInfo.REASON_CRASH_NATIVE           -> "REASON_CRASH_NATIVE"
        ApplicationExitInfo.REASON_ANR                    -> "REASON_ANR"
        ApplicationExitInfo.REASON_INITIALIZATION_FAILURE -> "REASON_INITIALIZATION_FAILURE"
        ApplicationExitInfo.REASON_PERMISSION_CHANGE      -> "REASON_PERMISSION_CHANGE"
        ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE -> "REASON_EXCESSIVE_RESOURCE_USAGE"
        ApplicationExitInfo.REASON_USER_REQUESTED         -> "REASON_USER_REQUESTED"
        ApplicationExitInfo.REASON_USER_STOPPED           -> "REASON_USER_STOPPED"
        ApplicationExitInfo.REASON_DEPENDENCY_DIED        -> "REASON_DEPENDENCY_DIED"
        ApplicationExitInfo.REASON_OTHER                  -> "REASON_OTHER"
        ApplicationExitInfo.REASON_FREEZER                -> "REASON_FREEZER"
        ApplicationExitInfo.REASON_PACKAGE_STATE_CHANGE   -> "REASON_PACKAGE_STATE_CHANGE"
        ApplicationExitInfo.REASON_PACKAGE_UPDATED        -> "REASON_PACKAGE_UPDATED"
        else                                              -> reason.toString()
    }

    /**
     * Compares the device id with the one returned by [Device2.consumeSpoofedAndroidIdValue].
     * Sends both values as kvStore entries if they differ.
     */
    private fun logSpoofedDevice(context: Context) {

        // Runs on IO for every qualifying activity creation, with no deduplication, unlike
        // logStopReason.
        CoroutineScope(Dispatchers.IO).launch {
            val deviceId  = Device2.getDeviceId(context)
            val spoofedId = Device2.consumeSpoofedAndroidIdValue(context)

            // A null spoofed value or one equal to the device id sends nothing; only a differing
            // non-null value is reported.
            if (spoofedId != null && deviceId != spoofedId) {
                // Both ids go into the kv store; unlike the exit reason event, setExplicitReport
                // is not called here.
                getEventDataService().send(
                    Event.newBuilder()
                        .type(context.getString(R.string.eventType))
                        .key(context.getString(R.string.eventKeySpoofedDevice))
                        .addToKvStore(context.getString(R.string.kvKeyDeviceId), deviceId)
                        .addToKvStore(context.getString(R.string.kvKeySpoofedDeviceId), spoofedId)
                        .build()
                )
            }
        }
    }
}
