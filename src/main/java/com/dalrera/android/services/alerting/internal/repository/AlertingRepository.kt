/*
 * Routes push alerts from arrival to display, and notification taps to launched activities, while
 * keeping the push token registered with the adapter of the DalreraAlerting singleton. Incoming
 * messages pass through handlePushMessage and handleRemoteMessage into handleAlert, which sorts
 * them by pushVersion, logs an event and passes displayable alerts to the adapter. Taps pass
 * through handleAlertCallback into onNotificationAction, which logs the callback, parses the
 * launch URL into an AlertAction and starts the matching activity. The adapter deletes the alert
 * only after a successful launch. Token fetches go from requestToken to onTokenReceived, and
 * enqueuePushTokenWorker schedules a periodic refetch.
 */
package com.dalrera.android.services.alerting.internal.repository

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.AnyThread
import androidx.annotation.RestrictTo
import androidx.annotation.WorkerThread
import androidx.core.net.toUri
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.alerting2.AlertIntents
import app.common.AppSettings
import push.TokenType
import com.dalrera.android.services.alerting.DalreraAlerting
import com.dalrera.android.services.alerting.R
import com.dalrera.android.services.alerting.ip.AlertData
import com.dalrera.android.services.alerting.utils.PushTokenWorker
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.Referrer
import com.dalrera.android.services.common.api.data.Referrer.Companion.putReferrerExtra
import com.dalrera.android.services.common.helper.launchApp
import com.dalrera.android.services.platform.interfaces.XmsPushDataService
import org.slf4j.LoggerFactory
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The settings are read lazily, on first use of context or pushDataService, not during
 * construction.
 */
class AlertingRepository(dalreraApplicationSettings: AppSettings) {

    companion object {
        private val LOG = LoggerFactory.getLogger(AlertingRepository::class.java)

        /**
         * Highest pushVersion that handleAlert treats as its own format; 0 or below goes to the
         * adapter as external, and anything above is logged as an error.
         */
        private const val ALERT_VERSION_FLAG = 1
        /**
         * Used both as the repeat period and as the initial delay of the token worker.
         */
        private const val PUSH_TOKEN_PERIOD_DAYS = 30L
        private const val PUSH_TOKEN_WORK_NAME = "dalrera_alerting_push_token_worker"

        const val SCHEME_HTTP = "http"
        const val SCHEME_HTTPS = "https"

        /**
         * The source label is "sun" only for pushVersion above 0. Ids starting with "local_" are
         * dropped, so "local_42" gives a null id while "abc" is passed through. The campaignId is
         * always passed.
         */
        private fun buildReferrer(alertData: AlertData): Referrer.PushReferrer {
            return Referrer.PushReferrer(if (alertData.pushVersion > 0) "sun" else "unknown", if (alertData.id?.startsWith("local_") == true) null else alertData.id, alertData.campaignId)
        }
    }

    private val context by lazy {
        dalreraApplicationSettings.context
    }

    val pushDataService: XmsPushDataService by lazy {
        dalreraApplicationSettings.xmsInjector.xmsPushDataService
    }

    /**
     * The launch URL is checked against fixed markers in order: delete, openapp, openbrowser,
     * openplayer, launchintent. The first marker for which extractUriSuffix returns non-null
     * decides the action.
     */
    sealed class AlertAction {
        companion object {
            private val LOG = LoggerFactory.getLogger(AlertAction::class.java)

            fun parse(uri: String): AlertAction {
                // The suffix after the delete marker is not used.
                AlertData.extractUriSuffix(uri, "/_delete")?.let {
                    return DeleteAction
                }
                // The suffix is prefixed with "/" and read as a URI path. The first segment
                // becomes the package name, the second the deep link, and later segments are
                // ignored. For example, "pkg.name/detail" gives OpenAppAction("pkg.name",
                // "detail"). A match with no segments returns UnknownAction here and does not fall
                // through to later markers.
                AlertData.extractUriSuffix(uri, "/_openapp/", false)?.also {
                    "/$it".toUri().pathSegments
                        .takeIf { segments -> segments.isNotEmpty() }
                        ?.also { segments ->
                            return OpenAppAction(
                                segments[0],
                                segments.takeIf { segments.size > 1 }?.let { segments[1] }
                            )
                        }
                    // an open-app link without any path segment is not usable
                    return UnknownAction(uri)
                }
                // Only http or https is accepted, in any letter case. Any other scheme, or a
                // suffix with no scheme, falls through to the remaining markers and may end as
                // UnknownAction.
                AlertData.extractUriSuffix(uri, "/_openbrowser/")?.also {
                    it.toUri().takeIf { parsedUri ->
                        parsedUri.scheme.equals(SCHEME_HTTP, ignoreCase = true) ||
                                parsedUri.scheme.equals(SCHEME_HTTPS, ignoreCase = true)
                    }?.toString()?.also { url ->
                        return OpenBrowserAction(url)
                    }
                }
                // The player and launch-intent suffixes are taken as they are, with no scheme
                // check.
                AlertData.extractUriSuffix(uri, "/_openplayer/")?.also {
                    return OpenPlayerAction(it)
                }
                AlertData.extractUriSuffix(uri, "/_launchintent/")?.also {
                    return LaunchIntentAction(it)
                }
                // UnknownAction keeps the whole URI, which dispatchAction then opens directly.
                return UnknownAction(uri)
            }
        }

