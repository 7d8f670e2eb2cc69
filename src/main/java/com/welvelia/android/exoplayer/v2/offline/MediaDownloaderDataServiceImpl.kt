package com.welvelia.android.exoplayer.v2.offline

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import com.dalrera.android.tv.v2.model.MediaStream
import com.google.gson.Gson
import app.download.DownloadException
import download.DownloadExceptionType
import app.download.DownloadInfo
import app.download.DownloadMediaStream
import download.DownloadQuality
import app.download.DownloadRestrictions
import download.DownloadStatus
import kotlin.math.roundToLong

/**
 * Bitrate is in bits per second and duration in milliseconds: 4 000 000 bps over 60 000 ms gives
 * 30 000 000 bytes. A manifest that is not a DashManifest makes the cast throw.
 */
private fun Format.estimatedBytes(manifest: Any?): Long {
    val bitrate = bitrate
    val duration = (manifest as DashManifest).durationMs
    return (duration * bitrate) / (8 * 1000)
}

/**
 * Whole mebibytes, truncated: 30 000 000 bytes gives 28.
 */
private fun Format.estimatedSizeMb(manifest: Any?): Int {
    val bytes = estimatedBytes(manifest)
    return (bytes / 1024 / 1024).toInt()
}

/**
 * Heights 0 to 400 give MINIMUM and 401 to 700 give STANDARD. Anything else, including negative
 * heights, gives MAXIMUM.
 */
private fun Format.qualityFromHeight(): DownloadQuality {
    return when {
        (height >= 0) and (height < 401) -> DownloadQuality.MINIMUM
        (400 <= height) and (height < 701) -> DownloadQuality.STANDARD
        else -> DownloadQuality.MAXIMUM
    }
}

/**
 * True only for audio, video or text renderers with at least one track group.
 */
fun MappingTrackSelector.MappedTrackInfo.hasUsableTracks(rendererIndex: Int): Boolean {
    val trackGroup = getTrackGroups(rendererIndex)
    val trackGroupCount = trackGroup.length

    if (trackGroupCount == 0) return false

    return when (getRendererType(rendererIndex)) {
        C.TRACK_TYPE_AUDIO -> true
        C.TRACK_TYPE_VIDEO -> true
        C.TRACK_TYPE_TEXT -> true
        else -> false
    }
}

/**
 * Kotlin's toByteArray encodes UTF-8, which matches the decoding in parseMediaItem.
 */
private fun MediaStream.toJsonBytes(converter: AssetMetadataConverter): ByteArray {
    val downloadMedia = DownloadMediaStream(
        mediaUri?.toString(),
        mediaError,
        entitlementId,
        converter.fromMediaContent(mediaContent),
        uri?.toString(),
        protocol,
        protection,
        enabled
    )

    return Gson().D(downloadMedia).toString().toByteArray()
}

/**
 * Null when the stream has no media content.
 */
private fun MediaStream.getDownloadId(): String? = mediaContent?.id

/**
 * Stops at the first renderer with usable tracks. No renderers gives false.
 */
internal fun MappingTrackSelector.MappedTrackInfo.hasAnyUsableTrack(): Boolean {
    when (rendererCount) {
        0 -> return false
        else -> {
            for (i in 0 until rendererCount) {
                if (hasUsableTracks(i)) return true
            }
        }
    }

    return false
}

/**
 * Wi-Fi only maps to requiring an unmetered network. Otherwise any connection is enough.
 */
private fun DownloadRestrictions.toRequirements(): Requirements {
    return if (isWifiOnly) {
        Requirements(Requirements.NETWORK_UNMETERED)
    } else {
        Requirements(Requirements.NETWORK)
    }
}

@Throws(DownloadException::class)
fun Download.toMediaDownloadInfo(converter: AssetMetadataConverter): DownloadInfo {

    var downloadStatus = when (state) {
        Download.STATE_QUEUED -> DownloadStatus.QUEUED
        Download.STATE_STOPPED -> DownloadStatus.STOPPED
        Download.STATE_DOWNLOADING -> DownloadStatus.DOWNLOADING
        Download.STATE_COMPLETED -> DownloadStatus.DOWNLOADED
        Download.STATE_FAILED -> DownloadStatus.FAILED
        else -> DownloadStatus.IDLE
    }

    // Below 90 %, the estimated total size is rounded to a multiple of 30 000 000 bytes
    val estimatedTotalSize = if (this.percentDownloaded > 90f) {
        (this.bytesDownloaded * 100 / this.percentDownloaded).toLong()
    } else if (this.percentDownloaded > 0f) {
        // 50 000 000 bytes at 50 % extrapolates to 100 000 000, which is 3.33 units and rounds to
        // 3, giving 90 000 000. At 0 % or less the size is -1.
        val estimated = (this.bytesDownloaded * 100 / this.percentDownloaded / 30000000).roundToLong()
        (30000000 * estimated)
    } else {
        -1L
    }

    var mediaStream: MediaStream? = null
    try {
        // Unparsable request data marks the download CORRUPTED instead of throwing. The stream is
        // then rebuilt from the request URI below.
        mediaStream = this.request.data.parseMediaItem(converter)
    } catch (e: DownloadException) {
        // corrupted media item
        downloadStatus = DownloadStatus.CORRUPTED
    }

    // Quality is always STANDARD here, whatever the tracks are.
    val downloadQuality = DownloadQuality.STANDARD

    if (mediaStream == null) {
        mediaStream = MediaStream.builder()
            .setMediaUri(request.uri.toString())
            .setProtocol(LabelText.protocolOf(request.uri))
            .setMediaContent(LabelText.DownloadMediaContent(this))
            .build()
    }

    return MediaDownloadInfo(
        downloadStatus,
        downloadQuality,
        mediaStream,
        this.percentDownloaded,
        estimatedTotalSize
    )
}

/**
 * Empty data and any Throwable during parsing or conversion become a MEDIA_DOWNLOAD_CONVERT
 * DownloadException. Null fields leave the builder's defaults in place.
 */
private fun ByteArray.parseMediaItem(converter: AssetMetadataConverter): MediaStream {
    if (this.isEmpty()) {
        throw DownloadException(DownloadExceptionType.MEDIA_DOWNLOAD_CONVERT, "No data")
    }
    return try {
        Gson().fromJson(String(this, Charsets.UTF_8), DownloadMediaStream::class.java)
            .run {
                MediaStream.builder()
                    .apply {
                        vastUriAlias?.let {
                            setFallbackUri(it)
                        }
                        streamUriAlias?.let {
                            setMediaUri(it)
                        }
                        streamProtectionAlias?.let {
                            setProtection(it)
                        }
                        streamProtocolAlias?.let {
                            setProtocol(it)
                        }
                        typeAlias?.let {
                            setStreamType(it)
                        }
                        entitlementIdAlias?.let {
                            setEntitlementId(it)
                        }
                        converter.toMediaContent(mediaContentAlias)?.let { mediaContent ->
                            setMediaContent(mediaContent)
                        }
                    }.build()
            }
    } catch (e: Throwable) {
        throw DownloadException(DownloadExceptionType.MEDIA_DOWNLOAD_CONVERT, e)
    }
}
