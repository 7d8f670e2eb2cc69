/*
 * Runs as a background coroutine job that refreshes the live channel list. doWork takes its
 * services from the application's injector and returns failure without refreshing when no account
 * id exists. Otherwise it calls updateChannels, turns any throwable into failure and logs each
 * stage to JobLog under the servicelist tag.
 */
package com.welvelia.android.sfrsport.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.welvelia.android.sfrsport.SportApplication
import com.welvelia.android.sfrsport.utils.JobLog
import org.slf4j.LoggerFactory

/**
 * Worker to read all channels
 *
 */
class ChannelWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {


    companion object {

        /**
         * Logger
         */
        private val logger = LoggerFactory.getLogger(ChannelWorker::class.java)
    }

    override suspend fun doWork(): Result {

        // The cast needs the application context to be a SportApplication, or a ClassCastException
        // is thrown before anything is logged.
        val commonDataService = (applicationContext as SportApplication).injector.commonDataService()
        val liveChannelsDataService = (applicationContext as SportApplication).injector.liveChannelsDataService()

        // Skip when no account id is available
        commonDataService.getAccountId() ?: run {
            JobLog.d("job_service", "servicelist", "ignored")
            return Result.failure()
        }

        try {
            JobLog.d("job_service", "servicelist", "start")
            // Catching Throwable also catches coroutine cancellation, which is then reported as a
            // failure logged as cancelled.
            liveChannelsDataService.updateChannels(false)
        }  catch (t: Throwable) {
            JobLog.d("job_service", "servicelist", "cancelled")
            return Result.failure()
        }

        // Reached only after updateChannels returned normally, so a stop entry always follows a
        // start entry in the log.
        return try {
            JobLog.d("job_service", "servicelist", "stop")
            Result.success()
        } catch (t: Throwable) {
            JobLog.d("job_service", "servicelist", "cancelled")
            return Result.failure()
        }
    }
}
