/*
 * Runs as a background WorkManager job that refreshes the live channel list, but only when the
 * authentication service returns a token. Services come from the application's dependency
 * component, and each outcome (start, stop, cancelled, ignored) is reported through EventTracker.
 */
package com.welvelia.androidtv.rmcsport.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import com.welvelia.androidtv.rmcsport.utils.EventTracker
import org.slf4j.LoggerFactory

/**
 * Service worker which fetch and update channels in background
 */
class ChannelWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    companion object {
        private val logger = LoggerFactory.getLogger(ChannelWorker::class.java)
    }

    override suspend fun doWork(): Result {
        // The cast assumes the app's Application class is RmcSportApplication; any other class
        // throws ClassCastException before work starts.
        val application = (applicationContext as RmcSportApplication)
        val authenticationDataService =
            application.appComponent.authenticationDataService()
        val liveChannelsDataService =
            application.appComponent.channelDataService()

        // The elvis branch runs only for a null token, because the try/catch always yields a
        // non-null Result.
        return authenticationDataService.getToken()?.run {
            try {
                EventTracker.logEvent("job_service", "servicelist", "start")
                liveChannelsDataService.updateChannels(false)
                EventTracker.logEvent("job_service", "servicelist", "stop")
                Result.success()
            } catch (e: Throwable) {
                EventTracker.logEvent("job_service", "servicelist", "cancelled")
                Result.failure()
            }
        } ?: run {
            EventTracker.logEvent("job_service", "servicelist", "ignored")
            Result.failure()
        }
    }
}
