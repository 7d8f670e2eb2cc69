/*
 * Holds named buffering thresholds in milliseconds and bytes, plus a flag that prefers time limits
 * over size limits. It provides two presets, DEFAULT and TRICK_MODE_DEFAULT. The trick-mode preset
 * keeps the same min and max buffer but sets both playback-start buffers to 0. Its byte target and
 * time-over-size flag come from the general defaults.
 */
package player.config

data class LoadControlConfiguration(
        var name: String,
        val minBufferMs: Int = DEFAULT_MIN_BUFFER_MS,
        val maxBufferMs: Int = DEFAULT_MAX_BUFFER_MS,
        val bufferForPlaybackMs: Int = DEFAULT_BUFFER_FOR_PLAYBACK_MS,
        val bufferForPlaybackAfterRebufferMs: Int = DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
        val targetBufferBytes: Int = DEFAULT_TARGET_BUFFER_BYTES,
        val prioritizeTimeOverSizeThresholds : Boolean = DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS
) {

    companion object {


        private const val DEFAULT_NAME = "load_control_conf_default"

        /**
         * The constructor does not check that minBufferMs is no larger than maxBufferMs. Here the
         * defaults are 60,000 and 180,000.
         */
        const val DEFAULT_MIN_BUFFER_MS: Int = 60_000
        const val DEFAULT_MAX_BUFFER_MS: Int = 180_000
        const val DEFAULT_BUFFER_FOR_PLAYBACK_MS: Int = 2_500
        const val DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS: Int = 5_000
        /**
         * 67,108,864 equals 64 × 1024 × 1024 bytes.
         */
        const val DEFAULT_TARGET_BUFFER_BYTES: Int = 67_108_864
        const val DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS: Boolean = false

        val DEFAULT: LoadControlConfiguration = LoadControlConfiguration(DEFAULT_NAME)

        private const val TRICK_MODE_NAME = "trick_mode_load_control_conf_default"

        const val TRICK_MODE_MIN_BUFFER_MS: Int = 60_000
        const val TRICK_MODE_MAX_BUFFER_MS: Int = 180_000
        const val TRICK_MODE_BUFFER_FOR_PLAYBACK_MS: Int = 0
        const val TRICK_MODE_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS: Int = 0

        /**
         * The arguments are positional and map, in declaration order, to name, minBufferMs,
         * maxBufferMs, bufferForPlaybackMs and bufferForPlaybackAfterRebufferMs. All four numbers
         * are Int, so reordering the constructor parameters would silently shift the values.
         */
        val TRICK_MODE_DEFAULT: LoadControlConfiguration = LoadControlConfiguration(TRICK_MODE_NAME,
                TRICK_MODE_MIN_BUFFER_MS,
                TRICK_MODE_MAX_BUFFER_MS,
                TRICK_MODE_BUFFER_FOR_PLAYBACK_MS,
                TRICK_MODE_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS)
    }
}
