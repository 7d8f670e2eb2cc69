/*
 * Receives alert broadcasts and passes each intent, unchanged, to AlertService.enqueue, so the
 * work runs later in a job service rather than inside onReceive.
 */
package com.dalrera.android.services.alerting.local

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalrera.android.services.alerting.service.AlertService
import org.slf4j.LoggerFactory

class AlertBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private val LOG = LoggerFactory.getLogger(AlertBroadcastReceiver::class.java)
    }

    override fun onReceive(context: Context, intent: Intent) {
        AlertService.enqueue(context, intent)
    }

}
