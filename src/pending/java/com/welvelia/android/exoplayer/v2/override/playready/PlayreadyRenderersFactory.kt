/*
 * Extends the default renderers factory for media3 and replaces the audio, text and video
 * renderers, turning extension renderers off and fixing the video joining time at 5000 ms. Audio
 * goes to a PlayreadyAudioRenderer and video to a PlayreadyVideoRenderer, and both use
 * MediaCodecSelector.DEFAULT whatever selector the player provides. Text uses TextDecoderFactory
 * with legacy decoding. The class is open, so subclasses can override these builders further.
 */
package com.welvelia.android.exoplayer.v2.override.playready

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.text.TextRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.welvelia.android.exoplayer.v2.text.TextDecoderFactory
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.ArrayList

@OptIn(UnstableApi::class)
internal open class PlayreadyRenderersFactory(context: Context) : DefaultRenderersFactory(context){

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(PlayreadyRenderersFactory::class.java )
    }

    init {
        // Extension renderers are turned off so that the inherited builders for the other renderer
        // kinds add no extension decoders, and the joining time set here reaches
        // buildVideoRenderers.
        setExtensionRendererMode(EXTENSION_RENDERER_MODE_OFF)
        setAllowedVideoJoiningTimeMs(5000L)
    }

    /**
     * The passed selector and fallback flag are not used here; only the context, the event
     * plumbing and the player's audio sink reach the renderer.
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
        // Only one audio renderer is added, so no default MediaCodec audio renderer exists beside
        // it.
        out.add(
            PlayreadyAudioRenderer(
                context,
                MediaCodecSelector.DEFAULT,
                eventHandler,
                eventListener,
                audioSink))
    }

    override fun buildTextRenderers(
        context: Context,
        output: TextOutput,
        outputLooper: Looper,
        extensionRendererMode: Int,
        out: ArrayList<Renderer>
    ) {
        // Legacy decoding makes the renderer decode the subtitle samples itself with decoders from
        // TextDecoderFactory.
        TextRenderer(output, outputLooper, TextDecoderFactory()).apply {
            experimentalSetLegacyDecodingEnabled(true)
            out.add(this)
        }
    }

    /**
     * This adds one video renderer that uses the joining time from init and reports dropped frames
     * in batches of up to 50.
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
        // The given selector is ignored: the default one is always used
        out.add(
            PlayreadyVideoRenderer.VideoRendererBuilder(context)
                .setMediaCodecSelector(MediaCodecSelector.DEFAULT)
                .setAllowedJoiningTimeMs(allowedVideoJoiningTimeMs)
                .setEnableDecoderFallback(enableDecoderFallback)
                .setEventHandler(eventHandler)
                .setEventListener(eventListener)
                .setMaxDroppedFramesToNotify(50)
                .build()
        )
    }

}
