/*
 * Error and selection callbacks that all default to no-ops, so implementers override only the
 * events they need.
 */
package com.dalrera.android.tv.v2.media

import com.dalrera.android.tv.v2.model.MediaPlayerError

/**
 * Listener interface for media player errors.
 */
interface MediaPlayerErrorListener {
    fun onSelectionChanged(index: Int, selection: Int?) {}

    fun onError(mediaPlayerError: MediaPlayerError) {}

    fun onErrorWithException(mediaPlayerError: MediaPlayerError, exception: Exception) {}
}
