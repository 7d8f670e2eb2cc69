/*
 * Serializable payload of three required, non-null strings: app, device and msisdn.
 */
package com.dalrera.android.tv.live.ws.channels.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ChannelsConfigRequestByMsisdnWsModel(
    val app: String,
    val device: String,
    val msisdn: String
)
