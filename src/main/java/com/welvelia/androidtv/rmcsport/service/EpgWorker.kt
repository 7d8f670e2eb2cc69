/*
 * Runs as a background WorkManager job that refreshes the EPG data, with the same token check as
 * the channel job: a null token skips the refresh, and any Throwable from it ends the job. Both
 * paths return Result.failure, so WorkManager does not retry them.
 */
package com.welvelia.androidtv.rmcsport.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import com.welvelia.androidtv.rmcsport.utils.EventTracker
import org.slf4j.LoggerFactory

/**
 * Service worker which fetch and update EPG in background
 */
class EpgWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    companion object {
        private val logger = LoggerFactory.getLogger(EpgWorker::class.java)
    }

    override suspend fun doWork(): Result {
        val application = (applicationContext as RmcSportApplication)
        val authenticationDataService =
            application.appComponent.authenticationDataService()
        val liveEpgDataService =
            application.appComponent.epgDataService()

        return authenticationDataService.getToken()?.run {
            try {
                EventTracker.logEvent("job_service", "epg", "start")
                // The stop event is logged only when refreshEpg returns normally; a throw goes
                // straight to the cancelled event.
                liveEpgDataService.refreshEpg()
                EventTracker.logEvent("job_service", "epg", "stop")
                Result.success()
            } catch (e: Throwable) {
                EventTracker.logEvent("job_service", "epg", "cancelled")
                Result.failure()
            }
        } ?: run {
            EventTracker.logEvent("job_service", "epg", "ignored")
            Result.failure()
        }
    }
}