        data object DeleteAction : AlertAction()
        data class OpenAppAction(val packageName: String, val deepLink: String?) : AlertAction()
        data class OpenPlayerAction(val openUrl: String) : AlertAction()
        data class OpenBrowserAction(val openUrl: String) : AlertAction()
        data class LaunchIntentAction(val launchUri: String) : AlertAction()
        data class UnknownAction(val launchUrl: String?) : AlertAction()
    }

    /**
     * The result comes from launchApp, which gets the adapter's event repository and the referrer
     * built from the alert.
     */
    @AnyThread
    private fun openApp(action: AlertAction.OpenAppAction, alertData: AlertData): Boolean {
        return launchApp(context, DalreraAlerting.getInstance().adapter.getEventRepository.invoke(), buildReferrer(alertData), action.packageName, action.deepLink)
    }

    /**
     * Cuts the string at its first '?', so "a/b?x=1" becomes "a/b". Null or query-free strings are
     * returned unchanged.
     */
    private fun String?.stripQuery(): String? {
        var queryIndex = this?.indexOf('?') ?: -1
        return if (queryIndex < 0) this else this!!.substring(0, queryIndex)
    }

    /**
     * The adapter may return null. Only a non-null channel is registered with the system.
     */
    private fun createChannel(notificationManager: NotificationManager, channelId: String): NotificationChannel? {
        val channel = DalreraAlerting.getInstance().adapter.createNotificationChannel(channelId)
        channel?.also { notificationManager.createNotificationChannel(it) }
        return channel
    }

