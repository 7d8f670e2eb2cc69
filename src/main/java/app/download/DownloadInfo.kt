/*
 * Immutable description of one download's settings, state, quality and media; open for subclassing
 * but constructible only inside this module.
 */
package app.download

import com.dalrera.android.tv.v2.model.MediaStream
import download.DownloadQuality
import download.DownloadStatus

open class DownloadInfo internal constructor(
    val profile: DownloadConfig,
    val downloadStatus: DownloadStatus,
    val downloadQuality: DownloadQuality,
    val media: MediaStream?,
    val progress: Float,
    val totalBytes: Long
)
