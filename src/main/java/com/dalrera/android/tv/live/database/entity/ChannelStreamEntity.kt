/*
 * Serializable record of one channel stream: its URL, DRM and format are required, while bitrate,
 * definition and the CAS fields may be null.
 */
package com.dalrera.android.tv.live.database.entity

import kotlinx.serialization.Serializable

@Serializable
data class ChannelStreamEntity(
    val url: String,
    val drm: String,
    val format: String,
    val bitrate: Int?,
    val definition: String?,
    val casId: String?,
    val casProvider: String?,
    val casServiceId: String?
)
