package com.dalrera.android.services.alerting.api

import android.app.NotificationChannel
import android.content.Intent
import androidx.annotation.AnyThread
import androidx.annotation.Keep
import androidx.annotation.WorkerThread
import com.dalrera.android.services.alerting.ip.AlertData

/**
 * The class that represent the Alert handler implementation to based from the library.
 *
 */
@Keep
interface AlertHandler {

    /**
     * DalreraServicesAdapter uses this id whenever resolveNotificationChannelId yields no channel.
     */
    companion object {
        /**
         * Default notification channel id
         */
        const val NOTIFICATION_CHANNEL_DEF = "channel_def"
    }

    /**
     * This method is used by the library to create the notification channel
     */
    @WorkerThread
    fun createNotificationChannel(channelId: String): NotificationChannel?

    /**
     * Resolves the notification channel id of an alert
     */
    @WorkerThread
    fun resolveNotificationChannelId(alertData: AlertData): String?

    /**
     * Returns an intent to use for the alert, null by default
     */
    fun overrideAlertIntent(alertData: AlertData, uri: String): Intent? {
        // DalreraServicesAdapter also delegates here rather than to its handler, so it returns null
        // unless a subclass overrides it.
        return null
    }

    /**
     * Fires to notify alert callback is present
     */
    @AnyThread
    fun notifyAlertCallback(type: String?, uri: String?, alertData: AlertData) {
        // NoOp
    }

    /**
     * Handles the updates of the configuration if this configuration is managed by an handler
     * of the technical alert.
     */
    @WorkerThread
    fun handleTechnicalAlert(alertData: AlertData)

    /**
     * Handles a Sun alert data
     */
    @WorkerThread
    fun handleSunAlertData(alertData: AlertData): Boolean

    /**
     * Says if the [deepLink] of the alert is handled as a deep link.
     * Return false by default
     */
    @WorkerThread
    fun handleActionAsDeepLink(alertData: AlertData, deepLink: String?): Boolean {
        // DalreraServicesAdapter calls this default directly, so it answers false unless a subclass
        // of the adapter overrides it.
        return false
    }

    /**
     * Handles the broadcasted alertData of an external alert
     */
    @WorkerThread
    fun handleExternalAlert(alertData: AlertData)

    /**
     * Handles the notification of a notification display or not
     */
    @WorkerThread
    @Throws(InterruptedException::class)
    fun handleNotificationAlertDisplay(alertData: AlertData, display: Boolean)

    /**
     * Handle the notification deletion
     */
    @WorkerThread
    fun handleNotificationAlertDeletion(alertData: AlertData)
}
