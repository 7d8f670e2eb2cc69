/*
 * Holds the splice time decoded for a time signal command.
 */
package com.welvelia.android.exoplayer.v2.scte35.model

data class TimeSignal(
    var spliceTime: SpliceTime = SpliceTime()
)
