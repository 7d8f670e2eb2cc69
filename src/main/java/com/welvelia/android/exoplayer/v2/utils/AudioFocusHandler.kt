package com.welvelia.android.exoplayer.v2.utils

import android.content.Context
import android.media.AudioManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import com.welvelia.android.exoplayer.v2.ExoMediaPlayerImpl
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Handles audio focus for a player: requests and abandons focus, and pauses, ducks or resumes
 * the player when the focus changes.
 *
 * @property audioManager AudioManager
 * @property focusRequest AudioFocusRequestCompat?
 * @property focusListener AudioFocusListener?
 */
internal class AudioFocusHandler(context: Context) {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(AudioFocusHandler::class.java)
    }

    /**
     * The application context is used so the handler does not keep the passed context alive.
     */
    private val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private var focusRequest: AudioFocusRequestCompat? = null

    private var focusListener: AudioFocusListener? = null

    private fun setFocusListener(listener: AudioFocusListener) {
        focusListener = listener
    }

    /**
     * Abandons the audio focus held by the last stored request
     *
     */
    fun releaseAudioFocus() {
        // This does nothing when no request was ever stored. The request stays stored afterwards,
        // so a second call abandons it again.
        focusRequest?.let { AudioManagerCompat.abandonAudioFocusRequest(audioManager, it) }
    }

    /**
     * Returns the focus listener for the given player, reusing the current one when it belongs to the same player.
     *
     * @param player ExoMediaPlayerImpl
     * @return OnAudioFocusChangeListener
     */
    fun listenerFor(player: ExoMediaPlayerImpl): AudioManager.OnAudioFocusChangeListener {
        // Only one listener is kept. Asking for another player replaces it, and the previous
        // player's listener is no longer returned.
        return focusListener?.takeIf { it.player == player }
            ?: AudioFocusListener(this, player).also { setFocusListener(it) }
    }

    /**
     * Audio listener reacting to gain and loss of audio focus
     *
     * @constructor
     */
    private class AudioFocusListener(private val audioFocusHandler: AudioFocusHandler, val player: ExoMediaPlayerImpl) :
        AudioManager.OnAudioFocusChangeListener {


        companion object {
            private val LOG = LoggerFactory.getLogger(AudioFocusListener::class.java)
            private const val DUCK_VOLUME = 0.2f
            private const val FULL_VOLUME = 1.0f
        }

        /**
         * This is set only when a transient loss paused a playing player, so a later gain resumes
         * only playback that the focus loss stopped.
         */
        private var resumeOnFocusGain = false


        /**
         * Resumes or restores the volume on gain, stops on loss, pauses on transient loss
         * and ducks or pauses on a loss that allows ducking.
         *
         * @param focusChange Int
         */
        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    if (resumeOnFocusGain) {
                        player.volume = FULL_VOLUME
                        player.play()
                        // Cleared after resuming so a repeated gain does not call play again.
                        resumeOnFocusGain = false
                    } else if (player.isPlaying) {
                        // This undoes a duck, but only while the player is playing.
                        player.volume = FULL_VOLUME
                    }
                }
                AudioManager.AUDIOFOCUS_LOSS -> {
                    // A permanent loss never resumes on a later gain.
                    resumeOnFocusGain = false
                    player.stop()
                    // The stored request is abandoned, so playback needs a new focus request.
                    audioFocusHandler.releaseAudioFocus()
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    resumeOnFocusGain = player.isPlaying
                    player.pause()
                }
                // Ducking lowers the volume to 0.2 unless the stored request asks to pause or its
                // content is speech.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> if (!audioFocusHandler.shouldPauseOnDuck()) {
                    player.volume = DUCK_VOLUME
                } else {
                    resumeOnFocusGain = player.isPlaying
                    player.pause()
                }
            }
        }
    }


    /**
     * Stores the focus request and asks the audio manager for focus
     *
     * @param audioFocusRequestCompat AudioFocusRequestCompat
     * @return Boolean true when the focus is granted
     */
    fun requestFocus(audioFocusRequestCompat: AudioFocusRequestCompat): Boolean {
        // The request is stored before asking, so even a denied request is the one later abandoned
        // and checked by shouldPauseOnDuck.
        focusRequest = audioFocusRequestCompat
        return AudioManagerCompat.requestAudioFocus(audioManager, audioFocusRequestCompat) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }


    /**
     * Whether a duckable focus loss should pause playback: the request asks for it or its content is speech
     *
     * @return Boolean
     */
    fun shouldPauseOnDuck() = focusRequest?.let { focusRequest ->
        focusRequest.willPauseWhenDucked() || focusRequest.audioAttributesCompat.contentType == AudioAttributesCompat.CONTENT_TYPE_SPEECH
    } ?: run {
        // With no stored request, a duckable loss ducks instead of pausing.
        false
    }


}
