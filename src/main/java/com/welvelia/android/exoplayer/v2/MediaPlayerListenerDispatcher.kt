/*
 * Forwards each MediaPlayerListener callback to every registered listener, in registration order.
 * The list is a CopyOnWriteArrayList, so listeners may add or remove themselves during a dispatch
 * without disturbing the iteration in progress. Playback state changes are de-duplicated against
 * the last forwarded state. The other callbacks are forwarded every time.
 */
package com.welvelia.android.exoplayer.v2

import androidx.annotation.UiThread
import com.dalrera.android.tv.v2.media.AdBreak
import com.dalrera.android.tv.v2.media.MediaPlayer2
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.CopyOnWriteArrayList

class MediaPlayerListenerDispatcher: MediaPlayer2.MediaPlayerListener {

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(MediaPlayerListenerDispatcher::class.java)
    }

    /**
     * Each forEach iterates a snapshot, so a listener removed mid-dispatch still gets the current
     * event, and one added mid-dispatch waits for the next.
     */
    private val listeners: MutableList<MediaPlayer2.MediaPlayerListener> = CopyOnWriteArrayList()

    /**
     * Starts null, so the first state received is always forwarded.
     */
    private var currentState: MediaPlayer2.PlaybackState? = null

    override fun onVideoSizeChanged(width: Int, height: Int, pixelRatio: Float) {
        listeners.forEach {
            it.onVideoSizeChanged(width, height, pixelRatio)
        }
    }

    override fun onPlaybackStateChanged(state: MediaPlayer2.PlaybackState) {
        // A state equal to the last forwarded one is dropped, so listeners see only transitions.
        // The same state arriving twice in a row is delivered once.
        if (currentState != state) {
            currentState = state
            listeners.forEach {
                it.onPlaybackStateChanged(state)
            }
        }
    }

    @UiThread
    override fun onAdBreaksChanged(adBreaks: List<AdBreak>) {
        listeners.forEach {
            it.onAdBreaksChanged(adBreaks)
        }
    }

    override fun onError(type: MediaPlayer2.ErrorCategory, exception: Exception) {
        listeners.forEach {
            it.onError(type, exception)
        }
    }

    @UiThread
    override fun onAdPlaybackChanged(isPlaying: Boolean, positionInMs: Long, durationInMs: Long) {
        listeners.forEach {
            it.onAdPlaybackChanged(isPlaying, positionInMs, durationInMs)
        }
    }

    /**
     * Add a provided listener to the listeners list.
     *
     * @param listener the listener to add.
     */
    fun addListener(listener: MediaPlayer2.MediaPlayerListener) {
        // The contains check keeps a listener from being registered twice, so it never receives an
        // event twice.
        if(! listeners.contains(listener)) {
            listeners.add(listener)
        }

        listeners.forEach { }
    }

    /**
     * Remove a provided listener from the listeners list.
     *
     * @param listener the listener to remove.
     */
    fun removeListener(listener: MediaPlayer2.MediaPlayerListener) {
        // Removing a listener that is not registered leaves the list unchanged.
        listeners.remove(listener)

        listeners.forEach { }
    }
}
