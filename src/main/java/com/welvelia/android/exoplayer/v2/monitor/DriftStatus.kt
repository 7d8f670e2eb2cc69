package com.welvelia.android.exoplayer.v2.monitor

/**
 * Position of the manifest's live edge against the device clock.
 */
enum class DriftStatus {
    UNKNOWN,
    SYNC,
    AHEAD,
    BEHIND
}
