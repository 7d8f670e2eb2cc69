package com.dalrera.android.tv.v2.model.media

import kotlinx.coroutines.flow.StateFlow

/**
 * Audio and subtitle tracks of the media being played, and their selection.
 */
interface IAudioInfo {
    val audioTracksState: StateFlow<List<MultiLingualTrack>>
    val subtitleTracksState: StateFlow<List<MultiLingualTrack>>
    val selectedAudioState: StateFlow<MultiLingualTrack?>
    val selectedSubtitleState: StateFlow<MultiLingualTrack?>
    val selectedAudioTrack: MultiLingualTrack?
    val selectedSubtitleTrack: MultiLingualTrack?

    fun getAudioTrackList(): List<MultiLingualTrack>

    fun getSubtitleTrackList(): List<MultiLingualTrack>

    fun selectAudioTrack(track: MultiLingualTrack?)

    fun selectSubtitleTrack(track: MultiLingualTrack?)
}
