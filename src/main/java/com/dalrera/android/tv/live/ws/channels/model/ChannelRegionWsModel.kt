/*
 * Serializable wrapper for one optional code string, null when the field is absent.
 */
package com.dalrera.android.tv.live.ws.channels.model

import kotlinx.serialization.Serializable

@Serializable
data class ChannelRegionWsModel(
    val code: String? = null
)
