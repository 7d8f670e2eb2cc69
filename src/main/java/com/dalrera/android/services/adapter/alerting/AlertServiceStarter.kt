package com.dalrera.android.services.adapter.alerting

import android.content.Context
import android.content.Intent
import com.dalrera.android.services.alerting.service.AlertService
import app.lock.VersionChangeListener

class AlertServiceStarter(private val context: Context) : VersionChangeListener {
    /**
     * The service is started whatever the value of changed, so every version report triggers a
     * start.
     */
    override fun onVersionChanged(changed: Boolean) {
        AlertService.enqueue(context, Intent(context, AlertService::class.java))
    }
}
