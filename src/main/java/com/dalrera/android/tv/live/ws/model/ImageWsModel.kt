/*
 * Serializable image record whose type and url default to null when absent.
 */
package com.dalrera.android.tv.live.ws.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ImageWsModel(
    val type: String? = null,
    val url: String? = null
)
