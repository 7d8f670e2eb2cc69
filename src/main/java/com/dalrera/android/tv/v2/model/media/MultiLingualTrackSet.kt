/*
 * Pairs an audio track with a subtitle track; either one may be null.
 */
package com.dalrera.android.tv.v2.model.media

data class MultiLingualTrackSet(
    val audioTrack: MultiLingualTrack?,
    val subtitleTrack: MultiLingualTrack?
)
