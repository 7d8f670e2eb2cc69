package app.media

import androidx.media3.exoplayer.DefaultLoadControl
import player.config.LoadControlConfiguration

/**
 * Uses the [loadControlConfiguration] to configure this builder
 * @param loadControlConfiguration the configuration to apply to the builder
 * @return this builder.
 */
internal fun DefaultLoadControl.Builder.applyLoadControlConfiguration(loadControlConfiguration : LoadControlConfiguration) : DefaultLoadControl.Builder {
    // Media3 checks these four durations against each other here and throws if they conflict, for
    // example a min buffer below the playback buffer.
    setBufferDurationsMs(
        loadControlConfiguration.minBufferMs,
        loadControlConfiguration.maxBufferMs,
        loadControlConfiguration.bufferForPlaybackMs,
        loadControlConfiguration.bufferForPlaybackAfterRebufferMs
    )

    setTargetBufferBytes(loadControlConfiguration.targetBufferBytes)
    setPrioritizeTimeOverSizeThresholds(loadControlConfiguration.prioritizeTimeOverSizeThresholds)

    // Returns the same builder so that build() can be chained.
    return this
}