    /**
     * Only for UnknownAction. Unlike the other dispatch branches, it passes the launch URL into
     * the intent extras.
     */
    @AnyThread
    private fun openUri(alertData: AlertData, launchUrl: String, source: String?): Boolean {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(launchUrl)
        }
        return startActivitySafely(intent, alertData, launchUrl, source)
    }

    /**
     * Mutates and returns the same intent. FLAG_ACTIVITY_NEW_TASK is needed because the context
     * used to start it need not be an Activity.
     */
    @AnyThread
    fun prepareIntent(intent: Intent, alertData: AlertData, launchUrl: String?, source: String?): Intent {
        intent.putReferrerExtra(buildReferrer(alertData))
        AlertIntents.putAlertData(intent, alertData, launchUrl, source)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    /**
     * Runs only with a connected network. The first run comes after 30 days, not at once;
     * refreshAlerts fetches the token immediately itself.
     */
    fun enqueuePushTokenWorker() {
        val applicationContext = context.applicationContext
        val manager = WorkManager.getInstance(applicationContext)
        val pushTokenWorkRequest = PeriodicWorkRequest.Builder(
            PushTokenWorker::class.java,
            PUSH_TOKEN_PERIOD_DAYS,
            TimeUnit.DAYS
        ).setInitialDelay(PUSH_TOKEN_PERIOD_DAYS, TimeUnit.DAYS)
            .setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED
                )
            )
            .build()

        // The unique name with the UPDATE policy keeps a single schedule, so repeated calls do not
        // add further workers.
        manager.enqueueUniquePeriodicWork(PUSH_TOKEN_WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, pushTokenWorkRequest)
    }

    //region handle alert logic

    @WorkerThread
    fun onNotificationAction(source: String?, launchUrl: String?, alertData: AlertData) {
        // Logged before dispatch, so every tap is reported, including taps whose launch fails.
        logAlertCallback(source, launchUrl, alertData)
        // With a launch URL, success comes from dispatchAction. Without one, the app's own launch
        // intent is started and success is set to true, even when getLaunchIntentForPackage gives
        // null and nothing starts.
        val success = launchUrl?.run {
            dispatchAction(source, alertData, this)
        } ?: run {
            startActivitySafely(context.packageManager.getLaunchIntentForPackage(context.packageName), alertData, null, source)
            true
        }
        // A DeleteAction makes dispatchAction return false, so this deletion does not run for it.
        if (success) {
            DalreraAlerting.getInstance().adapter.handleNotificationAlertDeletion(alertData)
        }
    }

    /**
     * Handle the alert in background.
     *
     * @param alertData the alert data
     * @return true if the received alert has his type recognized and could be handled depending the sdk configuration.
     */
    @WorkerThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Throws(InterruptedException::class)
    fun handleAlert(alertData: AlertData): Boolean {
        // Version 0 or below goes to the adapter and returns false. Version 1 returns true even
        // when the alert is not shown. Version 2 or higher logs an error event and returns false.
        if (alertData.pushVersion <= 0) {
            DalreraAlerting.getInstance().adapter.handleExternalAlert(alertData)
        } else if (alertData.pushVersion <= ALERT_VERSION_FLAG) {

            // While the app has activities, the alert's foreground type applies instead of its
            // normal type.
            val alertType = (if (DalreraAlerting.getInstance().hasActivities()) alertData.foregroundType else alertData.type)
            // Computed before the event so that the event can record whether the alert was
            // showable.
            val canShow = canShowAlert(alertData, alertType)

            DalreraAlerting.getInstance().adapter.logEvent(Event.newBuilder().type(context.getString(R.string.v0).format(Locale.US, alertData.pushVersion)).key(context.getString(R.string.p0)).value(context.getString(R.string.q0).format(Locale.US, alertData.campaignStat)).addToKvStore(context.getString(R.string.u0), canShow.toString()).build())
            // The adapter's handleSunAlertData always runs first. The alert is displayed only if
            // that call returns false and canShow is true.
            if (!DalreraAlerting.getInstance().adapter.handleSunAlertData(alertData) && canShow) logAndHandleAlert(alertData, alertType)
            // return the event has been handled
            return true
        } else {
            DalreraAlerting.getInstance().adapter.logEvent(Event.newBuilder().typeError().key(context.getString(R.string.o0)).value(context.getString(R.string.v0).format(Locale.US, alertData.pushVersion)).build())
        }
        return false
    }

    @WorkerThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Throws(InterruptedException::class)
    fun handleRemoteMessage(remoteMessage: XmsPushDataService.RemoteMessage): Boolean {
        // Builds the AlertData from the message and applies the same version rules.
        return handleAlert(AlertData(remoteMessage))
    }

    @AnyThread
    fun startActivitySafely(intent: Intent?, alertData: AlertData, launchUrl: String?, source: String?): Boolean {
        // A null intent or ActivityNotFoundException gives false. Other exceptions from
        // startActivity reach the caller.
        try {
            intent?.also {
                context.startActivity(prepareIntent(it, alertData, launchUrl, source))
                return true
            }
        } catch (ignored: ActivityNotFoundException) {
        }
        return false
    }

    /**
     * Type 0 is always showable, and no channel is checked for it. For other types, the channel
     * check runs first and may create the channel, even when alerting is disabled in the adapter.
     */
    @WorkerThread
    private fun canShowAlert(alertData: AlertData, alertType: Int): Boolean {
        // test if the push can be displayed according to alert enabled preferences
        return alertType == 0 || isChannelEnabled(alertData) and DalreraAlerting.getInstance().adapter.isAlertingEnabled()
    }

    @WorkerThread
    private fun isChannelEnabled(alertData: AlertData): Boolean {
        // Stays false when there is no NotificationManager, no channel can be found or created, or
        // the channel's importance is IMPORTANCE_NONE.
        var enable = false
        val channelId = DalreraAlerting.getInstance().adapter.resolveNotificationChannelId(alertData)
        val notificationManager: NotificationManager? = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        if (notificationManager != null) {
            // A channel missing from the system is created through the adapter before its
            // importance is read.
            val channel = notificationManager.getNotificationChannel(channelId) ?: createChannel(notificationManager, channelId)

            if (channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE) {
                enable = true
            }
        }

        return enable
    }

    @WorkerThread
    @Throws(InterruptedException::class)
    private fun logAndHandleAlert(alertData: AlertData, alertType: Int) {
        // The event records the campaign statistic and the readable type name.
        DalreraAlerting.getInstance().adapter.logEvent(Event.newBuilder().type(context.getString(R.string.v0).format(Locale.US, alertData.pushVersion)).key(context.getString(R.string.r0)).value(context.getString(R.string.s0).format(Locale.US, alertData.campaignStat, AlertData.toTypeString(alertType))).build())
        // Types 1 to 3 are displayed, and only type 2 passes true to the adapter. Any other value
        // is ignored after the log.
        when (alertType) {
            0 -> DalreraAlerting.getInstance().adapter.handleTechnicalAlert(alertData)
            1, 2, 3 -> DalreraAlerting.getInstance().adapter.handleNotificationAlertDisplay(alertData, alertType == 2)
        }
        return
    }

    /**
     * Maps each parsed action to a launch. The open-browser, open-player and launch-intent
     * branches all start ACTION_VIEW with a null launch URL in the extras.
     */
    @AnyThread
    private fun dispatchAction(source: String?, alertData: AlertData, launchUrl: String): Boolean {
        val parsedAction = AlertAction.parse(launchUrl)
        return if (parsedAction is AlertAction.DeleteAction) {
            false
        } else if (parsedAction is AlertAction.OpenAppAction) {
            openApp(parsedAction, alertData)
        } else if (parsedAction is AlertAction.OpenBrowserAction) {
            startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(parsedAction.openUrl)), alertData, null, source)
        } else if (parsedAction is AlertAction.OpenPlayerAction) {
            startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(parsedAction.openUrl)), alertData, null, source)
        } else if (parsedAction is AlertAction.LaunchIntentAction) {
            startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(parsedAction.launchUri)), alertData, null, source)
        } else {
            // Reached only for UnknownAction, and opens the original launch URL.
            openUri(alertData, launchUrl, source)
        }
    }

    @AnyThread
    fun logAlertCallback(source: String?, launchUrl: String?, alertData: AlertData) {
        // The handler is optional. When it is set, it is notified before the event is logged.
        DalreraAlerting.getInstance().adapter.alertHandler?.also {
            it.notifyAlertCallback(source, launchUrl, alertData)
        }
        // The query is stripped, so the logged URL holds no query parameters.
        DalreraAlerting.getInstance().adapter.logEvent(Event.newBuilder().type(context.getString(R.string.v0).format(Locale.US, alertData.pushVersion)).key(context.getString(R.string.m0)).value(context.getString(R.string.n0).format(Locale.US, alertData.campaignStat, source, launchUrl.stripQuery())).build())
    }

    @WorkerThread
    fun requestToken() {
        // The token arrives asynchronously through the callback into onTokenReceived. Any
        // exception thrown while starting the fetch is swallowed.
        try {
            pushDataService.fetchToken(object : XmsPushDataService.TokenCallback {
                override fun onToken(tokenType: TokenType, result: String) {
                    this@AlertingRepository.onTokenReceived(tokenType, result)
                }
            })
        } catch (e: Exception) {}
    }

    /** A parsed push message, handled as an alert. */
    @WorkerThread
    fun handlePushMessage(remoteMessage: XmsPushDataService.RemoteMessage): Boolean = handleRemoteMessage(remoteMessage)

    /** A token the push service gave to the listener service. */
    @AnyThread
    fun setToken(tokenType: TokenType, token: String) = onTokenReceived(tokenType, token)

    /** A tap on a notification or one of its buttons. */
    @WorkerThread
    fun handleAlertCallback(source: String?, launchUrl: String?, alertData: AlertData) = onNotificationAction(source, launchUrl, alertData)

    /** Fetches the push token again, so the adapter registers the current one. */
    @WorkerThread
    fun refreshSubscriptions() = requestToken()

    /** At the first activity of the process: fetches the token and schedules its monthly refresh. */
    @AnyThread
    fun refreshAlerts() {
        // The token is fetched at once, and the 30-day worker is scheduled for later refreshes.
        requestToken()
        enqueuePushTokenWorker()
    }

    @AnyThread
    fun logApplicationStart() {
        LOG.info("application start, alerting enabled: {}", DalreraAlerting.getInstance().adapter.isAlertingEnabled())
    }

    /** An alert service intent with no known action. */
    @WorkerThread
    fun handleEmptyIntent() {
        LOG.debug("alert service intent without action")
    }

    @AnyThread
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun onTokenReceived(tokenType: TokenType, token: String) {
        // Exceptions from the adapter's token update are swallowed, so a failed update does not
        // reach the callback or the caller.
        try {
            DalreraAlerting.getInstance().adapter.updateToken(tokenType, token)
        } catch (e: Exception) {}
    }

    //endregion
}
