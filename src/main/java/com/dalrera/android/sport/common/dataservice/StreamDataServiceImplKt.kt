/*
 * Converts LiveStream records into DrmMediaStream values. Entries with empty URLs are dropped, the
 * URL is optionally rewritten to its HD path, and the format and DRM strings are mapped to
 * protocol and protection enums. Only toDrmMediaStreams is visible outside this file.
 */
package com.dalrera.android.sport.common.dataservice

import android.net.Uri
import com.dalrera.android.tv.live.model.LiveStream
import com.dalrera.android.tv.v2.model.DrmMediaStream
import com.dalrera.android.tv.v2.model.MediaStream

/**
 * Parse the LiveStream type received
 */
private fun parseStreamType(format: String): MediaStream.Protocol {
    // Matching is exact against the listed spellings, so "Dash" maps to UNKNOWN, and
    // buildDashWidevineMedia then never selects it.
    return when (format) {
        "HLS", "hls" -> {
            MediaStream.Protocol.HLS
        }
        "HSS", "hss" -> {
            MediaStream.Protocol.SS
        }
        "DASH", "dash" -> {
            MediaStream.Protocol.DASH
        }
        else -> {
            MediaStream.Protocol.UNKNOWN
        }
    }
}

/**
 * Parse the DrmType received
 */
private fun parseDrmType(drm: String): MediaStream.Protection {
    // Case-sensitive: "widevine" in lower case maps to NONE, not WIDEVINE.
    return when (drm) {
        "WIDEVINE" -> MediaStream.Protection.WIDEVINE
        "PLAYREADY", "pr" -> MediaStream.Protection.PLAYREADY
        else -> {
            MediaStream.Protection.NONE
        }
    }
}

/**
 * When isHd is true, every "dash_dyn_wide_sd" in the URL becomes "dash_dyn_wide". URLs without it
 * pass through unchanged.
 */
private fun convertLiveStreams(list: List<LiveStream>, isHd: Boolean): List<DrmMediaStream> {
    return list
        .filter { it.url.length > 0 }
        .map { stream ->
            val url = (if (isHd) stream.url.replace("dash_dyn_wide_sd", "dash_dyn_wide") else stream.url)
            val uri = Uri.parse(url)
            val protocol = parseStreamType(stream.format)
            val protection = parseDrmType(stream.drm)

            DrmMediaStream(uri, protocol, protection)
        }
}

fun toDrmMediaStreams(list: List<LiveStream>, isHd: Boolean): List<DrmMediaStream> = convertLiveStreams(list, isHd)
