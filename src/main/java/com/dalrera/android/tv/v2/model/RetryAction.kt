package com.dalrera.android.tv.v2.model

/**
 * Action offered with a [MediaPlayerError] to try the playback again.
 */
fun interface RetryAction {
    fun retry()
}
