/*
 * Describes one channel stream as decoded from JSON, with each property bound to the key of the
 * same name. Every field is nullable and defaults to null, so a payload that omits any key still
 * decodes.
 */
package com.dalrera.android.tv.live.ws.channels.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As a data class, two streams with equal field values compare equal and share a hash code.
 */
@Serializable
internal data class ChannelStreamWsModel(
    /**
     * DRM used to protect stream
     */
    @SerialName("drm")
    val drm: String? = null,
    /**
     * Stream's format
     */
    @SerialName("format")
    val format: String? = null,
    /**
     * Media Url
     */
    @SerialName("url")
    val url: String? = null,
    /**
     * Bitrate
     */
    @SerialName("bitrate")
    val bitrate: Int? = null,
    /**
     * Definition
     */
    @SerialName("definition")
    val definition: String? = null,
    /**
     * CasId stream
     */
    @SerialName("casId")
    val casId: String? = null,
    /**
     * CasProvider stream
     */
    @SerialName("casProvider")
    val casProvider: String? = null,
    /**
     * CasServiceId stream
     */
    @SerialName("casServiceId")
    val casServiceId: String? = null,
)
