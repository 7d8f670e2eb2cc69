/*
 * Handles taps on download notification buttons. It reads a message string and a serialized
 * DownloadableMedia from the intent and wraps the media in a placeholder Download. It then cancels
 * that media's notification, or every notification when no content id is found. Finally it sends
 * the message to the download manager's pause, delete, resume or retry call, or opens SportMain
 * through a deep link for play. The message is matched against string resource text, so the sender
 * must put that same text in MESSAGE.
 */
package com.welvelia.android.sfrsport.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.dalrera.android.tv.v2.model.DownloadableMedia
import com.dalrera.android.tv.v2.model.download.Download
import com.dalrera.android.tv.v2.model.download.DownloadOptions
import com.dalrera.android.tv.v2.model.download.DownloadQuality
import com.dalrera.android.tv.v2.model.download.DownloadState
import com.welvelia.android.sfrsport.R
import com.welvelia.android.sfrsport.SportApplication
import com.welvelia.android.sfrsport.SportMain
import org.slf4j.LoggerFactory

/**
 * Receiver for broadcast from MediaDownload Notification, used to handle download requests.
 */
class DownloadNotificationIntentReceiver: BroadcastReceiver() {

    /**
     * Both arguments are nullable. A null context skips all work. A null intent with a context
     * still cancels all notifications, but matches no action.
     */
    override fun onReceive(context: Context?, intent: Intent?) {

        // The cast throws if the application is some other class. If any step yields null,
        // downloadManager is null and every manager action below is skipped.
        val sportApp = context?.applicationContext as SportApplication?
        val downloadManager = sportApp?.getAppComponent()?.getDownloadManager()

        val message = intent?.getStringExtra(MESSAGE)
        // A missing extra gives null media, so the placeholder carries no content and mediaID
        // below is null.
        val mediaDownload = intent?.getSerializableExtra(EXTRA_SERIALIZABLE_REPLAY_MEDIA_DOWNLOAD) as DownloadableMedia?

        // Create fake download that can be edit and reuse with download manager
        val fakeDownload = Download(
                DownloadOptions.createDefault(), DownloadState.IDLE, DownloadQuality.STANDARD,
                mediaDownload, 0f, 0L)

        if (context != null) {

            // Cancel Notification first
            val mediaID = fakeDownload.getMedia()?.getContent()?.getId()
            // This check and the next one are complementary, so exactly one cancel call runs per
            // broadcast.
            if (mediaID != null){
                MediaDownloadService.cancelNotification(context, mediaID)
            }
            if (mediaID == null){
                MediaDownloadService.cancelAllNotifications(context)
            }

            // Then we do what we have to do with the download depending on what message we received
            if (TextUtils.equals(message, context.getString(R.string.download_manage_pause))) {
                // The manager gets a Download built only from the intent's media, with default
                // options, IDLE state, STANDARD quality and zero progress, not the stored
                // download's state.
                downloadManager?.pauseDownload(fakeDownload.getKey(), fakeDownload)

            } else if (TextUtils.equals(message, context.getString(R.string.download_manage_delete))) {
                downloadManager?.deleteDownload(fakeDownload.getKey(), fakeDownload)

            } else if (TextUtils.equals(message, context.getString(R.string.download_manage_resume))) {
                downloadManager?.resumeDownload(fakeDownload.getKey(), fakeDownload)

            } else if (TextUtils.equals(message, context.getString(R.string.download_manage_retry))) {
                // Retry takes only the placeholder, with no separate key.
                downloadManager?.retryDownload(fakeDownload)

            } else if (TextUtils.equals(message, context.getString(R.string.download_manage_play))) {
                // Play
                if (mediaDownload != null) {
                    val id = mediaDownload.getContent()?.getId()
                    if (id != null) {
                        val mainActivityIntent = Intent(context, SportMain::class.java)
                        // build a deeplink
                        mainActivityIntent.data = Uri.parse("sfrsport://alert/download/$id")
                        // NEW_TASK is required when starting an activity from a non-activity
                        // context. CLEAR_TOP with SINGLE_TOP reuses a running SportMain instead of
                        // stacking a new one.
                        mainActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP

                        context.applicationContext.startActivity(mainActivityIntent)

                        // close notifications
                        MediaDownloadService.cancelNotification(context, id)
                        // This broadcast collapses the notification shade so the opened screen is
                        // visible.
                        context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Download Action to manage downloads.
         */
        internal const val ACTION_DOWNLOAD = "com.welvelia.android.sfrsport.service.ACTION_DOWNLOAD"

        /**
         * User message to send
         */
        internal const val MESSAGE = "com.welvelia.android.sfrsport.service.MESSAGE"

        /**
         * Media download to manage
         */
        internal const val EXTRA_SERIALIZABLE_REPLAY_MEDIA_DOWNLOAD = "com.welvelia.android.sfrsport.service.EXTRA_SERIALIZABLE_REPLAY_MEDIA_DOWNLOAD"

        /**
         * Logger
         */
        private val LOGGER = LoggerFactory.getLogger(DownloadNotificationIntentReceiver::class.java)
    }
}
