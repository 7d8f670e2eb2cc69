/*
 * Runs the app's offline-replay download service on top of ExoPlayer's DownloadService and keeps
 * one notification per download in step with its state. The base class calls
 * getForegroundNotification with the current list and onDownloadChanged on each change. Both post
 * per-download notifications, keyed by the hash of the request id, and both make sure the
 * connectivity receiver is registered. On completed or downloading states a licence renewal is
 * handed to an executor as a MediaDownloadTask, and then a tracking event is sent. That event
 * compares the current downloads with the list saved at the previous change. Notification buttons
 * broadcast to DownloadNotificationIntentReceiver with the action label and replay media as
 * extras.
 */
package com.welvelia.android.sfrsport.service

import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build

import androidx.annotation.StringRes
import androidx.annotation.WorkerThread
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.tv.v2.model.download.MediaDownload
import com.dalrera.android.tv.v2.model.download.MediaDownloadException
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.Download.STATE_COMPLETED
import com.google.android.exoplayer2.offline.Download.STATE_DOWNLOADING
import com.google.android.exoplayer2.offline.Download.STATE_FAILED
import com.google.android.exoplayer2.offline.Download.STATE_QUEUED
import com.google.android.exoplayer2.offline.Download.STATE_RESTARTING
import com.google.android.exoplayer2.offline.Download.STATE_STOPPED
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.util.NotificationUtil
import com.google.android.exoplayer2.util.Util
import com.welvelia.android.sfrsport.R
import com.welvelia.android.sfrsport.SportApplication

import lib.common.android.services.tracking.EventTracker
import lib.media.android.tv.player.download.MediaDownloadUtils

import org.slf4j.LoggerFactory

/**
 * Media file downloader service
 *
 * This service is ignited by the download manager proposed by exo player.
 *
 */
