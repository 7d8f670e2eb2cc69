/*
 * Adapts the library's alert callbacks to an optional AlertHandler and gives the library a way to
 * record events and push tokens. Most handler calls are forwarded to the wrapped handler. When
 * that handler is null, the calls do nothing, boolean answers are false and the channel id falls
 * back to the default. Technical alerts first commit key-value configuration parsed from the alert
 * uri, then are forwarded. Repositories come from provider lambdas that are invoked on every call,
 * so each call uses whatever repository the provider returns at that moment.
 */
package com.dalrera.android.services.alerting.adapter

import android.app.NotificationChannel
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.AnyThread
import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import androidx.annotation.WorkerThread
import androidx.core.app.NotificationManagerCompat
import com.dalrera.android.services.alerting.api.AlertHandler
import com.dalrera.android.services.alerting.ip.AlertData
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.ConfigSetter
import com.dalrera.android.services.common.api.repository.PushConfigRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import org.slf4j.LoggerFactory
import push.PushTokenType

@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY)
open class DalreraServicesAdapter(
    open val context: Context,
    open val alertHandler: AlertHandler?,
    open val keyValueUpdateRepository: ConfigSetter?,
    open val getPushRepository: () -> PushConfigRepository?,
    open var getEventRepository: () -> ReportSink?
) : AlertHandler {

    companion object {
        private val LOGGER = LoggerFactory.getLogger(DalreraServicesAdapter::class.java)
    }

    /**
     * Reads the app-wide notification permission from the system and ignores alertHandler
     * entirely.
     */
    open fun isAlertingEnabled(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    @AnyThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    open fun logEvent(event: Event) {
        // A null repository drops the event silently. Only IllegalStateException is swallowed, so
        // any other exception propagates to the caller.
        try {
            getEventRepository.invoke()?.addEvent(event)
        } catch (e: IllegalStateException) {
            // An IllegalStateException from the event repository provider is ignored.
        }
    }

    /**
     * A null token is passed through to setPushToken unchanged.
     */
    fun registerPushId(token: String?) {
        getPushRepository.invoke()?.setPushToken(token)
    }

    @AnyThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun updateToken(tokenType: PushTokenType, token: String) {
        getPushRepository.invoke()?.registerPushToken(tokenType, token)
    }

    // region ALERT HANDLER

    override fun createNotificationChannel(channelId: String): NotificationChannel? {
        // Returns null when there is no wrapped handler.
        return alertHandler?.createNotificationChannel(channelId)
    }

    @WorkerThread
    override fun handleActionAsDeepLink(alertData: AlertData, deepLink: String?): Boolean {
        // Calls the interface default rather than the wrapped handler, so the answer is false
        // unless a subclass overrides this.
        return super.handleActionAsDeepLink(alertData, deepLink)
    }

    @WorkerThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    override fun handleExternalAlert(alertData: AlertData) {
        // Like the display and deletion callbacks below, this does nothing when there is no
        // wrapped handler.
        alertHandler?.handleExternalAlert(alertData)
    }

    @WorkerThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    override fun handleNotificationAlertDeletion(alertData: AlertData) {
        alertHandler?.handleNotificationAlertDeletion(alertData)
    }

    @WorkerThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Throws(InterruptedException::class)
    override fun handleNotificationAlertDisplay(alertData: AlertData, display: Boolean) {
        alertHandler?.handleNotificationAlertDisplay(alertData, display)
    }

    override fun handleSunAlertData(alertData: AlertData): Boolean {
        // Answers false when there is no wrapped handler.
        return alertHandler?.handleSunAlertData(alertData) ?: false
    }

    @WorkerThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    override fun handleTechnicalAlert(alertData: AlertData) {
        // Goes through the overridable resolver so that a subclass can supply a different
        // ConfigSetter.
        val techRepository = resolveKeyValueUpdateRepository()
        // Once decoded, the alert uri's path is parsed as a uri of its own and only used if its
        // last segment is pushKeyValue. For example, a decoded path /x/pushKeyValue?a=1&b=2
        // commits {a: "1", b: "2"}. A path with no query commits an empty map, and any other last
        // segment commits nothing. The alert is forwarded to the handler in every case.
        if (techRepository != null) {
            // We have a technical repository that manage technical alerting
            // So we handle the update of the key values here
            alertData.uri
                ?.let { Uri.parse(it)?.path }
                ?.let { Uri.parse(Uri.decode(it)) }
                ?.takeIf { it.lastPathSegment == "pushKeyValue" }
                ?.let { uriKV ->
                    mutableMapOf<String, String?>().also { p ->
                        uriKV.queryParameterNames?.forEach { k ->
                            p[k] = uriKV.getQueryParameter(k)
                        }
                    }
                }
                ?.apply {
                    // Commit the parameters
                    techRepository.setConfig(this)
                }
        }

        // Propagate the alert to the AlertHandler.
        alertHandler?.handleTechnicalAlert(alertData)
    }

    /**
     * Uses the interface default, which returns null, and does not consult the wrapped handler.
     */
    override fun overrideAlertIntent(alertData: AlertData, uri: String): Intent? {
        return super.overrideAlertIntent(alertData, uri)
    }

    @AnyThread
    override fun notifyAlertCallback(type: String?, uri: String?, alertData: AlertData) {
        // Uses the interface default no-op, so the wrapped handler never receives this callback.
        super.notifyAlertCallback(type, uri, alertData)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @WorkerThread
    override fun resolveNotificationChannelId(alertData: AlertData): String {
        // Falls back to NOTIFICATION_CHANNEL_DEF when there is no handler or when the handler
        // returns null.
        return alertHandler?.resolveNotificationChannelId(alertData) ?: AlertHandler.NOTIFICATION_CHANNEL_DEF
    }

    // endregion ALERT HANDLER

    protected open fun resolveKeyValueUpdateRepository(): ConfigSetter? = keyValueUpdateRepository
}
