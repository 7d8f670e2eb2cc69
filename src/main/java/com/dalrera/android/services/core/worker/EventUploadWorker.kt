/*
 * Turns a queued action string into work on the report service. createRequest writes the action
 * into the request's input data, with an optional delay and a network requirement. doWork reads
 * the action back on the IO dispatcher. If the report service is enabled, any action is handed to
 * it. Otherwise only the realtime upload action runs, and other actions are dropped.
 */
package com.dalrera.android.services.core.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.dalrera.android.services.core.util.CoreDataServiceInjector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.TimeUnit

class EventUploadWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A missing action string skips all work but still reaches Result.success(), so
        // WorkManager never retries this request.
        inputData.getString(INPUT_ACTION_KEY)?.let {
            try {
                // When reporting is enabled, the action is passed on unchecked, so any string is
                // accepted in this branch.
                if (CoreDataServiceInjector.getInstance().reportService.isEnabled()) {
                    CoreDataServiceInjector.getInstance().reportService.enqueueAction(it)
                } else {
                    // Only the realtime upload action is executed directly
                    if (it == REALTIME_UPLOAD_ACTION) {
                        CoreDataServiceInjector.getInstance().reportService.executeAction(
                            REALTIME_UPLOAD_ACTION
                        )
                    }
                }
            } catch (throwable: Throwable) {
                // Failures are ignored, the work always succeeds
            }
        }

        Result.success()
    }

    companion object {

        private val LOG: Logger = LoggerFactory.getLogger(EventUploadWorker::class.java)

        /**
         * createRequest writes this key and doWork reads it; changing it leaves requests already
         * stored under the old key with no action.
         */
        private const val INPUT_ACTION_KEY = "ss_bks_a"

        const val REALTIME_UPLOAD_ACTION = "com.dalrera.android.services.core.upload.realtime"

        fun createRequest(
            action: String,
            delay: Long = 0
        ): OneTimeWorkRequest {
            val builder = OneTimeWorkRequest.Builder(EventUploadWorker::class.java)
            builder.setInputData(
                Data.Builder()
                    .putString(INPUT_ACTION_KEY, action)
                    .build()
            )
            // Zero or a negative delay sets no initial delay, so the work can start as soon as the
            // network constraint holds; delay=1500 waits 1.5 s first.
            if (delay > 0) {
                builder.setInitialDelay(delay, TimeUnit.MILLISECONDS)
            }
            // The request stays pending until the device has a connected network of any type.
            builder.setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED
                )
            )
            return builder.build()
        }
    }
}
