/*
 * Intercepts technical alerts whose URI path matches one of four reset commands and starts a
 * channel or EPG refresh; any other alert goes to the base AlertHandlerUi. The path is parsed from
 * alertData.uri and compared with the constants. The matching update runs in a coroutine on the
 * main dispatcher, so handleTechnicalAlert returns before the refresh finishes.
 */
package com.welvelia.androidtv.rmcsport.utils

import android.content.Context
import android.net.Uri

import androidx.annotation.CallSuper
import androidx.annotation.WorkerThread

import com.dalrera.android.services.alerting.ip.AlertData
import com.dalrera.android.services.alerting.ui.AlertHandlerUi
import com.welvelia.androidtv.rmcsport.RmcSportApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class RmcSportAlertHandlerUi(context: Context) : AlertHandlerUi(context) {

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(RmcSportAlertHandlerUi::class.java)

        private const val RESET_EPG_SOFT = "/reset/epg/soft"
        private const val RESET_EPG_HARD = "/reset/epg/hard"

        private const val RESET_CHANNELS_SOFT = "/reset/channels/soft"
        private const val RESET_CHANNELS_HARD = "/reset/channels/hard"
    }

    @WorkerThread
    @CallSuper
    override fun handleTechnicalAlert(alertData: AlertData) {

        var handled = false
        val path = alertData.uri?.let { Uri.parse(it).path }
        // The match is exact. For example, "/reset/epg/hard" sets handled to true, while
        // "/reset/epg" or a null uri leaves it false and is passed to super.
        handled = path == RESET_CHANNELS_SOFT || path == RESET_CHANNELS_HARD ||
            path == RESET_EPG_SOFT || path == RESET_EPG_HARD

        // A coroutine is launched for any non-null path, but the when acts only on the four known
        // paths.
        path?.let {
            CoroutineScope(Dispatchers.Main).launch {
                val cds = (context.applicationContext as RmcSportApplication).appComponent.channelDataService()
                val eds = (context.applicationContext as RmcSportApplication).appComponent.epgDataService()
                when (it) {
                    RESET_CHANNELS_SOFT -> {
                        // false selects the soft reset and true the hard one; updateEpg below
                        // follows the same mapping.
                        cds.updateChannels(false)
                    }
                    RESET_CHANNELS_HARD -> {
                        cds.updateChannels(true)
                    }
                    RESET_EPG_SOFT -> {
                        eds.updateEpg(false)
                    }
                    RESET_EPG_HARD -> {
                        eds.updateEpg(true)
                    }
                }
            }
        }

        if (!handled) {
            super.handleTechnicalAlert(alertData)
        }
    }
}
