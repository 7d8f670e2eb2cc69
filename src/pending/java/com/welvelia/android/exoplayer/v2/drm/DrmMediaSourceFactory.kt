/*
 * Turns MediaStream descriptions into media3 MediaSources. createMediaSource reads the MediaStream
 * from a MediaItem's tag, and buildMediaSource picks DASH, SmoothStreaming, HLS or progressive
 * from the stream's protocol. Each path uses an HTTP layer chosen by the callback, and the
 * adaptive paths take drmFactory as their DRM session manager provider. Items that cannot be
 * handled go to a plain DefaultMediaSourceFactory.
 */
package com.welvelia.android.exoplayer.v2.drm

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.TransferListener
import androidx.media3.datasource.cronet.CronetDataSource
import androidx.media3.datasource.cronet.CronetUtil
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.CmcdConfiguration
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.dalrera.android.tv.v2.model.MediaStream
import com.welvelia.android.exoplayer.v2.ExoMediaPlayerRuntimeConfig
import com.welvelia.android.exoplayer.v2.override.smoothstreaming.CustomSsMediaSource
import com.welvelia.android.exoplayer.v2.override.upstream.OverrideBandwidthMeter
import com.welvelia.android.exoplayer.v2.text.CustomSubtitleParserFactory
import app.media.MediaStreamChecks
import org.slf4j.LoggerFactory
import java.util.concurrent.Executors

