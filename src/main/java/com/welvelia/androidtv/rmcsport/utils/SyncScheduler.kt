/*
 * Registers and cancels two periodic WorkManager jobs, one for ChannelWorker and one for
 * EpgWorker. Each runs every 3 hours and only while a network connection is available. schedule
 * enqueues both jobs and cancel removes both, each addressed by its unique work name, so calling
 * schedule again updates the existing jobs instead of adding duplicates.
 */
package com.welvelia.androidtv.rmcsport.utils

import android.app.Application

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.welvelia.androidtv.rmcsport.service.ChannelWorker
import com.welvelia.androidtv.rmcsport.service.EpgWorker

import java.util.concurrent.TimeUnit

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object SyncScheduler {


    private val LOGGER: Logger = LoggerFactory.getLogger(SyncScheduler::class.java)

    /**
     * These are the unique work names. Cancelling works only because the same names are used at
     * enqueue.
     */
    private const val EPG_WORKER_TAG = "epg_worker_tag"
    private const val CHANNEL_WORKER_TAG = "channel_worker_tag"


    /**
     * This is the repeat interval in hours. WorkManager never runs periodic work more often than
     * its 15-minute minimum.
     */
    private const val CHANNEL_INTERVAL_HOURS = 3L
    private const val EPG_INTERVAL_HOURS = 3L

    private fun enqueueChannelWorker(application: Application) {
        // UPDATE keeps already enqueued work and applies the new request's settings to it rather
        // than cancelling and re-enqueuing it.
        WorkManager.getInstance(application).enqueueUniquePeriodicWork(
            CHANNEL_WORKER_TAG, ExistingPeriodicWorkPolicy.UPDATE,
            PeriodicWorkRequest.Builder(
                ChannelWorker::class.java,
                CHANNEL_INTERVAL_HOURS,
                TimeUnit.HOURS
            ).setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            ).build()
        )

    }

    private fun enqueueEpgWorker(application: Application) {
        WorkManager.getInstance(application).enqueueUniquePeriodicWork(
            EPG_WORKER_TAG, ExistingPeriodicWorkPolicy.UPDATE,
            PeriodicWorkRequest.Builder(
                EpgWorker::class.java,
                EPG_INTERVAL_HOURS,
                TimeUnit.HOURS
            ).setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            ).build()
        )
    }

    private fun cancelChannelWorker(application: Application) {
        WorkManager.getInstance(application).cancelUniqueWork(CHANNEL_WORKER_TAG)
    }

    private fun cancelEpgWorker(application: Application) {
        WorkManager.getInstance(application).cancelUniqueWork(EPG_WORKER_TAG)
    }


    fun schedule(application: Application) {
        enqueueChannelWorker(application)
        enqueueEpgWorker(application)
    }

    fun cancel(application: Application) {
        cancelChannelWorker(application)
        cancelEpgWorker(application)
    }
}
