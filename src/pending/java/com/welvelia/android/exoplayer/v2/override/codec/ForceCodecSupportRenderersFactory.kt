/*
 * Extends the default renderers factory so that the text and video renderers are replaced by
 * custom ones, while audio and the other renderer kinds keep their inherited behavior. Text goes
 * through a TextRenderer using TextDecoderFactory, and video through a single
 * ForceCodecVideoRenderer built from the selector, joining time, fallback flag and event plumbing
 * that the player passes in.
 */
package com.welvelia.android.exoplayer.v2.override.codec

import android.content.Context
import android.os.Handler
import android.os.Looper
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

internal class ForceCodecSupportRenderersFactory(context: Context) : DefaultRenderersFactory(context) {

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(ForceCodecSupportRenderersFactory::class.java )
    }

    override fun buildTextRenderers(
        context: Context,
        output: TextOutput,
        outputLooper: Looper,
        extensionRendererMode: Int,
        out: ArrayList<Renderer>
    ) {
        // Legacy decoding is switched on so that this renderer decodes the subtitle samples
        // itself, with decoders from TextDecoderFactory.
        TextRenderer(output, outputLooper, TextDecoderFactory()).apply {
            experimentalSetLegacyDecodingEnabled(true)
            out.add(this)
        }
    }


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
        // Only this one video renderer is added, in place of the default MediaCodec video
        // renderer, and dropped frames are reported to the listener in batches of up to 50.
        out.add(
            ForceCodecVideoRenderer.VideoRendererBuilder(context)
                .setMediaCodecSelector(mediaCodecSelector)
                .setAllowedJoiningTimeMs(allowedVideoJoiningTimeMs)
                .setEnableDecoderFallback(enableDecoderFallback)
                .setEventHandler(eventHandler)
                .setEventListener(eventListener)
                .setMaxDroppedFramesToNotify(50)
                .build()
        )
    }

}
