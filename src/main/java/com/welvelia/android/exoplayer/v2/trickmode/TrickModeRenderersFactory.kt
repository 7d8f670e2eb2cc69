/*
 * Builds the renderers for trick-mode playback on top of the default factory. The init block turns
 * off extension renderers and sets a 5000 ms video joining time before any renderer is built. The
 * audio and text builders add nothing, so the player gets no renderer for those tracks. The video
 * builder adds one custom renderer that defers to the default format check only for formats with a
 * fractional frame rate and refuses all others.
 */
package com.welvelia.android.exoplayer.v2.trickmode

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener
import app.media.isFractionalFrameRate
import org.slf4j.LoggerFactory

/**
 * Renderer override factory in order to disable audio tracks and to adapt video renderer according to trick mode playbacks
 *
 */
@StabilityInferred(parameters = 0)
class TrickModeRenderersFactory(context: Context) : DefaultRenderersFactory(context) {

    companion object {
        private val LOG = LoggerFactory.getLogger(TrickModeRenderersFactory::class.java)
    }

    /**
     * Runs during construction, so these settings are in place before the player asks for
     * renderers, and the 5000 ms value reaches buildVideoRenderers as allowedVideoJoiningTimeMs.
     */
    init {
        // Force usage of platform decoders only
        setExtensionRendererMode(EXTENSION_RENDERER_MODE_OFF)

        // Extend allowed video joining time
        setAllowedVideoJoiningTimeMs(5_000L)
    }

    /**
     * Leaving out empty means no audio renderer exists, so audio tracks cannot be selected or
     * played.
     */
    override fun buildAudioRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        audioSink: AudioSink,
        eventHandler: Handler,
        eventListener: AudioRendererEventListener,
        out: ArrayList<Renderer>
    ) {
        // Do not instantiate audio renderer in trick mode
    }

    /**
     * Same for text. With no renderer added, subtitle tracks are never rendered.
     */
    override fun buildTextRenderers(
        context: Context,
        output: TextOutput,
        outputLooper: Looper,
        extensionRendererMode: Int,
        out: ArrayList<Renderer>
    ) {
        // Do not instantiate text renderer in trick mode
    }

    /**
     * Replaces the default video list. extensionRendererMode is ignored here, which matches the
     * OFF mode set in init.
     */
    override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>
    ) {
        // Exactly one video renderer is added, built with the selector, fallback flag and joining
        // time that the parent factory supplies.
        out.add(
            TrickModeVideoRenderer(
                context, mediaCodecSelector, allowedVideoJoiningTimeMs, enableDecoderFallback, eventHandler, eventListener
            )
        )
    }

    /**
     * The trailing 50 is the number of dropped frames after which the event listener is told about
     * drops.
     */
    private class TrickModeVideoRenderer(
        context: Context,
        mediaCodecSelector: MediaCodecSelector,
        allowedVideoJoiningTimeMs: Long,
        enableDecoderFallback: Boolean,
        handler: Handler,
        listener: VideoRendererEventListener
    ) : MediaCodecVideoRenderer(
        context, mediaCodecSelector, allowedVideoJoiningTimeMs, enableDecoderFallback, handler, listener,
        50 // Max dropped frames to notify
    ) {

        /**
         * When isFractionalFrameRate is false, the format is reported as exceeding capabilities
         * with non-seamless adaptation and no tunneling. The track selector then treats it as
         * unplayable by this renderer, so only fractional-frame-rate video can be reported as
         * supported.
         */
        override fun supportsFormat(mediaCodecSelector: MediaCodecSelector, format: Format): Int =
            if (format.isFractionalFrameRate()) {
                // Default behavior
                super.supportsFormat(mediaCodecSelector, format)
            } else {
                // Otherwise, report the format as exceeding decoder capabilities
                RendererCapabilities.create(
                    C.FORMAT_EXCEEDS_CAPABILITIES,
                    RendererCapabilities.ADAPTIVE_NOT_SEAMLESS,
                    RendererCapabilities.TUNNELING_NOT_SUPPORTED
                )
            }
    }
}
