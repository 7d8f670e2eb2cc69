/*
 * Lists the reasons a live session can be aborted; only the multiple-device case carries data.
 */
package app.connection

sealed class AbortReason {
    object Timeout : AbortReason()
    object UserExit : AbortReason()
    object Unauthorized : AbortReason()
    /**
     * Holds the delay to wait and the devices already connected when the session was refused.
     */
    data class MultipleConnectedDevice(
        val waitingDelayMs: Long,
        val devices: List<LiveSessionDevice>
    ) : AbortReason()

    object Interrupted : AbortReason()
    object Unknown : AbortReason()
}
