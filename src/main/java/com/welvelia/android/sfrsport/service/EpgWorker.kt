/*
 * Runs as a background coroutine job that refreshes the EPG data. doWork takes its services from
 * the application's injector and returns failure without refreshing when no account id exists.
 * Otherwise it calls refreshEpg, turns any throwable into failure and logs each stage to JobLog
 * under the epg tag.
 */
package com.welvelia.android.sfrsport.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.welvelia.android.sfrsport.SportApplication
import com.welvelia.android.sfrsport.utils.JobLog
import org.slf4j.LoggerFactory

/**
 * Worker to read EPG
 *
 */
class EpgWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {


    companion object {

        /**
         * Logger
         */
        private val logger = LoggerFactory.getLogger(EpgWorker::class.java)
    }

    override suspend fun doWork(): Result {

        // The cast needs the application context to be a SportApplication, or a ClassCastException
        // is thrown before anything is logged.
        val commonDataService = (applicationContext as SportApplication).injector.commonDataService()
        val liveEpgDataService = (applicationContext as SportApplication).injector.liveEpgDataService()

        // Skip when no account id is available
        commonDataService.getAccountId() ?: run {
            JobLog.d("job_service", "epg", "ignored")
            return Result.failure()
        }

        try {
            JobLog.d("job_service", "epg", "start")
            // Catching Throwable also catches coroutine cancellation, which is then reported as a
            // failure logged as cancelled.
            liveEpgDataService.refreshEpg()
        }  catch (t: Throwable) {
            JobLog.d("job_service", "epg", "cancelled")
            return Result.failure()
        }

        // Reached only after refreshEpg returned normally, so a stop entry always follows a start
        // entry.
        return try {
            JobLog.d("job_service", "epg", "stop")
            Result.success()
        } catch (t: Throwable) {
            JobLog.d("job_service", "epg", "cancelled")
            return Result.failure()
        }
    }
}
