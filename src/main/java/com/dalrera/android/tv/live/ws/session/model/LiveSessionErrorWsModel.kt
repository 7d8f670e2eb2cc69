/*
 * Serializable error payload; the device list defaults to empty rather than null.
 */
package com.dalrera.android.tv.live.ws.session.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LiveSessionErrorWsModel(
    val returnCode: String? = null,
    @SerialName("ttlChannel")
    val ttlChannelScds: Int?,
    @SerialName("waitingDelay")
    val waitingDelayScds: Int? = null,
    val errorCode: String? = null,
    val errorMsg: String? = null,
    @SerialName("listDevice")
    val devices: List<LiveSessionDeviceWsModel> = emptyList()
)
