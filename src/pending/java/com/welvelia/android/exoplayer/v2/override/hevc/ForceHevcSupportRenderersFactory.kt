/*
 * Extends the default renderers factory for media3 so that the text and video renderers are
 * replaced, with extension renderers turned off and a fixed video joining time. Text goes through
 * a TextRenderer with TextDecoderFactory and legacy decoding, and video goes through one
 * ForceHevcVideoRenderer built with the player's joining time, fallback flag and event plumbing.
 * Audio and the other renderer kinds are inherited unchanged.
 */
package com.welvelia.android.exoplayer.v2.override.hevc

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.text.TextRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.welvelia.android.exoplayer.v2.text.TextDecoderFactory
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.ArrayList

@OptIn(UnstableApi::class)
internal class ForceHevcSupportRenderersFactory(context: Context) : DefaultRenderersFactory(context) {

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(ForceHevcSupportRenderersFactory::class.java )
    }

    init {
        // With extension renderers off, the inherited builders add no extension decoders beside
        // the renderers built here; the 5000 ms joining time is what buildVideoRenderers later
        // receives as allowedVideoJoiningTimeMs.
        setExtensionRendererMode(EXTENSION_RENDERER_MODE_OFF)
        setAllowedVideoJoiningTimeMs(5000L)
    }

    override fun buildTextRenderers(
        context: Context,
        output: TextOutput,
        outputLooper: Looper,
        extensionRendererMode: Int,
        out: ArrayList<Renderer>
    ) {
        // Legacy decoding makes the renderer decode the samples itself with decoders from
        // TextDecoderFactory.
        TextRenderer(output, outputLooper, TextDecoderFactory()).apply {
            experimentalSetLegacyDecodingEnabled(true)
            out.add(this)
        }
    }

    /**
     * The joining time passed in is the 5000 ms from init unless a caller changes it; dropped
     * frames are reported in batches of up to 50.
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
            ForceHevcVideoRenderer.VideoRendererBuilder(context)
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
