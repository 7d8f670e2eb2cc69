package com.welvelia.android.exoplayer.v2.utils

import android.content.res.Resources
import androidx.media3.exoplayer.upstream.BandwidthMeter
import com.welvelia.android.exoplayer.v2.PlaybackConfig
import com.welvelia.android.exoplayer.v2.ResourceIds
import com.welvelia.android.exoplayer.v2.TrackHandler
import com.welvelia.android.exoplayer.v2.report.MediaPlayerErrorDispatcher
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.Locale

/**
 * Counts bandwidth samples over a sliding window and, once enough samples were recorded,
 * sends a message when the estimated bandwidth is below the minimum bitrate of the tracks.
 */
internal class BandwidthTracker(
    private val trackHandler: TrackHandler,
    private val bandwidthMeter: BandwidthMeter,
    private val exoMediaPlayerCallback: PlaybackConfig,
    private val reporter: MediaPlayerErrorDispatcher?,
    private val resources: Resources,
) {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(BandwidthTracker::class.java)

        /** Samples older than this are dropped */
        const val WINDOW_MS = 5 * 60 * 1000L // 5 minutes

        /** Samples needed before the bandwidth is checked */
        const val MIN_SAMPLES = 5
    }

    /**
     * All access to the list is synchronized on the list itself.
     */
    private val sampleTimes = ArrayList<Long>()

    /** Record a bandwidth sample at the given time, then check the bandwidth. */
    fun recordSample(timestamp: Long) {
        val count = synchronized(sampleTimes) {
            // Samples older than the window are dropped relative to the new timestamp. For
            // example, a sample at 1000 is dropped at 301001, while later timestamps are kept.
            sampleTimes.iterator().also { it.forEach { ts -> if (timestamp - ts > WINDOW_MS) it.remove() } }
            sampleTimes.add(timestamp)
            sampleTimes.size
        }
        // The check runs outside the lock, using the count taken inside it.
        adjustForBandwidth(count)
    }

    /** Clear all recorded samples */
    fun clearSamples() {
        synchronized(sampleTimes) { sampleTimes.clear() }
    }

    private fun adjustForBandwidth(sampleCount: Int) {
        if (sampleCount < MIN_SAMPLES) return

        val bitrate = trackHandler.getMinBitrate()
        val bandwidth = bandwidthMeter.bitrateEstimate

        // A negative minimum bitrate skips the check, and a bandwidth equal to the bitrate is
        // enough.
        if (bitrate < 0 || bandwidth >= bitrate) return

        // Clearing means another 5 samples within the window are needed before the next message.
        clearSamples()
        exoMediaPlayerCallback.callbacks?.onMessage(formatBitrate(bandwidth))
        reporter?.resetLowBandwidthCounter()
    }

    private fun formatBitrate(bitrate: Long): String = when {
        // For example, 2500000 gives 2.5 in the Mbps string, while exactly 1000000 takes the Kbps
        // branch as 1000.0.
        bitrate > 1_000_000 -> String.format(Locale.getDefault(), resources.getString(ResourceIds.Strings.bitrateMbps), bitrate / 1_000_000f)
        bitrate > 1_000 -> String.format(Locale.getDefault(), resources.getString(ResourceIds.Strings.bitrateKbps), bitrate / 1_000f)
        else -> String.format(Locale.getDefault(), resources.getString(ResourceIds.Strings.bitrateBps), bitrate)
    }
}
