/*
 * Chooses which renderers factory the player is built with, from lazily created factories, one per
 * playback case. updateRendererType records the case for the coming media, createRenderersFactory
 * returns the matching factory and remembers its type, and hasRendererTypeChanged compares the two
 * so the caller knows whether the factory differs from the last one handed out. On ARC devices all
 * factories share one codec selector that hides decoders passed to blacklistCodec, and since the
 * list is read at each lookup, later blacklisting affects later lookups too.
 */
package com.welvelia.android.exoplayer.v2

import android.content.Context
import android.os.Looper
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.text.TextRenderer
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.tv.v2.model.MediaStream
import com.welvelia.android.exoplayer.v2.override.codec.ForceCodecSupportRenderersFactory
import com.welvelia.android.exoplayer.v2.override.hevc.ForceHevcSupportRenderersFactory
import com.welvelia.android.exoplayer.v2.override.playready.PlayreadyRenderersFactory
import com.welvelia.android.exoplayer.v2.text.TextDecoderFactory
import com.welvelia.android.exoplayer.v2.trickmode.TrickModeRenderersFactory
import org.slf4j.LoggerFactory
import java.util.Locale

internal class RenderersFactoryManager(
    private val context: Context,
    private val exoMediaPlayerCallback : PlaybackConfig
) {

    companion object {
        private val LOGGER = LoggerFactory.getLogger(RenderersFactoryManager::class.java)
    }

    private enum class RenderersFactoryType {
        HEVC, CODEC, PLAYREADY, TRICKMODE, DEFAULT
    }

    /**
     * lastRendererType is the type createRenderersFactory last used, and currentRendererType is
     * the type the next call will use; both start null.
     */
    private var lastRendererType : RenderersFactoryType? = null
    private var currentRendererType: RenderersFactoryType? = null
    /**
     * Holds normalized names, each at most once, in the order they were blacklisted.
     */
    private val blacklistedCodecs = mutableListOf<String>()
    /**
     * Selector excluding blacklisted device decoders
     *
     * Only used on ARC devices
     */
    private val mediaCodecSelector: MediaCodecSelector? by lazy {

        if (hasArcFeature(context)) {
            // Names are compared after normalization, so blacklisting "OMX.Foo.Decoder" also hides
            // "OMX.Foo.Decoder.secure".
            MediaCodecSelector { mimeType, requiresSecureDecoder, requiresTunnelingDecoder ->

                MediaCodecUtil.getDecoderInfos(
                    mimeType,
                    requiresSecureDecoder,
                    requiresTunnelingDecoder
                ).filter { !blacklistedCodecs.contains(normalizeCodecName(it.name)) }
            }
        } else {
            // With null, the factories below keep their own default selection, and the blacklist
            // has no effect on decoding.
            null
        }
    }
    /**
     * Renders factory used when HEVC profile is aimed
     */
    private val hevcRenderersFactory: ForceHevcSupportRenderersFactory by lazy {
        ForceHevcSupportRenderersFactory(context).apply {
            mediaCodecSelector?.let { setMediaCodecSelector(it) }
        }
    }

    private val codecRenderersFactory: ForceCodecSupportRenderersFactory by lazy {
        ForceCodecSupportRenderersFactory(context).apply {
            mediaCodecSelector?.let { setMediaCodecSelector(it) }
        }
    }

    /**
     * Renders factory used when play ready DRM is aimed
     */
    private val playReadyRenderersFactory: PlayreadyRenderersFactory by lazy {
        PlayreadyRenderersFactory(context).apply {
            mediaCodecSelector?.let { setMediaCodecSelector(it) }
        }
    }

    /**
     * Renders factory used when the media is a trickModeStream
     */
    private val trickModeRenderersFactory: TrickModeRenderersFactory by lazy {
        TrickModeRenderersFactory(context).apply {
            mediaCodecSelector?.let { setMediaCodecSelector(it) }
        }
    }
    /**
     * Renders factory used by default
     */
    private val defaultRenderersFactory: DefaultRenderersFactory by lazy {
        LegacyTextRenderersFactory(context).apply {
            mediaCodecSelector?.let { setMediaCodecSelector(it) }
        }
    }

    /**
     * Check if current device support feature ARC or Device Management
     */
    private fun hasArcFeature(context: Context): Boolean {
        // Either of the two Chromium ARC system features is enough.
        return context.packageManager.hasSystemFeature("org.chromium.arc")||
                context.packageManager.hasSystemFeature("org.chromium.arc.device_management")
    }


    /**
     * Renderer factory allowing support of subtitles
     */
    class LegacyTextRenderersFactory(context: Context)
        : DefaultRenderersFactory(context) {

        override fun buildTextRenderers(
            context: Context,
            output: TextOutput,
            outputLooper: Looper,
            extensionRendererMode: Int,
            out: ArrayList<Renderer>
        ) {

            // super is not called, so this TextRenderer is the only text renderer the factory
            // adds.
            out.add(TextRenderer(output, outputLooper,
                TextDecoderFactory()
            ).apply {
                // Legacy decoding makes the renderer decode subtitle samples itself with the
                // TextDecoderFactory given above.
                experimentalSetLegacyDecodingEnabled( true)
            })
        }
    }

    private fun normalizeCodecName(codecName: String) : String {
        // Example: "OMX.Vendor.HEVC.Secure" becomes "omx.vendor.hevc", because lowercasing happens
        // before the suffix is removed.
        return codecName.lowercase(Locale.ROOT).removeSuffix(".secure")
    }

    fun blacklistCodec(codecName: String) {
        // A name already present is ignored, so the list entry and the reported event occur once
        // per codec.
        normalizeCodecName(codecName).takeIf { !blacklistedCodecs.contains(it) }?.let { name ->
            blacklistedCodecs.add(name)
            // The event is skipped when callbacks or its dataRepository is null, while the codec
            // stays blacklisted.
            exoMediaPlayerCallback.callbacks?.dataRepository?.addEvent(
                Event.newBuilder()
                    .type("dalrera-player")
                    .key("blacklisted_codec")
                    .value(name)
                    .build()
            )
        }
    }

    /**
     * Return the renderers factory compatible with current configuration
     */
    fun createRenderersFactory(): RenderersFactory {
        // A null currentRendererType, before any update or reset, also falls through to the
        // default factory.
        val renderersFactory = when (currentRendererType) {
            RenderersFactoryType.PLAYREADY -> playReadyRenderersFactory
            RenderersFactoryType.TRICKMODE -> trickModeRenderersFactory
            RenderersFactoryType.CODEC -> codecRenderersFactory
            RenderersFactoryType.HEVC -> hevcRenderersFactory
            else -> defaultRenderersFactory
        }
        // Recording null here keeps hasRendererTypeChanged true until a type has been set.
        lastRendererType = currentRendererType
        return renderersFactory
    }

    /**
     * True before the first factory is handed out, or when updateRendererType or resetRendererType
     * set a type other than the last one used.
     */
    fun hasRendererTypeChanged(): Boolean = lastRendererType == null || lastRendererType!! != currentRendererType

    /**
     * Reset RendererType to DEFAULT
     */
    fun resetRendererType() {
        currentRendererType = RenderersFactoryType.DEFAULT
    }

    /**
     * Update the rendererType to use depending on the media and the player status
     */
    fun updateRendererType(mediaStream: MediaStream?) {
        // Checks run in order and the first match wins. A skippable playback takes TRICKMODE even
        // for a PlayReady stream, and a null mediaStream skips the PlayReady check. Preview mode
        // gets CODEC only when HEVC is disabled and the stream is not PlayReady.
        currentRendererType = when {
            exoMediaPlayerCallback.isSkippable -> RenderersFactoryType.TRICKMODE
            mediaStream?.protection == MediaStream.Protection.PLAYREADY -> RenderersFactoryType.PLAYREADY
            PlaybackConfig.isHevcEnabled() -> RenderersFactoryType.HEVC
            exoMediaPlayerCallback.isPreviewMode -> RenderersFactoryType.CODEC
            else -> RenderersFactoryType.DEFAULT
        }
    }
}
