/*
 * Immutable record of manifest-level flags, optional duration and time-shift depth, a list of
 * PeriodSummary values, drift results and parse time.
 */
package com.welvelia.android.exoplayer.v2.monitor

data class ManifestInformation(
    val isDynamic: Boolean,
    val isMultiPeriod: Boolean,
    val isMKPC: Boolean,
    val durationMs: Long?,
    val timeShiftBufferDepthMs: Long?,
    val periods: List<PeriodSummary>,
    val isConsistent: Boolean,
    val driftMs: Long,
    val driftStatus: DriftStatus,
    val parsingDurationMs: Long
)
