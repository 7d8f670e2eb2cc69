package com.dalrera.android.tv.v2.media

/**
 * [MediaPlayerListener] that also follows seeking, end of media, playing and track changes.
 */
interface MediaPlayerTrackerListener : MediaPlayerListener {
    fun onSeeking() {}
    fun onEnded() {}
    fun onPlaying() {}
    fun onTrackChanged() {}
}
