/*
 * Holds named, immutable tuning values for adaptive quality selection: durations in milliseconds,
 * a width and height cutoff in pixels, and two fractions. Every field except name falls back to a
 * companion constant, so callers pass only what they override, and DEFAULT takes every default
 * under a fixed name.
 */
package player.config

data class AdaptiveConfiguration(
        val name: String,
        val minDurationForQualityIncreaseMs: Int = DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS,
        val maxDurationForQualityDecreaseMs: Int = DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS,
        val minDurationToRetainAfterDiscardMs: Int = DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS,
        val maxWidthToDiscard: Int = DEFAULT_MAX_WIDTH_TO_DISCARD,
        val maxHeightToDiscard: Int = DEFAULT_MAX_HEIGHT_TO_DISCARD,
        val bandwidthFraction: Float = DEFAULT_BANDWIDTH_FRACTION,
        val bufferedFractionToLiveEdgeForQualityIncrease: Float = DEFAULT_BUFFERED_FRACTION_TO_LIVE_EDGE
) {
    companion object {
        private const val DEFAULT_NAME = "adaptive_conf_default"

        const val DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS:Int  = 5000
        /**
         * Both fractions are plain Floats; the constructor does not check that they lie between 0
         * and 1.
         */
        const val DEFAULT_BANDWIDTH_FRACTION:Float = 0.75F
        const val DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS:Int = 25000
        const val DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS:Int = 5000
        const val DEFAULT_BUFFERED_FRACTION_TO_LIVE_EDGE:Float = 0.75F
        const val DEFAULT_MAX_WIDTH_TO_DISCARD:Int = 1279
        const val DEFAULT_MAX_HEIGHT_TO_DISCARD:Int = 719

        /**
         * Built once when the companion loads. Since the class is immutable, variants can be
         * derived with copy() without touching this shared instance.
         */
        val DEFAULT: AdaptiveConfiguration = AdaptiveConfiguration(
                name = DEFAULT_NAME)
    }
}
