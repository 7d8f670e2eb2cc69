package com.dalrera.android.services.adapter.alerting

import android.content.Context
import android.content.Intent
import com.dalrera.android.services.alerting.service.AlertService
import listener.StateListener

class AlertServiceStarter(private val context: Context) : StateListener {
    /**
     * The service is started whatever the value of enabled, so both enabling and disabling trigger
     * a start.
     */
    override fun onAlertingStateChanged(enabled: Boolean) {
        AlertService.enqueue(context, Intent(context, AlertService::class.java))
    }
}
