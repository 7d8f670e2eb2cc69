package player

/**
 * Tracking configuration a [com.welvelia.android.exoplayer.v2.PlaybackConfig] may carry; none is set by default.
 */
open class PlayerConfig
