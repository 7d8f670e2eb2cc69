package com.dalrera.android.services.alerting

/**
 * Alerting custom configuration
 */
data class AlertingConfig(

    /**
     * Does the application handle the notification permission
     */
    val notificationPermissionHandled: Boolean = false
)
