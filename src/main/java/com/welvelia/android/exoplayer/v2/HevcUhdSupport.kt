/*
 * Reports whether the device has an HEVC decoder able to play 3840x2160 video, by asking the
 * default codec selector for H.265 decoders and testing each one against a fixed UHD probe format.
 */
package com.welvelia.android.exoplayer.v2

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import org.slf4j.LoggerFactory

/**
 * Detect if Hevc UHD decoding is supported
 */
object HevcUhdSupport {

    private val LOGGER = LoggerFactory.getLogger(HevcUhdSupport::class.java)

    /**
     * Check if the plateform decoder support hevc with UHD resolution
     */
    fun isHevcUhdSupported(): Boolean {
        try {
            // Only non-secure, non-tunneling decoders are listed.
            MediaCodecSelector.DEFAULT
                .getDecoderInfos(MimeTypes.VIDEO_H265, false, false).run {
                    if (size < 1) {
                        return false
                    }
                    val formatUHD = Format.Builder()
                        .setId("UHD")
                        .setAverageBitrate(21705523)
                        .setPeakBitrate(21705523)
                        .setCodecs("hvc1.2.4.L153.b0")
                        .setSampleMimeType(MimeTypes.VIDEO_H265)
                        .setMaxInputSize(Format.NO_VALUE)
                        .setWidth(3840)
                        .setHeight(2160)
                        .setFrameRate(25F)
                        .build()

                    // The first decoder that accepts the probe format ends the search with true.
                    forEach { mediaCodecInfo ->
                        if (mediaCodecInfo.isFormatSupported(formatUHD)) {
                            return true
                        }
                    }
                }

        } catch (e: Exception) {
        }

        // Reached when no decoder is listed, none accepts the format, or the lookup throws; the
        // exception is swallowed.
        return false
    }
}
