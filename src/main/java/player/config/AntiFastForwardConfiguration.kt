/*
 * Groups boolean switches for anti-fast-forward behaviour and ad-break handling into one named
 * data class. Each flag defaults to a companion constant, and DEFAULT takes all of them. Unlike
 * the flags, name is a var, so it can be reassigned after construction. Because name sits in the
 * primary constructor, it counts in equals and hashCode: two instances with identical flags but
 * different names are unequal.
 */
package player.config

/**
 * Every parameter after name has a default, so one positional argument is enough to build a
 * complete instance, as DEFAULT does.
 */
data class AntiFastForwardConfiguration(
    var name: String,
    val isAntiFastForwardEnabled: Boolean = IS_ANTI_FAST_FORWARD_ENABLED,
    val isAntiFastForwardEnabledInDebugMode: Boolean = IS_ANTI_FAST_FORWARD_ENABLED_IN_DEBUG_MODE,
    val isAntiFastForwardEnabledOnInitialSeek: Boolean = IS_ANTI_FAST_FORWARD_ENABLED_ON_INITIAL_SEEK,
    val disableAntiFastForwardOnAdBreaksBeforePlayerFirstPosition: Boolean = DISABLE_ON_AD_BREAKS_BEFORE_PLAYER_FIRST_POSITION,
    val disableAntiFastForwardOnAlreadyPlayedAdBreaks: Boolean = DISABLE_ON_ALREADY_PLAYED_AD_BREAKS,
    val disableAntiFastForwardOnAdBreaksAtEdgesOfManifest: Boolean = DISABLE_ON_AD_BREAKS_AT_EDGES_OF_MANIFEST,
    val resumePlaybackAtTheDesiredPositionAfterPlayedAdBreak: Boolean = RESUME_PLAYBACK_AT_DESIRED_POSITION_AFTER_PLAYED_AD_BREAK,
    val movePlayheadBackToTheStartOfLastAdBreak: Boolean = MOVE_PLAYHEAD_BACK_TO_START_OF_LAST_AD_BREAK,
    val preferBinaryOverXML: Boolean = PREFER_BINARY_OVER_XML,
    val removeSingleAdBreakPeriods: Boolean = REMOVE_SINGLE_AD_BREAK_PERIODS,
    val removePlayedAdBreaksFromTheList: Boolean = REMOVE_PLAYED_AD_BREAKS_FROM_LIST,
    val disableAntiFastForwardWhenLastAdBreaksAreAlreadyPlayed: Boolean = DISABLE_WHEN_LAST_AD_BREAKS_ALREADY_PLAYED,
    val showOnlyFutureAdBreaks: Boolean = SHOW_ONLY_FUTURE_AD_BREAKS
) {
    companion object {
        private const val DEFAULT_NAME = "anti_fast_forward_conf_default"

        /**
         * The master switch is on by default, but the debug-mode and initial-seek variants are
         * off, so out of the box those two cases are not covered.
         */
        const val IS_ANTI_FAST_FORWARD_ENABLED = true
        const val IS_ANTI_FAST_FORWARD_ENABLED_IN_DEBUG_MODE = false
        const val IS_ANTI_FAST_FORWARD_ENABLED_ON_INITIAL_SEEK = false
        const val DISABLE_ON_AD_BREAKS_BEFORE_PLAYER_FIRST_POSITION = false
        /**
         * The DISABLE_* defaults are mixed: skipping already-played breaks and breaks at the
         * manifest edges is on, while the two other disable conditions are off.
         */
        const val DISABLE_ON_ALREADY_PLAYED_AD_BREAKS = true
        const val DISABLE_ON_AD_BREAKS_AT_EDGES_OF_MANIFEST = true
        const val RESUME_PLAYBACK_AT_DESIRED_POSITION_AFTER_PLAYED_AD_BREAK = true
        const val MOVE_PLAYHEAD_BACK_TO_START_OF_LAST_AD_BREAK = true
        const val PREFER_BINARY_OVER_XML = true
        const val REMOVE_SINGLE_AD_BREAK_PERIODS = true
        const val REMOVE_PLAYED_AD_BREAKS_FROM_LIST = true
        const val DISABLE_WHEN_LAST_AD_BREAKS_ALREADY_PLAYED = false
        const val SHOW_ONLY_FUTURE_AD_BREAKS = true

        /**
         * This is a single shared instance, and its name is mutable, so a name assigned through
         * any reference is seen by every holder of DEFAULT.
         */
        val DEFAULT: AntiFastForwardConfiguration = AntiFastForwardConfiguration(DEFAULT_NAME)
    }
}
