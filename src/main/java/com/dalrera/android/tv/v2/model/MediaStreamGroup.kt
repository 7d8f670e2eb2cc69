package com.dalrera.android.tv.v2.model

import android.net.Uri

/**
 * [MediaStream] carrying every DRM variant (protocol, protection) of one content; [drmStream] is
 * the variant chosen for playback, the first one until another is set.
 */
class MediaStreamGroup : MediaStream() {

    companion object {
        fun builder() = Builder(MediaStreamGroup())

        /**
         * The builder writes into [group] itself, like [MediaStream.newBuilder].
         */
        fun builder(group: MediaStreamGroup) = Builder(group)
    }

    var drmStreams: List<DrmMediaStream> = emptyList()
        private set

    val type: StreamType?
        get() = streamType

    class Builder(private val group: MediaStreamGroup) {
        private val builder = MediaStream.newBuilder(group)

        fun setStreamType(type: StreamType) = apply { builder.setStreamType(type) }

        fun setStreams(streams: List<DrmMediaStream>) = apply {
            group.drmStreams = streams
            if (group.drmStream == null) {
                builder.setDrmStream(streams.firstOrNull())
            }
        }

        fun setAssetMetadata(metadata: AssetMetadata) = apply { builder.setMediaContent(metadata) }

        fun setEntitlementId(entitlementId: String) = apply { builder.setEntitlementId(entitlementId) }

        fun setFallbackUri(uri: Uri) = apply { builder.setFallbackUri(uri.toString()) }

        fun setDrmStream(stream: DrmMediaStream?) = apply { builder.setDrmStream(stream) }

        fun build(): MediaStreamGroup = group
    }
}
