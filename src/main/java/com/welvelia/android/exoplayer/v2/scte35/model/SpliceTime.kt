/*
 * Splice time flag and PTS; ptsTime stays 0 when no time is specified.
 */
package com.welvelia.android.exoplayer.v2.scte35.model

data class SpliceTime(
    var timeSpecifiedFlag: Boolean? = null,
    var ptsTime: Long = 0L
)
