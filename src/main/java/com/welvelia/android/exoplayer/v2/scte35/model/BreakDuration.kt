package com.welvelia.android.exoplayer.v2.scte35.model

/**
 * Break duration read from a SCTE-35 section.
 *
 * @param autoReturn the auto return flag, or null when it has not been read.
 * @param duration the duration of the break, in milliseconds once decoded.
 */
data class BreakDuration(var autoReturn: Boolean? = null, var duration: Long = 0)
