/*
 * Snapshot of a live session: channel, connection state and optional abort reason.
 */
package app.connection

data class LiveSession(
    val channelId: String,
    val state: ConnectionState,
    val abortReason: AbortReason?,
)
