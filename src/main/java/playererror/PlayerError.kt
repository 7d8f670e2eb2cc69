package playererror

import account.info.Resource

/**
 * Error reported by the player (licence, network, playback) or a bitrate message, kept in the app's error store.
 * @property kind what failed
 */
class PlayerError(val kind: Kind, error: Throwable? = null, tag: String? = null) :
    Resource<Any>(null, error, false, false, tag) {

    /** What the player reported. */
    sealed class Kind {
        class Bitrate(val estimate: String) : Kind()
        object License : Kind()
        object Network : Kind()
        object Playback : Kind()
    }
}
