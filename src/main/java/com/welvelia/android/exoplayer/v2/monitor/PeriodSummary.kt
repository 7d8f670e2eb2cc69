/*
 * Immutable per-period tally of track counts by kind, the highest video ResolutionClass, audio and
 * text TrackMetadata lists, ad-related flags and the kids set.
 */
package com.welvelia.android.exoplayer.v2.monitor

/**
 * As a data class, two summaries with equal counts, lists and sets compare equal.
 */
data class PeriodSummary(
    val adaptationSetCount: Int,
    val videoTracks: Int,
    val videoTrickModeTracks: Int,
    val videoProfiles: Int,
    val videoMaxQuality: ResolutionClass,
    val audioTracks: Int,
    val audioProfiles: Int,
    val audioLanguages: List<TrackMetadata>,
    val textTracks: Int,
    val textProfiles: Int,
    val textLanguages: List<TrackMetadata>,
    val thumbnailTracks: Int,
    val metadataTracks: Int,
    val containsAdsBreak: Boolean,
    val containsSSAI: Boolean,
    val kids: Set<String>
)
