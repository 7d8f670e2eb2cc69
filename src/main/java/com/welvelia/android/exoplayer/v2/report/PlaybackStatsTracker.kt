/*
 * Collects load-time, buffering and bandwidth figures for playback. All fields live in the
 * companion object, so every instance reads and writes the same values. trackInit resets them and
 * marks the reload start, and onStopped then records the load duration once. onPause marks when
 * buffering starts, and onLoadingChanged measures from that mark.
 */
package com.welvelia.android.exoplayer.v2.report

import com.dalrera.android.tv.v2.media.MediaPlayer2
import com.dalrera.android.tv.v2.media.MediaPlayerListener
import org.slf4j.LoggerFactory

class PlaybackStatsTracker : MediaPlayerListener {

    override fun onLoadingChanged(loading: Boolean) {
        bufferDuration = System.currentTimeMillis() - bufferStartTime
        playing = loading
    }

    override fun onStopped() {
        // trackInit sets loadDuration to 0, so only the first stop after each init records a
        // duration.
        if (loadDuration == 0L) loadDuration = System.currentTimeMillis() - reloadStartTime
    }

    override fun onBufferInfo(bitrate: Int, loadedBytes: Long, duration: Long) {
        // The bitrate and byte arguments are summed since the last trackInit. The zero check
        // avoids dividing by zero while every bitrate so far has been 0.
        sampleCount += bitrate
        totalBytes += loadedBytes
        val currentSamples = sampleCount
        val currentTotalBytes = totalBytes
        if (currentSamples != 0L) {
            averageBitrate = currentTotalBytes * 8 / currentSamples
        }
    }

    override fun trackInit(
        mediaInfo: MediaPlayerListener.MediaInfo, mediaPlayer: MediaPlayer2,
        reloadingType: MediaPlayer2.ReloadingType
    ) {
        reloadStartTime = System.currentTimeMillis()
        loadDuration = 0
        averageBitrate = 0
        sampleCount = 0
        totalBytes = 0
        bufferDuration = 0
        mediaUrl = ""
    }

    override fun onPause() {
        bufferStartTime = System.currentTimeMillis()
    }

    companion object {
        // speed time stat
        private var reloadStartTime = 0L
        private var loadDuration = 0L
        private var bufferStartTime = 0L
        private var bufferDuration = 0L

        // playing stat
        private var playing: Boolean? = null

        // bandwidth stat
        private var sampleCount = 0L
        private var totalBytes = 0L
        private var averageBitrate = 0L
        private var mediaUrl: String? = ""
        private val LOG = LoggerFactory.getLogger(PlaybackStatsTracker::class.java)
    }

}
