/*
 * Serializable pair of an image type label and its URL, for a channel.
 */
package com.dalrera.android.tv.live.database.entity

import kotlinx.serialization.Serializable

@Serializable
data class ChannelImagesEntity(
    val type: String,
    val url: String
)
