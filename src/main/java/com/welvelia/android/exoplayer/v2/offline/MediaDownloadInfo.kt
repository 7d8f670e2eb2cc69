/*
 * Builds a DownloadInfo that always uses DownloadConfig.SHARED and takes the status, quality,
 * stream, progress and size from the caller.
 */
package com.welvelia.android.exoplayer.v2.offline

import com.dalrera.android.tv.v2.model.MediaStream
import app.download.DownloadConfig
import app.download.DownloadInfo
import download.DownloadQuality
import download.DownloadStatus

/**
 * mediaStream may be null and is forwarded to the superclass unchanged.
 */
class MediaDownloadInfo(
    downloadStatus: DownloadStatus,
    downloadQuality: DownloadQuality,
    mediaStream: MediaStream?,
    progress: Float,
    estimatedSize: Long
) : DownloadInfo(
    DownloadConfig.SHARED,
    downloadStatus,
    downloadQuality,
    mediaStream,
    progress,
    estimatedSize
) {

    override fun toString(): String {
        val builder = StringBuilder()
        return builder.toString()
    }
}