@OptIn(UnstableApi::class)
class DrmMediaSourceFactory(
    private val context: Context,
    private val callback: MediaSourceFactoryCallback,
    private val drmFactory: DrmComponents,
    private val runtimeConfig: ExoMediaPlayerRuntimeConfig,
    private val upstreamConfig: OverrideBandwidthMeter? = null
) : MediaSource.Factory {

    companion object {
        private val LOG = LoggerFactory.getLogger(DrmMediaSourceFactory::class.java)
        /**
         * One single-thread executor is shared by every Cronet data source across all instances;
         * it is created only when the Cronet stack is first used.
         */
        private val CRONET_EXECUTOR by lazy { Executors.newSingleThreadExecutor() }
    }

    private fun createHttpDataSourceFactory(transferListener: TransferListener?): HttpDataSource.Factory {
        val factory: HttpDataSource.Factory? = when (callback.getHttpStackType()) {
            MediaSourceFactoryCallback.HttpStackType.OK_HTTP -> {
                OkHttpDataSource.Factory(
                    drmFactory.buildOkHttpClient(callback.createOkHttpClientBuilder())
                )
                    .setUserAgent(callback.getUserAgent())
                    .setTransferListener(transferListener)
            }

            MediaSourceFactoryCallback.HttpStackType.CRONET -> {
                // buildCronetEngine returns null when no Cronet engine can be built, which leaves
                // factory null so the fallback below applies.
                CronetUtil.buildCronetEngine(context, callback.getUserAgent(), true)
                    ?.let { CronetDataSource.Factory(it, CRONET_EXECUTOR).setTransferListener(transferListener) }
            }

            MediaSourceFactoryCallback.HttpStackType.NATIVE -> {
                DefaultHttpDataSource.Factory().setUserAgent(callback.getUserAgent())
            }
        }
        // Fallback for the null case: the platform HTTP stack with the callback's user agent.
        return factory ?: DefaultHttpDataSource.Factory().setUserAgent(callback.getUserAgent())
    }

    /**
     * Wraps the HTTP factory in DefaultDataSource so that non-HTTP URIs, such as local files, can
     * be read too; a non-null listener is also attached to this outer factory.
     */
    private fun createDataSourceFactory(transferListener: TransferListener?): DataSource.Factory =
        DefaultDataSource.Factory(context, createHttpDataSourceFactory(transferListener))
            .apply {
                if (transferListener != null) {
                    setTransferListener(transferListener)
                }
            }

    /**
     * A known protocol is returned without looking at the URI. For UNKNOWN, the URI's form
     * decides: a path ending in .mpd gives DASH, .m3u8 gives HLS and an .ism/Manifest path gives
     * SS. Anything else, such as .mp4 or a missing URI, stays UNKNOWN.
     */
    private fun resolveStreamType(mediaStream: MediaStream): MediaStream.Protocol {
        if ( mediaStream.protocol == MediaStream.Protocol.UNKNOWN ) {
            return mediaStream.uri?.let { uri ->
                val streamType = when (Util.inferContentType(uri)) {
                    C.CONTENT_TYPE_DASH -> MediaStream.Protocol.DASH
                    C.CONTENT_TYPE_SS -> MediaStream.Protocol.SS
                    C.CONTENT_TYPE_HLS -> MediaStream.Protocol.HLS
                    else -> null
                }
                streamType
            } ?: MediaStream.Protocol.UNKNOWN
        } else {
            return mediaStream.protocol
        }
    }

    private fun buildMediaSource(mediaStream: MediaStream, initialMediaItem: MediaItem?): MediaSource? {
        if (mediaStream.uri == null) {
            return null
        }
        // Media chunks and segments load through this factory, which reports transfers to
        // upstreamConfig when one is given. DASH and SS manifests instead use
        // createDataSourceFactory(null), which has no listener, while HLS and progressive use this
        // factory for everything.
        val basicDataSource= DefaultDataSource.Factory(context, createDataSourceFactory(upstreamConfig))
        // Rebuilding the caller's MediaItem keeps its existing settings; only getMediaSource,
        // which passes null, builds a fresh item from the stream.
        val mediaItemBuilder = initialMediaItem?.buildUpon() ?: MediaStreamChecks.toMediaItemBuilder(mediaStream)
        val streamType = resolveStreamType(mediaStream)

        return when (streamType) {
            MediaStream.Protocol.DASH -> {
                try {
                    // For DASH, the callback gets the first chance, and this return leaves
                    // buildMediaSource directly. Only UnsupportedMediaSourceException leads to the
                    // built-in path; any other exception propagates.
                    return callback.createMediaSource(mediaStream)
                } catch (e: MediaSourceFactoryCallback.UnsupportedMediaSourceException) {
                    val factory = DashMediaSource.Factory(
                        DefaultDashChunkSource.Factory(basicDataSource),
                        createDataSourceFactory(null)
                    )
                        .setDrmSessionManagerProvider(drmFactory)
                        .setSubtitleParserFactory(CustomSubtitleParserFactory())
                        .experimentalParseSubtitlesDuringExtraction(false)

                    // CMCD data is added to DASH requests only when the runtime config enables it.
                    if ( runtimeConfig.isCmcdEnabled() ) {
                        factory.setCmcdConfigurationFactory(CmcdConfiguration.Factory.DEFAULT)
                    }
                    // The live target offset from the runtime config is applied to DASH items
                    // only; SS and HLS keep whatever the item already had.
                    factory.createMediaSource(mediaItemBuilder.setLiveConfiguration(
                        MediaItem.LiveConfiguration.Builder().setTargetOffsetMs(runtimeConfig.getLiveTargetOffsetMs()).build()
                    )
                        .build())
                }
            }

            MediaStream.Protocol.SS -> {
                // SmoothStreaming always uses the custom SS source; unlike DASH, the callback is
                // not asked first.
                CustomSsMediaSource.Factory(
                    DefaultSsChunkSource.Factory(basicDataSource),
                    createDataSourceFactory(null)
                ).setDrmSessionManagerProvider(drmFactory)
                .createMediaSource(mediaItemBuilder.build())
            }

            MediaStream.Protocol.HLS -> {
                HlsMediaSource.Factory(basicDataSource)
                    .setDrmSessionManagerProvider(drmFactory)
                    .createMediaSource(mediaItemBuilder.build())
            }

            else -> {
                // Reached for UNKNOWN and any other protocol, so a URI that could not be
                // classified is loaded as a single progressive file.
                ProgressiveMediaSource.Factory(basicDataSource)
                    .createMediaSource(mediaItemBuilder.build())
            }
        }
    }


    fun getMediaSource(mediaStream: MediaStream): MediaSource? = buildMediaSource(mediaStream, null)

    /**
     * The MediaStream travels in localConfiguration.tag. If the tag is missing, is of another
     * type, or has a null URI, DefaultMediaSourceFactory builds the source with its own defaults
     * instead of this class's HTTP stack and drmFactory.
     */
    override fun createMediaSource(mediaItem: MediaItem): MediaSource {
        val mediaStream = mediaItem.localConfiguration?.tag as? MediaStream
        if (mediaStream != null) {
            buildMediaSource(mediaStream, mediaItem)?.let { return it }
        }
        return DefaultMediaSourceFactory(context).createMediaSource(mediaItem)

    }

    override fun getSupportedTypes(): IntArray {
        return intArrayOf(
            C.CONTENT_TYPE_DASH,
            C.CONTENT_TYPE_SS,
            C.CONTENT_TYPE_HLS,
            C.CONTENT_TYPE_OTHER
        )
    }

    /**
     * Returns this without storing the provider, so drmFactory stays the only DRM provider for the
     * adaptive paths.
     */
    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource.Factory {
        // ignore
        return this
    }

    /**
     * Also returns this unchanged, so each media3 factory keeps its own default load-error policy.
     */
    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy): MediaSource.Factory {
        // ignore
        return this
    }

}
