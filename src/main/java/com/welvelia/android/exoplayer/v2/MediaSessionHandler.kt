package com.welvelia.android.exoplayer.v2

import android.view.View
import com.dalrera.android.tv.v2.media.MediaPlayer2
import com.dalrera.android.tv.v2.model.MediaStream

/**
 * Links the player's media session to the host: the host's [Callback] is the
 * [PlaybackConfig.PlaybackListener] of the player configuration.
 */
class MediaSessionHandler {

    /**
     * Host side of the media session: told when the player exists, when a stream starts, when a
     * video view is attached and when playback stops.
     */
    interface Callback : PlaybackConfig.PlaybackListener {

        fun onMediaPlayerCreated(mediaPlayer: MediaPlayer2)

        fun onMediaStreamStarted(mediaStream: MediaStream?)

        fun onViewCreated(view: View)

        override fun onMediaChanged(mediaPlayer: MediaPlayer2) = onMediaPlayerCreated(mediaPlayer)

        override fun onMediaSelected(mediaStream: MediaStream?) = onMediaStreamStarted(mediaStream)

        override fun onViewAttached(view: View?) {
            view?.let { onViewCreated(it) }
        }
    }
}
