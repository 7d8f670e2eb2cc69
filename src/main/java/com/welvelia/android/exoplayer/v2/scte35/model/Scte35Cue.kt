package com.welvelia.android.exoplayer.v2.scte35.model

/**
 * A SCTE-35 cue kept for an ad break period: its event id, segmentation type and duration in
 * milliseconds.
 */
data class Scte35Cue(val id: Long, val type: Int, val durationMs: Long)
