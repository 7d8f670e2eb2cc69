/*
 * Same three-string serializable payload as the msisdn variant, with siebelId in its place.
 */
package com.dalrera.android.tv.live.ws.channels.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ChannelsConfigRequestBySiebelIdWsModel(
    val app: String,
    val device: String,
    val siebelId: String
)
