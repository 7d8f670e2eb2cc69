/*
 * Hooks the host supplies to DrmMediaSourceFactory: the user agent, an OkHttp builder, which HTTP
 * stack to load with (OK_HTTP unless overridden), and optionally a ready-made MediaSource.
 */
package com.welvelia.android.exoplayer.v2.drm

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.MediaSource
import com.dalrera.android.tv.v2.model.MediaStream
import okhttp3.OkHttpClient

@OptIn(UnstableApi::class)
abstract class MediaSourceFactoryCallback {

    enum class HttpStackType {
        OK_HTTP, CRONET, NATIVE
    }

    class UnsupportedMediaSourceException : Exception()

    abstract fun getUserAgent(): String

    abstract fun createOkHttpClientBuilder(): OkHttpClient.Builder

    open fun getHttpStackType(): HttpStackType = HttpStackType.OK_HTTP

    /**
     * The default throws, which DrmMediaSourceFactory takes as the signal to build its own DASH
     * source.
     */
    @Throws(UnsupportedMediaSourceException::class)
    open fun createMediaSource(mediaStream: MediaStream): MediaSource {
        throw UnsupportedMediaSourceException()
    }


}