internal class MediaDownloadService :
    DownloadService(
        foregroundNotificationId,
        DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
        downloadChannelId,
        R.string.exo_download_notification_channel_name,
        R.string.download_notification_channel_description
    ) {

    /**
     * Receiver registered on the application context; null means not registered yet, and onDestroy
     * sets it back to null after unregistering.
     */
    private var mMobileAndWiFiConnectionReceiver: BroadcastReceiver? = null

    /**
     * Snapshot of downloadManager.currentDownloads taken at the end of each tracking call; null
     * until the first change, and used to tell a resumed download from a new one.
     */
    private var mPreviousDownloadsList: MutableList<Download>? = null

    init {
        // When the constructor runs the service is not yet attached to its application, so the
        // null check in updateNetworkReceiver normally skips registration here and a later
        // callback does it.
        updateNetworkReceiver()
    }

    /**
     * Exo lib main download manager entry point
     */
    // todo: download manager should be stored instead of always fetch it alter.
    override fun getDownloadManager(): DownloadManager {
        // The cast throws ClassCastException if the application class is not SportApplication.
        val application = application as SportApplication
        val downloadManager = application.tvServices().downloadServices()
        return downloadManager.downloadManager()
    }

    /**
     * Get notification advertising downloads statuses
     */
    override fun getForegroundNotification(downloads: List<Download>): Notification {

        // Only this summary is returned as the foreground notification; it joins the downloading
        // group, so only progress notifications are bundled under it, while the paused, completed
        // and failed notifications sit in groups of their own.
        val summaryNotification = buildSummaryNotification(downloadingGroupKey)

        for (download in downloads) {
            // Every download is re-posted on each foreground refresh, so progress text and bars
            // stay current between state changes.
            postDownloadNotification(download)
        }

        updateNetworkReceiver()

        return summaryNotification
    }

    override fun getScheduler(): Scheduler? = if (Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // PlatformScheduler relies on JobScheduler, which exists from API 21; returning null below
        // that leaves no scheduler to restart downloads when requirements are met again.
        PlatformScheduler(this, jobId)
    } else {
        null
    }

    @WorkerThread
    override fun onDownloadChanged(download: Download) {
        postDownloadNotification(download)

        updateNetworkReceiver()

        if (download.state == STATE_COMPLETED || download.state == STATE_DOWNLOADING) {
            // The renewal runs on an executor, so this worker-thread callback is not blocked by
            // licence traffic.
            renewLicence(download)
        }

        // Runs last because it reads and then overwrites mPreviousDownloadsList.
        sendLogEventDependingOnStatus(download)
    }

    // region private methods

    /**
     * Build the notification matching the download state, or null for states without notification.
     */
    private fun buildNotification(download: Download): Notification? {
        // A fresh builder per call keeps action buttons from an earlier state from piling up,
        // since addAction appends.
        val notificationBuilder = NotificationCompat.Builder(this, downloadChannelId)
        notificationBuilder.setContentIntent(null)
        notificationBuilder.color = ContextCompat.getColor(applicationContext, R.color.rmc_sport_bg_blue)
        notificationBuilder.setStyle(null)
        notificationBuilder.setShowWhen(false)
        // Title is null, and so absent, when the replay media or its content cannot be resolved.
        notificationBuilder.setContentTitle(MediaDownloadUtils.toMediaDownload(download).replayMedia()?.content()?.title)

        // Any other state, such as removing, yields null, which makes postDownloadNotification
        // cancel that download's notification.
        return when (download.state) {
            STATE_QUEUED, STATE_STOPPED -> {
                notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                createPausedDownloadNotification(notificationBuilder, download)
            }
            STATE_DOWNLOADING, STATE_RESTARTING -> {
                notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download)
                createProgressNotification(notificationBuilder, download)
            }
            STATE_COMPLETED -> {
                notificationBuilder.setSmallIcon(R.drawable.sport_notification)
                createCompletedDownloadNotification(notificationBuilder, download)
            }
            STATE_FAILED -> {
                notificationBuilder.setSmallIcon(android.R.drawable.stat_notify_error)
                createFailedDownloadNotification(notificationBuilder, download)
            }
            else -> null
        }
    }

    /**
     * Combines the action label and the download's hash in the usual 31-multiplier way, so each
     * download gets a separate request code per button. Example: label hash 10, download hash 5
     * gives 31*1+10 = 41, then 31*41+5 = 1276. Int arithmetic wraps on overflow. Because the label
     * is the localized string, the code depends on the device language.
     */
    private fun buildPendingIntentId(mediaDownload: MediaDownload, action: String): Int {
        var result = 1
        result = 31 * result + action.hashCode()
        result = 31 * result + mediaDownload.hashCode()
        return result
    }

    private fun buildSummaryNotification(groupId: String): Notification {

        val builder = NotificationCompat.Builder(this, downloadChannelId)
        builder.setSmallIcon(android.R.drawable.stat_sys_download)

        builder.setContentIntent(null)
        builder.color = ContextCompat.getColor(applicationContext, R.color.rmc_sport_bg_blue)
        builder.setShowWhen(false)

        // group mngmt (api>=24)

        builder.setGroup(groupId)
        // Marks this notification as the group summary shown when the downloading notifications
        // are bundled.
        builder.setGroupSummary(true)

        return builder.build()

    }

    @Throws(MediaDownloadException::class)
    private fun createCompletedDownloadNotification(
        notificationBuilder: NotificationCompat.Builder,
        download: Download
    ): Notification {

        val deleteIntent = getPendingIntent(baseContext, MediaDownloadUtils.toMediaDownload(download), R.string.download_manage_delete)
        val resumePlayIntent = getPendingIntent(baseContext, MediaDownloadUtils.toMediaDownload(download), R.string.download_manage_play)

        notificationBuilder.addAction(R.drawable.ic_media_play_dark, getString(R.string.download_manage_play), resumePlayIntent)
        notificationBuilder.addAction(R.drawable.ic_media_stop_dark, getString(R.string.download_manage_delete), deleteIntent)
        notificationBuilder.setSubText(getString(R.string.download_completed))
        // Zero max and value removes any progress bar left over from the downloading state.
        notificationBuilder.setProgress(0, 0, false)
        // Not ongoing, so the user can swipe it away.
        notificationBuilder.setOngoing(false)

        // group mngmt (api>=24)
        notificationBuilder.setGroup(downloadedGroupKey)

        return notificationBuilder.build()
    }

    /**
     * create a download notification for failed download.
     */
    @Throws(MediaDownloadException::class)
    private fun createFailedDownloadNotification(
        notificationBuilder: NotificationCompat.Builder,
        download: Download
    ): Notification {

        // The retry button reuses the play icon but carries the retry label, which is what the
        // receiver gets as its message and what sets its request code.
        val deleteIntent = getPendingIntent(baseContext, MediaDownloadUtils.toMediaDownload(download), R.string.download_manage_delete)
        val resumePlayIntent = getPendingIntent(baseContext, MediaDownloadUtils.toMediaDownload(download), R.string.download_manage_retry)

        notificationBuilder.addAction(R.drawable.ic_media_play_dark, getString(R.string.download_manage_retry), resumePlayIntent)
        notificationBuilder.addAction(R.drawable.ic_media_stop_dark, getString(R.string.download_manage_delete), deleteIntent)
        notificationBuilder.setSubText(getString(R.string.download_failed))
        notificationBuilder.setProgress(0, 0, false)

        // group mngmt (api>=24)
        notificationBuilder.setGroup(failedGroupKey)

        return notificationBuilder.build()
    }

    /**
     * create a download notification for paused download.
     */
    @Throws(MediaDownloadException::class)
    private fun createPausedDownloadNotification(
        notificationBuilder: NotificationCompat.Builder,
        download: Download
    ): Notification {

        // Resume and delete are the same two actions offered in every non-progress state; only the
        // label text differs.
        val deleteIntent = getPendingIntent(baseContext, MediaDownloadUtils.toMediaDownload(download), R.string.download_manage_delete)
        val resumePlayIntent = getPendingIntent(baseContext, MediaDownloadUtils.toMediaDownload(download), R.string.download_manage_resume)

        notificationBuilder.setSubText(getString(R.string.download_paused))
        notificationBuilder.addAction(R.drawable.ic_media_play_dark, getString(R.string.download_manage_resume), resumePlayIntent)
        notificationBuilder.addAction(R.drawable.ic_media_stop_dark, getString(R.string.download_manage_delete), deleteIntent)
        // group mngmt (api>=24)
        notificationBuilder.setGroup(pausedGroupKey)

        notificationBuilder.setProgress(0, 0, false)
        notificationBuilder.setOngoing(false)

        return notificationBuilder.build()
    }

    /**
     * create a download notification for ongoing download.
     */
    @Throws(MediaDownloadException::class)
    private fun createProgressNotification(
        builder: NotificationCompat.Builder,
        download: Download
    ): Notification {

        val pauseIntent = getPendingIntent(baseContext, MediaDownloadUtils.toMediaDownload(download), R.string.download_manage_pause)
        val deleteIntent = getPendingIntent(baseContext, MediaDownloadUtils.toMediaDownload(download), R.string.download_manage_delete)

        // percentDownloaded equals C.PERCENTAGE_UNSET while the total is unknown; -1 then marks an
        // indeterminate bar, and the downloaded size is also reported as -1.
        val progress = if (download.percentDownloaded != C.PERCENTAGE_UNSET.toFloat()) download.percentDownloaded.toInt() else -1
        val isProgressIndetermined = progress == -1
        // Integer division yields whole megabytes, truncated. Example: 42.7% with 157286400 bytes
        // downloaded out of 314572800 gives progress 42 and "150" of "300" MB passed to the
        // download_progress format.
        val progressDownload = if (download.percentDownloaded != C.PERCENTAGE_UNSET.toFloat()) download.bytesDownloaded / 1024 / 1024 else -1L

        val progressLength = MediaDownloadUtils.toMediaDownload(download).sizeInBytes() / 1024 / 1024
        val progressString = String.format(getString(R.string.download_progress), progress, progressDownload, progressLength)

        builder.setOngoing(true)
        // Max is 100 so the percentage maps directly; when the bar is indeterminate the progress
        // value is ignored.
        builder.setProgress(100, progress, isProgressIndetermined)
        builder.setSubText(progressString)

        // group mngmt (api>=24)
        builder.setGroup(downloadingGroupKey)

        builder.addAction(R.drawable.ic_media_pause_dark, getString(R.string.download_manage_pause), pauseIntent)
        builder.addAction(R.drawable.ic_media_stop_dark, getString(R.string.download_manage_delete), deleteIntent)

        return builder.build()
    }

    private fun getPendingIntent(context: Context, mediaDownload: MediaDownload, @StringRes messageResId: Int): PendingIntent {

        // The explicit class makes the broadcast reach only DownloadNotificationIntentReceiver;
        // the action string is what that receiver sees.
        val intent = Intent("com.welvelia.android.sfrsport.service.ACTION_DOWNLOAD")
            .setClass(context, DownloadNotificationIntentReceiver::class.java)

        // The localized label both selects the request code and is sent as the message extra, so
        // the receiver must match it against the same string resources.
        val pendingIntentId: Int = buildPendingIntentId(mediaDownload, context.getString(messageResId))

        intent.putExtra("com.welvelia.android.sfrsport.service.MESSAGE", context.getString(messageResId))
        // Carries the replay media so the receiver can tell which content the button belongs to.
        intent.putExtra("com.welvelia.android.sfrsport.service.EXTRA_SERIALIZABLE_REPLAY_MEDIA_DOWNLOAD", mediaDownload.replayMedia())

        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code instead of creating another one.
        return PendingIntent.getBroadcast(
            context,
            pendingIntentId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Post a notification using download information.
     */
    private fun postDownloadNotification(download: Download) {
        val notification = buildNotification(download)
        // The id is the hash of the request id, the same key cancelNotification uses. A null
        // notification from buildNotification cancels the notification with this id.
        NotificationUtil.setNotification(this, download.request.id.hashCode(), notification)
    }

    // endregion

    @WorkerThread
    private fun renewLicence(download: Download) {

        // launch the worker which renew the license
        MediaDownloadUtils.toMediaDownload(download).replayMedia()?.also { mediaDownload ->
            val application = application as SportApplication
            val licenceManager = application.tvServices().licenceManager()

            val application2 = this.application as SportApplication
            var cacheExecutorProvider = application2.cacheExecutorProvider()
            // If the provider or its executor is null, the renewal is skipped without notice.
            cacheExecutorProvider?.executor()?.also { licenceExecutor -> licenceExecutor.execute(MediaDownloadTask(licenceManager, mediaDownload)) }
        }
    }

    /**
     * Send log event
     */
    private fun sendLogEvent(key: String, value: String, kvValue: String?) {
        // kvValue is null when the media id could not be resolved from the download.
        EventTracker.getInstance().track(
            Event.newBuilder()
                .userAction()
                .key(key)
                .value(value)
                .keyValue(getString(R.string.sport_event_user_action_replay_id_kv_key), kvValue)
                .build()
        )
    }

    /**
     * Select the log action to do depending on the download entity's state
     */
    private fun sendLogEventDependingOnStatus(download: Download) {
        var key = ""
        val mediaId: String? = MediaDownloadUtils.toMediaDownload(download).replayMedia()?.content()?.id
        // Counts every current download that is actively downloading, not just this one.
        var currentDownloadingCount = 0
        for (download in downloadManager.currentDownloads) {
            if (download.state == STATE_DOWNLOADING) {
                currentDownloadingCount++
            }
        }

        when (download.state) {
            // If a snapshot exists and held at least as many entries as now, the queued download
            // is treated as resumed; otherwise the list grew and it counts as new. Example: 3
            // before and 3 now sends resume, 2 before and 3 now sends download. The value adds one
            // to include this download.
            STATE_QUEUED ->
                if (mPreviousDownloadsList != null && mPreviousDownloadsList!!.size >= downloadManager.currentDownloads.size) {
                    key = getString(R.string.sport_event_user_action_otg_replay_resume)
                    sendLogEvent(key, (currentDownloadingCount + 1).toString(), mediaId)
                } else {
                    key = getString(R.string.sport_event_user_action_otg_replay_download)
                    sendLogEvent(key, (currentDownloadingCount + 1).toString(), mediaId)
                }
            // Downloading, completed, failed and restarting send no event; stopped and removing
            // report the count without the +1.
            STATE_STOPPED ->
                // when the download is paused
                sendLogEvent(getString(R.string.sport_event_user_action_otg_replay_suspend), currentDownloadingCount.toString(), mediaId)
            com.google.android.exoplayer2.offline.Download.STATE_REMOVING ->
                // when we delete a content
                sendLogEvent(getString(R.string.sport_event_user_action_otg_replay_remove), currentDownloadingCount.toString(), mediaId)
        }
        // The snapshot is stored after every change, whatever the state, so the next queued event
        // compares against it.
        mPreviousDownloadsList = downloadManager.currentDownloads
    }

    // region network state

    private fun updateNetworkReceiver() {
        // Registers at most once for CONNECTIVITY_ACTION on the application context; calls while
        // the field is set do nothing.
        if (application != null && mMobileAndWiFiConnectionReceiver == null) {

            mMobileAndWiFiConnectionReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                }
            }

            val networkIntentFilter = IntentFilter()
            networkIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            application.registerReceiver(mMobileAndWiFiConnectionReceiver, networkIntentFilter)
        }
    }

    override fun onDestroy() {
        // Unregisters from the same application context the receiver was registered on, before the
        // base class tears down.
        mMobileAndWiFiConnectionReceiver?.let { receiver -> application.unregisterReceiver(receiver) }
        mMobileAndWiFiConnectionReceiver = null
        super.onDestroy()
    }

    // endregion


    internal companion object {

        /**
         * Shared by the base constructor and every builder, so all notifications post to the same
         * channel.
         */
        private const val downloadChannelId = "download_channel"
        /**
         * Job id given to PlatformScheduler.
         */
        const val jobId = 1
        /**
         * Id of the summary notification; per-download notifications use request id hashes
         * instead.
         */
        private const val foregroundNotificationId = 1

        val logger = LoggerFactory.getLogger(MediaDownloadService::class.java)

        // groups mgmt
        private const val downloadingGroupKey = "SPORT_REPLAY_DOWNLOADING_CONTENT"
        /**
         * One group key per state, so Android bundles notifications by state on API 24 and above.
         */
        private const val pausedGroupKey = "SPORT_REPLAY_PAUSED_CONTENT"
        private const val downloadedGroupKey = "SPORT_REPLAY_DOWNLOADED_CONTENT"
        private const val failedGroupKey = "SPORT_REPLAY_FAILED_CONTENT"

        /**
         * Cancel download notification.
         */
        fun cancelNotification(context: Context, id: String) {
            val notificationManager = NotificationManagerCompat.from(context)
            // Uses the hash of the download request id, matching the id postDownloadNotification
            // posts with.
            notificationManager.cancel(id.hashCode())
        }

        /**
         * Cancel all download notifications.
         */
        fun cancelAllNotifications(context: Context) {
            val notificationManager = NotificationManagerCompat.from(context)
            // cancelAll removes every notification this app has shown, including the foreground
            // summary.
            notificationManager.cancelAll()
        }
    }
}
