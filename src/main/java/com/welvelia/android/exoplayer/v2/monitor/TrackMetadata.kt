/*
 * Pairs a language string with a deduplicated set of role strings.
 */
package com.welvelia.android.exoplayer.v2.monitor

data class TrackMetadata(
    val language: String,
    val roles: Set<String>
)
